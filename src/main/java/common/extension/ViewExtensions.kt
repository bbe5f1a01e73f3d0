package common.extension

import android.view.View
import app.ui.binding.clicks
import app.util.addTo
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag

/**
 * View and subscription helpers of the top-up page.
 */

/** Ties the subscription to the bag; with no bag it is left alone. */
fun Disposable.disposedBy(bag: DisposeBag?) {
    addTo(bag)
}

/** The view's clicks. */
fun View.interactionsSingle(): Observable<Unit> = clicks()

/** Shows the view, or hides it with GONE. */
fun View.renderVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** Shows the view, or hides it with GONE. */
fun View.toggleVisibility(isVisible: Boolean) {
    renderVisibility(isVisible)
}
