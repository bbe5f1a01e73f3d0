package common.util

import android.view.View
import app.ui.binding.clicks
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag

/**
 * Static helpers for screens: tie a subscription to a DisposeBag, a view's clicks and its
 * visibility.
 */
object PluginHelper {

    fun addTo(disposable: Disposable, bag: DisposeBag?) {
        disposable.addTo(bag)
    }

    fun disposedBy(disposable: Disposable, bag: DisposeBag) {
        disposable.addTo(bag)
    }

    fun throttleClicks(view: View): Observable<Unit> = view.clicks()

    /**
     * Hidden views are GONE, so they take no space in the layout.
     */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/**
 * Adds the disposable to the bag, so it is disposed with the bag. With no bag it is left alone.
 */
fun <T : Disposable> T.addTo(bag: DisposeBag?): T {
    bag?.disposables?.add(this)
    return this
}

