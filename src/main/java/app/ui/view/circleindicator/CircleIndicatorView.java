/*
 * Draws a circular gauge inside the largest square that fits the view. It draws a full track
 * circle, then an arc whose sweep is progress as a share of maxValue. The arc starts at
 * startPosition degrees and runs counter-clockwise when reversed. Most setters change a public
 * field and invalidate. The two stroke-width setters also rebuild the paints and request a layout,
 * since the circle's inset depends on stroke width. animateProgress drives progress through a
 * ValueAnimator and redraws on each frame.
 */
package app.ui.view.circleindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A circular progress indicator: a track circle, a progress arc over it from startPosition, and
 * an optional primary and secondary text in the centre. Subclasses may draw their own shape from
 * the same paints and values.
 */
public class CircleIndicatorView extends View {

    /**
     * One centred text: whether it shows, its text, colour, size and typeface.
     */
    public static class TextConfig {
        public boolean visible = true;
        /**
         * Empty rather than null, since onDraw hands the text straight to drawText. The text
         * setters keep it non-null.
         */
        public String text = "";
        public int color = Color.DKGRAY;
        public float textSize = 48f;
        public Typeface typeface;
    }

    public Paint trackPaint;
    public Paint progressPaint;
    public int trackColor = Color.LTGRAY;
    public float trackStrokeWidth;
    public int progressColor = Color.GREEN;
    public float progressStrokeWidth;
    public boolean roundCap = true;
    /**
     * Degrees clockwise from 3 o'clock. TOP is 270, so the arc begins at 12 o'clock.
     */
    public int startPosition = StartPosition.TOP.value;
    public boolean reverse;
    /**
     * The progress at which the arc closes the full circle. At zero or below, onDraw draws no arc.
     */
    public float maxValue = 100;
    public double progress;
    public int[] gradientColors;
    public GradientRenderer gradientRenderer = new GradientRenderer();
    public final TextConfig config = new TextConfig();
    public final TextConfig secondaryConfig = new TextConfig();
    /**
     * The side of the square the indicator is drawn in, the smaller of width and height.
     */
    public int size;

    private final RectF circleBounds = new RectF();
    private ValueAnimator animator;

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Default strokes are 4 dp, so at a density of 3.0 they are 12 pixels.
        trackStrokeWidth = 4 * density;
        progressStrokeWidth = 4 * density;
        initPaints();
    }

    /**
     * Builds the track and progress paints from the current colours and widths.
     */
    public void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackStrokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        // roundCap is read only here, so changing the field later has effect only when initPaints
        // runs again.
        if (roundCap) {
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Half the wider stroke is inset on every side so the stroke stays inside the square. For
        // example, size 200 with a 12-pixel stroke gives bounds from 6 to 194.
        float inset = Math.max(trackStrokeWidth, progressStrokeWidth) / 2f;
        circleBounds.set(inset, inset, size - inset, size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(circleBounds, trackPaint);
        // Example: progress 25 of maxValue 100 gives 360 × 25 / 100 = 90 degrees, a quarter
        // circle.
        float sweep = maxValue <= 0 ? 0f : (float) (360.0 * progress / maxValue);
        canvas.drawArc(circleBounds, startPosition, reverse ? -sweep : sweep, false, progressPaint);
        if (config.visible) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(config.color);
            textPaint.setTextSize(config.textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (config.typeface != null) {
                textPaint.setTypeface(config.typeface);
            }
            // Text is drawn with its baseline at the centre, so the primary text sits above the
            // midpoint and the secondary line sits half a primary text size below it.
            canvas.drawText(config.text, size / 2f, size / 2f, textPaint);
            // The secondary line uses a third of the primary size, so 48 becomes 16.
            textPaint.setTextSize(config.textSize / 3);
            if (secondaryConfig.typeface != null) {
                textPaint.setTypeface(secondaryConfig.typeface);
            }
            canvas.drawText(secondaryConfig.text, size / 2f, size / 2f + config.textSize / 2, textPaint);
        }
    }

    public int getMaximumProgress() {
        // Truncates toward zero, so a maximum of 99.9 reads back as 99.
        return (int) maxValue;
    }

    public void setMaximumProgress(int maximumProgress) {
        setMaximumProgress((double) maximumProgress);
    }

    public void setMaximumProgress(double maximumProgress) {
        this.maxValue = (float) maximumProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((double) progress);
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTopText(String text) {
        // Null becomes an empty string so onDraw never passes null to drawText.
        config.text = text == null ? "" : text;
        invalidate();
    }

    public void setBottomText(String text) {
        secondaryConfig.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * The track's stroke width in pixels.
     */
    public void setWidthProgressBackground(float width) {
        trackStrokeWidth = width;
        // The paints are rebuilt because the stroke width is set on them. A layout is requested
        // because onMeasure recomputes the circle's inset from this width.
        initPaints();
        requestLayout();
    }

    /**
     * The progress arc's stroke width in pixels.
     */
    public void setWidthProgressBarLine(float width) {
        progressStrokeWidth = width;
        initPaints();
        requestLayout();
    }

    public void setTextSize(int textSize) {
        config.textSize = textSize;
        invalidate();
    }

    public void setTextColor(int color) {
        config.color = color;
        invalidate();
    }

    public void setTypefaceTopText(Typeface typeface) {
        config.typeface = typeface;
        invalidate();
    }

    public void setTypefaceBottomText(Typeface typeface) {
        secondaryConfig.typeface = typeface;
        invalidate();
    }

    public void setReverseProgressDirection(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        invalidate();
    }

    /**
     * Grows the progress from zero (or from the maximum when reversed) to its value over the
     * duration in milliseconds.
     */
    public void animateProgress(int duration, boolean fromStart) {
        // Cancelling first stops an earlier animation from writing progress alongside the new one.
        if (animator != null) {
            animator.cancel();
        }
        // The current progress is the target, so callers set the value first and then animate. The
        // animation starts at 0 when fromStart is true, otherwise at the current value, in which
        // case start and target match.
        final double target = progress;
        double start = fromStart ? 0 : progress;
        animator = ValueAnimator.ofFloat((float) start, (float) target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress is overwritten on each frame, so a setProgress call during the
                // animation is replaced by the next frame's value.
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
