package app.ui.binding2

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The purchase sheet (layout fragment_purchase): offer periods, payment methods, pay and close
 * buttons and the loading overlay. The sheet looks its views up itself and passes them in.
 */
class FragmentPurchaseBinding(
    private val rootView: ConstraintLayout,
    val btnPurchaseDialogPay: TextView,
    val clPurchaseContent: ConstraintLayout,
    val clPurchaseRoot: ConstraintLayout,
    val ibPurchaseDialogCloseDialog: ImageButton,
    val includeLoadingLayout: FramePairBinding,
    val llPurchaseContainer: LinearLayout,
    val rvPurchaseDialogOffers: RecyclerView,
    val rvPurchaseDialogPaymentMethod: RecyclerView,
    val tvPurchaseDialogDurationTitle: TextView,
    val tvPurchaseDialogPaymentMethodTitle: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The overlay frame a page shows while it works. */
val FramePairBinding.flLoadingOverlay: android.widget.FrameLayout
    get() = flTwoPairContainer
