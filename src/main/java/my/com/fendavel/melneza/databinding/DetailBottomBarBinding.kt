/*
 * Wraps a bottom bar that is already inflated. Each view is looked up by id once, when the binding
 * is built, and the !! makes construction fail at once if the layout lacks one of them.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The bottom bar of a detail page: prices, validity and the buy button.
 */
class DetailBottomBarBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    val tvDetailBeforeDiscountPrice: TextView = rootView.findViewById<TextView>(R.id.tvDetailBeforeDiscountPrice)!!

    val tvDetailPrice: TextView = rootView.findViewById<TextView>(R.id.tvDetailPrice)!!

    val tvDetailValidity: TextView = rootView.findViewById<TextView>(R.id.tvDetailValidity)!!

    val tvDetailPurchase: TextView = rootView.findViewById<TextView>(R.id.tvDetailPurchase)!!

    /**
     * Returns the same root object as getRoot; it is not a separate lookup.
     */
    val llDetailBottomActionBarRoot: LinearLayout get() = rootView
}
