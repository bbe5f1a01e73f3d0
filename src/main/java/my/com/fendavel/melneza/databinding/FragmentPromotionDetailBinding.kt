/*
 * Wraps the promotion detail layout and looks up its scroll view, image and toolbar when the
 * binding is constructed, so a missing id throws NullPointerException at that point. The toolbar
 * is exposed through a DetailPageToolbarBinding over the Toolbar with id toolbar.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The promotion detail page: its full-width image under the toolbar.
 */
class FragmentPromotionDetailBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    val scrollView: NestedScrollView = rootView.findViewById<NestedScrollView>(R.id.nsvPromotionDetail)!!

    val ivPromotionDetailPromo: ImageView = rootView.findViewById<ImageView>(R.id.ivPromotionDetailPromo)!!

    val toolbar: DetailPageToolbarBinding = DetailPageToolbarBinding(rootView.findViewById<Toolbar>(R.id.toolbar)!!)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPromotionDetailBinding {
            val root = inflater.inflate(R.layout.fragment_promotion_detail, parent, false)
            // A null parent skips attaching even when attachToParent is true; the cast below
            // throws if the layout's root is not a LinearLayout.
            if (attachToParent) parent?.addView(root)
            return FragmentPromotionDetailBinding(root as LinearLayout)
        }
    }
}
