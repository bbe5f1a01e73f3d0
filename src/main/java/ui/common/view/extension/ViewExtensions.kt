package ui.common.view.extension

import android.content.Context
import android.view.View
import app.ui.binding.clicks
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.throttle

/**
 * The view's clicks, at most one per half second, so a double tap acts once.
 */
fun View.throttledClicks(): Observable<Unit> = clicks().throttle(500L)

/**
 * This many dp in pixels of the context's screen.
 */
fun Int.toDp(context: Context?): Float = this * context!!.resources.displayMetrics.density
