package app.util

import android.view.View
import android.widget.ImageView
import app.image.loader.ImageLoaderHolder
import app.ui.binding.clicks
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag

/**
 * Helpers used by fragments, adapters and the data-binding classes, which call them statically:
 * tie a subscription to a DisposeBag, a view's clicks and its visibility.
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
     * Shows the view, or hides it with GONE, so a hidden view takes no space.
     */
    @JvmStatic
    fun setVisible(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the view, or hides it with INVISIBLE, so a hidden view keeps its space in the layout.
     */
    @JvmStatic
    fun setShown(view: View, isShown: Boolean) {
        view.visibility = if (isShown) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Loads url into imageView through the shared image loader, which hides loaderView and keeps
     * the image view's scale type. Nothing happens while no loader is set or the url is null.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, loaderView: View?, url: String?) {
        ImageLoaderHolder.loader?.loadWithPlaceholderView(url, imageView, loaderView, imageView.scaleType)
    }
}

/**
 * Adds the disposable to the bag, so it is disposed with the bag. With no bag it is left alone.
 */
fun <T : Disposable> T.addTo(bag: DisposeBag?): T {
    bag?.disposables?.add(this)
    return this
}
