package app.ui.view.circleindicator;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Gives a progress paint a linear colour gradient.
 */
public class GradientRenderer {

    /**
     * Used when no colours are set: green to teal.
     */
    public static final int[] DEFAULT_GRADIENT_COLORS = new int[] {
        Color.parseColor("#7AB317"), Color.parseColor("#2FBFAE")
    };

    /**
     * Null positions spread the colours evenly between the two points.
     */
    public void applyLinearGradient(Paint paint, float startX, float startY, float endX, float endY,
            int[] colors, float[] positions) {
        paint.setShader(new LinearGradient(startX, startY, endX, endY, colors, positions, Shader.TileMode.CLAMP));
    }
}
