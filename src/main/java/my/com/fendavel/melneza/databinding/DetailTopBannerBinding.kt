/*
 * Wraps an inflated banner. The preview container and the image are found by id when the binding
 * is built and must both be present in the layout.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The banner image at the top of a detail page.
 */
class DetailTopBannerBinding(private val rootView: ConstraintLayout) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    val cvDetailPreviewContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.cvDetailPreviewContainer)!!

    val ivDetailTopBanner: ImageView = rootView.findViewById<ImageView>(R.id.ivDetailTopBanner)!!

    /**
     * rootLayout and clDetailTopBannerRoot both return the binding's root, and coordinatorLayout
     * returns the preview container; none of them is a separate view.
     */
    val rootLayout: ConstraintLayout get() = rootView

    val clDetailTopBannerRoot: ConstraintLayout get() = rootView

    val coordinatorLayout: FrameLayout get() = cvDetailPreviewContainer
}
