package app.util

import util.DisplayUtil
import android.content.Context

/** This many dp in pixels. */
fun Int.dpToPx(context: Context): Int = DisplayUtil.dpToPxInt(toFloat(), context)
