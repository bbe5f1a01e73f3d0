package util

import android.content.Context

/**
 * Converts density-independent pixels to pixels with the context's screen density. A null context
 * throws.
 */
object DisplayUtil {

    // For example 16dp at density 2.0 gives 32f.
    fun dpToPx(dp: Int, context: Context?): Float = dp * context!!.resources.displayMetrics.density

    // The result is truncated, e.g. 6dp at density 1.5 gives 9 px.
    fun dpToPxInt(dp: Float, context: Context?): Int = (dp * context!!.resources.displayMetrics.density).toInt()
}

/**
 * Whole pixels for a dp value, truncated like DisplayUtil.dpToPxInt.
 */
fun dpToPx(dp: Int, context: Context): Int = DisplayUtil.dpToPxInt(dp.toFloat(), context)
