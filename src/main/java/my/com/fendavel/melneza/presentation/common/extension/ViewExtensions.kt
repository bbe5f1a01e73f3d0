package my.com.fendavel.melneza.presentation.common.extension

import android.view.View
import com.badoo.reaktive.subject.Subject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import util.view.android.functions.viewClicks

/**
 * The view's clicks.
 */
fun View.clicks(): Observable<Unit> = viewClicks()

/**
 * Shows the view when the condition holds, else hides it with GONE.
 */
fun View.visibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/**
 * Sends each promotional content event to the adapter's event source.
 */
fun <T : Any> Observable<T>.runAsEvleToDetailPromotionalContent(eventSource: Subject<T>): Disposable =
    subscribe { eventSource.onNext(it) }
