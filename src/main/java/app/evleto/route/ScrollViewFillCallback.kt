package app.evleto.route

import app.ui.binding2.NestedScrollBinding
import app.android.tv.main.presentation.screen.base.BaseBindingFragment
import app.image.loader.ImageCallback

class ScrollViewFillCallback(
    val parent: BaseBindingFragment
) : ImageCallback {

    /**
     * A null binding makes both callbacks do nothing; the viewport is filled only on error.
     */
    override fun onError(exception: Exception) {
        (parent.binding as NestedScrollBinding?)?.scrollView?.isFillViewport = true
    }

    override fun onSuccess() {
        (parent.binding as NestedScrollBinding?)?.scrollView?.isFillViewport = false
    }
}
