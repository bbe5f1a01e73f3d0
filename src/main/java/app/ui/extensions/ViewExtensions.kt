package app.ui.extensions

import android.view.View
import app.util.PluginHelper
import com.badoo.reaktive.observable.Observable

/** Visible (true) or gone (false). */
var View.isVisibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** Clicks on this view. */
fun View.clicksThrottled(): Observable<Unit> = PluginHelper.throttleClicks(this)
