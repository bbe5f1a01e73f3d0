/*
 * Draws and measures the text it covers with the given typeface. Both overrides set it on the
 * paint, so the layout and the rendered glyphs agree.
 */
package app.ui.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(
        private val typeface: Typeface
) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }
}
