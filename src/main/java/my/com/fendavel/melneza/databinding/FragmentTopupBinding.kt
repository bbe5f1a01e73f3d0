/*
 * Wraps the top-up layout and resolves all of its views by id in property initializers when the
 * binding is built, so a missing id throws NullPointerException at construction. The loading
 * overlay is a nested PageLoadingOverlayBinding over the included FrameLayout, and the init block
 * adds the toolbar's menu once the views are found. inflate is the usual entry point, but the
 * constructor also accepts an already inflated FrameLayout.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The wallet top-up page: balance in the toolbar, preset amounts, another amount, payment methods and the top-up button.
 */
class FragmentTopupBinding(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    val llTopUpContent: LinearLayout = rootView.findViewById<LinearLayout>(R.id.llTopUpContent)!!

    val toolbarTopUp: Toolbar = rootView.findViewById<Toolbar>(R.id.toolbarTopUp)!!

    val ibToolbarTopUpBack: ImageButton = rootView.findViewById<ImageButton>(R.id.ibToolbarTopUpBack)!!

    val tvToolbarTopUpTitle: TextView = rootView.findViewById<TextView>(R.id.tvToolbarTopUpTitle)!!

    val tvToolbarTopUpSubTitle: TextView = rootView.findViewById<TextView>(R.id.tvToolbarTopUpSubTitle)!!

    val nsvTopUp: NestedScrollView = rootView.findViewById<NestedScrollView>(R.id.nsvTopUp)!!

    val llTopUpScroll: LinearLayout = rootView.findViewById<LinearLayout>(R.id.llTopUpScroll)!!

    val tvTopUpValueTitle: TextView = rootView.findViewById<TextView>(R.id.tvTopUpValueTitle)!!

    val rvTopUpValues: RecyclerView = rootView.findViewById<RecyclerView>(R.id.rvTopUpValues)!!

    val clOtherValue: LinearLayout = rootView.findViewById<LinearLayout>(R.id.clOtherValue)!!

    val cbOtherValue: CheckBox = rootView.findViewById<CheckBox>(R.id.cbOtherValue)!!

    val tvOtherValueDisplayText: TextView = rootView.findViewById<TextView>(R.id.tvOtherValueDisplayText)!!

    val clInputOtherValueLayout: LinearLayout = rootView.findViewById<LinearLayout>(R.id.clInputOtherValueLayout)!!

    val tiOtherValue: FrameLayout = rootView.findViewById<FrameLayout>(R.id.tiOtherValue)!!

    val tvOtherValueCurrency: TextView = rootView.findViewById<TextView>(R.id.tvOtherValueCurrency)!!

    val etOtherValue: EditText = rootView.findViewById<EditText>(R.id.etOtherValue)!!

    val tvPaymentMethodTitle: TextView = rootView.findViewById<TextView>(R.id.tvPaymentMethodTitle)!!

    val rvPaymentMethods: RecyclerView = rootView.findViewById<RecyclerView>(R.id.rvPaymentMethods)!!

    val clTopUpBottomBar: LinearLayout = rootView.findViewById<LinearLayout>(R.id.clTopUpBottomBar)!!

    val btnTopUp: Button = rootView.findViewById<Button>(R.id.btnTopUp)!!

    /**
     * The included overlay's root must be a FrameLayout holding a view with id pbLoadingOverlay,
     * or the nested binding's own lookup fails.
     */
    val includeLoadingOverlay: PageLoadingOverlayBinding = PageLoadingOverlayBinding(rootView.findViewById<FrameLayout>(R.id.includeLoadingOverlay)!!)

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below toolbarTopUp, which would still be null above it. Each new binding over the same root
     * inflates the menu again and adds its items a second time.
     */
    init {
        toolbarTopUp.inflateMenu(R.menu.h4_menu_topup)
    }

    /** The amount field, which takes focus when the keyboard opens. */
    val input: EditText
        get() = etOtherValue

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTopupBinding {
            val root = inflater.inflate(R.layout.fragment_topup, parent, false)
            // With a null parent the root is created without layout params from a parent and is
            // not attached, whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            return FragmentTopupBinding(root as FrameLayout)
        }
    }
}
