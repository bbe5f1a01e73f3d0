/*
 * Draws a progress indicator on the right half of a circle: a dimmable track arc plus the progress
 * split into short arc segments, with an optional gradient and two lines of text. onMeasure fixes
 * arcBounds and the gradient end points, and onDraw reads them, so the bounds come from the last
 * measure pass. Each onDraw works out the angle where progress ends, sizes the segments from
 * maxValue, adds them to segmentPath and draws that path as a whole.
 */
package my.com.fendavel.melneza.presentation.common.view.customcircleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import app.ui.view.circleindicator.CircleIndicatorView;
import app.ui.view.circleindicator.GradientRenderer;
import app.ui.view.circleindicator.StartPosition;

import java.util.Objects;

public class CircleSegmentBar extends CircleIndicatorView {

    public enum GradientMode {
        SWEEP, LINEAR
    }

    /**
     * Progress begins here: -90 is twelve o'clock, since Android angles grow clockwise from three
     * o'clock. Once reverse is seen, onDraw sets it to 90.
     */
    public int startAngle;
    public float progressEndAngle;
    public Path segmentPath;
    public Path trackPath;
    /**
     * If maxValue goes above this value, onDraw sets exceededThreshold. Only the constructor
     * clears that flag, so once set it stays true for later draws.
     */
    public int segmentedThreshold;
    public boolean exceededThreshold;
    /**
     * Holds the sweep of one segment in degrees, as last computed by onDraw.
     */
    public float segmentWidth = 1.0f;
    public final RectF arcBounds = new RectF();
    public int rightPadding = 10;
    public boolean linearGradient;
    public GradientMode gradientMode;
    public float[] gradientPositions;
    public float gradientStartX;
    public float gradientStartY;
    public float gradientEndX;
    public float gradientEndY;

