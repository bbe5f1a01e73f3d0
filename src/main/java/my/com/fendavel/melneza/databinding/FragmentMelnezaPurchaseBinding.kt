/*
 * Wraps the full-screen purchase page. It holds the offer list, the payment method list, the pay
 * button, the shared toolbar binding and a loading overlay binding. Unlike the detail bindings, it
 * has no model property. The views are found once, at construction, and each !! requires its id to
 * be present in the layout.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The full-screen purchase page: offer periods, payment methods and the pay button.
 */
class FragmentMelnezaPurchaseBinding(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    val llPurchaseContent: LinearLayout = rootView.findViewById<LinearLayout>(R.id.llPurchaseContent)!!

    val tvPurchaseDurationTitle: TextView = rootView.findViewById<TextView>(R.id.tvPurchaseDurationTitle)!!

    val rvPurchaseOffers: RecyclerView = rootView.findViewById<RecyclerView>(R.id.rvPurchaseOffers)!!

    val tvPurchasePaymentMethodTitle: TextView = rootView.findViewById<TextView>(R.id.tvPurchasePaymentMethodTitle)!!

    val rvPurchasePaymentMethod: RecyclerView = rootView.findViewById<RecyclerView>(R.id.rvPurchasePaymentMethod)!!

    val btnPurchasePay: Button = rootView.findViewById<Button>(R.id.btnPurchasePay)!!

    val toolbar: DetailPageToolbarBinding = DetailPageToolbarBinding(rootView.findViewById<Toolbar>(R.id.toolbar)!!)

    /**
     * The overlay's include must have a FrameLayout root with this id. It is wrapped in its own
     * binding, in the same way as the toolbar.
     */
    val includeLoadingLayout: PageLoadingOverlayBinding = PageLoadingOverlayBinding(rootView.findViewById<FrameLayout>(R.id.includeLoadingLayout)!!)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMelnezaPurchaseBinding {
            // Inflated with the parent for its layout params. The root is attached by hand only
            // when attachToParent is true and a parent is given.
            val root = inflater.inflate(R.layout.fragment_melneza_purchase, parent, false)
            if (attachToParent) parent?.addView(root)
            // The purchase layout's root must be a FrameLayout, or this cast throws.
            return FragmentMelnezaPurchaseBinding(root as FrameLayout)
        }
    }
}
