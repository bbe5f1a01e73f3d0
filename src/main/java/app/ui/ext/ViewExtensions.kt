package app.ui.ext

import app.util.PluginHelper
import android.content.Context
import android.view.View
import app.ui.binding.clicks
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.throttle
import com.badoo.reaktive.subject.Subject
import util.DisplayUtil

/**
 * Shows the view, or hides it with GONE.
 */
fun View.setVisible(isVisible: Boolean) = PluginHelper.setVisible(this, isVisible)

/**
 * Forwards every item into the subject; errors and completion are not forwarded.
 */
fun <T> Observable<T>.subscribeTo(subject: Subject<T>): Disposable = subscribe(onNext = subject::onNext)

/**
 * The view's clicks, at most one per half second, so a double tap acts once.
 */
fun View.throttledClicks(): Observable<Unit> = clicks().throttle(500L)

/**
 * Whole pixels for this many dp; negative values stay negative.
 */
fun Int.toPixels(context: Context?): Int = DisplayUtil.dpToPxInt(toFloat(), context)
