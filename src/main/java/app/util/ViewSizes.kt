package app.util

import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * Shows the view, or hides it with GONE.
 */
fun View.setVisible(isVisible: Boolean) {
    PluginHelper.setVisible(this, isVisible)
}

/**
 * This many scaled pixels in device pixels; with no context the value is returned unchanged.
 */
fun Int.sp(context: Context?): Int {
    val metrics = context?.resources?.displayMetrics ?: return this
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), metrics).toInt()
}
