package app.util

import android.view.View
import android.widget.ImageView
import app.image.loader.ImageLoaderHolder

/**
 * View helpers used by fragments, adapters and the data-binding classes, which call them
 * statically.
 */
object PluginHelper {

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
