package app.common.extensions

import app.util.PluginHelper
import android.view.View
import app.ui.binding.clicks
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter

/** Clicks on this view, dropping those within [windowMillis] of the last one let through. */
fun View.safeClicks(windowMillis: Long = 500L): Observable<Unit> {
    var last = 0L
    return clicks().filter {
        val now = System.currentTimeMillis()
        (now - last >= windowMillis).also { passed -> if (passed) last = now }
    }
}

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) = PluginHelper.setVisible(this, visible)