    public CircleSegmentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        startAngle = -90;
        segmentedThreshold = 120;
        exceededThreshold = false;
    }

    @Override
    public void initPaints() {

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackStrokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        if (roundCap) {
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        segmentPath = new Path();
        trackPath = new Path();

    }

    public int getProgressStartPosition() {
        return startPosition;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public float getSegmentWidth() {
        return segmentWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // onDraw derives every angle from maxValue and progress on each call, so changing either
        // only needs a redraw.
        if (maxValue > segmentedThreshold) {
            exceededThreshold = true;
        }

        if (linearGradient && gradientMode == GradientMode.SWEEP) {
            Objects.requireNonNull(gradientRenderer);
            // The sweep shader is centred on the middle of the right edge and runs the colours
            // from position 0 to 1.
            progressPaint.setShader(new SweepGradient(getWidth(), getHeight() / 2, gradientColors,
                    new float[]{0.0f, 1.0f}));
            progressPaint.setAntiAlias(true);
        } else if (linearGradient && gradientMode == GradientMode.LINEAR) {
            // With custom colours the gradient runs vertically down the centre line. The default
            // colours instead use the diagonal from gradientStart to gradientEnd set in onMeasure.
            // If gradientMode is null, neither branch runs and the paint keeps its plain colour.
            if (gradientColors != null) {
                gradientRenderer.applyLinearGradient(progressPaint, getWidth() / 2, gradientStartY, getWidth() / 2,
                        gradientEndY, gradientColors, gradientPositions);
            } else {
                gradientRenderer.applyLinearGradient(progressPaint, gradientStartX, gradientStartY, gradientEndX,
                        gradientEndY, GradientRenderer.DEFAULT_GRADIENT_COLORS, gradientPositions);
            }
        }

        trackPath.reset();

        // The track is faded to alpha 39 of 255 while there is no progress, and drawn fully opaque
        // otherwise.
        if (progress <= 0) {
            trackPaint.setAlpha(39);
        } else {
            trackPaint.setAlpha(255);
        }

        // Starts at 270, twelve o'clock, and sweeps 180 degrees clockwise to six o'clock, covering
        // the right half.
        canvas.drawArc(arcBounds, 270, 180, false, trackPaint);

        segmentPath.reset();

        // avoid dividing by zero
        if (maxValue == 0) maxValue = 1;

        if (reverse) {
            startAngle = 90;
            // Progress is cast to int first, so fractional progress is dropped. For example, with
            // maxValue 60 and progress 30, reverse gives 90 - 90 = 0, and the forward case gives
            // -90 + 90 = 0.
            progressEndAngle = 90 + ((((int) progress) * (-180f)) / maxValue);
        } else {
            progressEndAngle = startAngle + ((((int) progress) * 180f) / maxValue);
        }

        // The segment width starts at one value's share of the half circle. With maxValue 60 it is
        // 3. Below the threshold it shrinks to 2.5, leaving a 0.5 degree gap between segments.
        // Past the threshold, or when the share is under 1 (maxValue 200 gives 0.9), segments
        // become 1 degree wide with 1 degree steps, so they touch.
        segmentWidth = (180f / maxValue);
        float increment = segmentWidth;

        if (segmentWidth >= 1) {
            if (!exceededThreshold) {
                segmentWidth -= 0.5f;
            } else {
                segmentWidth = 1f;
                increment = 1f;
            }
        } else {
            segmentWidth = 1f;
            increment = 1f;
        }

        // draw the progress as separate arc segments
        if (reverse) {
            // Stepping down from one step below 90 keeps each arc, which sweeps forward from i,
            // between the start and end angles. With maxValue 60 and progress 30 this adds arcs at
            // 87, 84, down to 0: thirty in all.
            for (float i = startAngle - Math.round(increment); i >= progressEndAngle; i -= Math.round(increment)) {
                segmentPath.addArc(arcBounds, i, segmentWidth);
            }
        } else {
            // The step is rounded, so segments start on whole degrees. Going forward from -90 with
            // a step of 3 adds arcs at -90, -87 and so on up to -3.
            for (float i = startAngle; i < progressEndAngle; i += Math.round(increment)) {
                segmentPath.addArc(arcBounds, i, segmentWidth);
            }
        }

        canvas.drawPath(segmentPath, progressPaint);

        if (config.visible) {
            Objects.requireNonNull(gradientRenderer);
            String primaryText = config.text;
            String secondaryText = secondaryConfig.text;

            Paint secondaryPaint = new Paint();
            secondaryPaint.setAntiAlias(true);
            secondaryPaint.setStyle(Paint.Style.FILL);
            secondaryPaint.setColor(config.color);
            // The secondary text is a third the size of the primary, and both texts take their
            // colour from config.
            secondaryPaint.setTextSize(config.textSize / 3);
            secondaryPaint.setTextAlign(Paint.Align.LEFT);
            if (secondaryConfig.typeface != null) {
                secondaryPaint.setTypeface(secondaryConfig.typeface);
            }

            Paint primaryPaint = new Paint();
            primaryPaint.setAntiAlias(true);
            primaryPaint.setStyle(Paint.Style.FILL);
            primaryPaint.setColor(config.color);
            primaryPaint.setTextSize(config.textSize);
            primaryPaint.setTextAlign(Paint.Align.LEFT);
            if (config.typeface != null) {
                primaryPaint.setTypeface(config.typeface);
            }

            Rect textBounds = new Rect();
            primaryPaint.getTextBounds(primaryText, 0, primaryText.length(), textBounds);
            secondaryPaint.getTextBounds(secondaryText, 0, secondaryText.length(), textBounds);

            // place the texts around the centre of the view
            float center = size / 2.0f;
            float centeredX = center - textBounds.width() / 2.0f - textBounds.left;
            float textY = textBounds.height() / 2.0f + center - textBounds.bottom;
            // This works out to centeredX times about 1.355, pushing the text right of the centre.
            // For example, centeredX 100 gives 100 - 64.5 + 100 = 135.5. The secondary line is
            // then drawn an eighth of textY lower.
            float textX = centeredX - centeredX / 1.55f + centeredX;
            canvas.drawText(primaryText, textX, textY, primaryPaint);
            canvas.drawText(secondaryText, textX, textY / 8.0f + textY, secondaryPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Insetting by half the stroke width keeps the stroke inside the view. The same insets
        // become the default gradient end points.
        float top = 0f + (progressStrokeWidth / 2f);
        float left = 0f + (progressStrokeWidth / 2f);
        gradientStartX = left;
        gradientStartY = top;
        gradientEndX = size - (progressStrokeWidth / 2f);
        gradientEndY = size - (progressStrokeWidth / 2f);

        // The right side is pulled in by rightPadding on top of the stroke inset. The arc bounds
        // only change when the view is measured again.
        arcBounds.set(left, top, gradientEndX - rightPadding, gradientEndY);
    }

    public void setCircleViewRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        invalidate();
    }

    public void setLinearGradientProgress(boolean linearGradientProgress) {
        this.linearGradient = linearGradientProgress;
    }

    public void setSegmentedProgressThresholdValue(int segmentedProgressThresholdValue) {
        this.segmentedThreshold = segmentedProgressThresholdValue;
    }

    public void setStartPositionInDegrees(StartPosition startPositionInDegrees) {
        // The enum overload stores the enum's numeric value in the same field as the int overload,
        // and getProgressStartPosition returns that field.
        this.startPosition = startPositionInDegrees.value;
    }

    public void setStartPositionInDegrees(int startPositionInDegrees) {
        this.startPosition = startPositionInDegrees;
    }
}
