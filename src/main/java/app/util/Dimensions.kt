package app.util

import android.content.Context
import android.util.TypedValue

/** This many dp in pixels. */
fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()
