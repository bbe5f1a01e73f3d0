/*
 * Image callback for the parent's scroll view: an error makes its content fill the viewport, and a
 * success turns that off. A null scroll view is left alone.
 */
package app.evleto.route

import app.ui.binding2.NestedScrollBinding
import app.evleto.route.PromotionDetailFragment as BaseBindingFragment
import app.image.loader.ImageCallback

class ScrollViewFillCallback(
    val parent: BaseBindingFragment
) : ImageCallback {

    override fun onError(exception: Exception) {
        parent.scrollView?.isFillViewport = true
    }

    override fun onSuccess() {
        parent.scrollView?.isFillViewport = false
    }
}
