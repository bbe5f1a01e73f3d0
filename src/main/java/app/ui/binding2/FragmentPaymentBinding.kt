/*
 * Binds the payment page: a FrameLayout root and the loading overlay found inside it by id. The
 * companion inflate builds the tree and wraps it, and the overlay lookup runs while the object is
 * constructed.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.databinding.PageLoadingOverlayBinding

/**
 * The payment status page (layout fragment_payment): only its loading overlay; the status itself
 * is shown in dialogs.
 */
class FragmentPaymentBinding(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): View = rootView

    /**
     * This runs during construction, after rootView is assigned. The !! throws
     * NullPointerException when the tree has no includeLoadingOverlay view.
     */
    val includeLoadingOverlay: PageLoadingOverlayBinding =
        PageLoadingOverlayBinding(rootView.findViewById<FrameLayout>(R.id.includeLoadingOverlay)!!)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaymentBinding {
            val root = inflater.inflate(R.layout.fragment_payment, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentPaymentBinding(root as FrameLayout)
        }
    }
}
