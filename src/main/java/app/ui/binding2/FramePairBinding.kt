package app.ui.binding2

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * A layout included by id whose root is a frame: the root and the overlay frame the page shows or
 * hides.
 */
class FramePairBinding(
    private val rootView: FrameLayout,
    val flLoadingOverlay: FrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
