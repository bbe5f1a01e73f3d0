/*
 * Builds the binding shared by the bundle and package detail pages and holds the item being shown.
 * inflate creates the root. The constructor finds the page's own views, including the channel list
 * section, and wraps each included section in that section's binding. Setting promotion loads the
 * banner image and shows the title. Several section bindings can also be reached under a second
 * name.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.ContentDetail
import app.util.PluginHelper
import my.com.fendavel.melneza.R

/**
 * The bundle and package detail page: banner, description, included channels, promotional videos and the bottom bar.
 */
class FragmentEvleToDetailBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    val nsvEvleToDetail: NestedScrollView = rootView.findViewById<NestedScrollView>(R.id.nsvEvleToDetail)!!

    val llEvleToDetailDataRoot: LinearLayout = rootView.findViewById<LinearLayout>(R.id.llEvleToDetailDataRoot)!!

    val tvDetailTitle: TextView = rootView.findViewById<TextView>(R.id.tvDetailTitle)!!

    val tvDetailDescription: TextView = rootView.findViewById<TextView>(R.id.tvDetailDescription)!!

    /**
     * The channels container, its title and its list are looked up directly in this layout, not
     * through an include binding. All three ids must exist.
     */
    val clEvleToDetailChannelsContainer: LinearLayout = rootView.findViewById<LinearLayout>(R.id.clEvleToDetailChannelsContainer)!!

    val tvEvleToDetailChannelsTitle: TextView = rootView.findViewById<TextView>(R.id.tvEvleToDetailChannelsTitle)!!

    val rvEvleToDetailChannels: RecyclerView = rootView.findViewById<RecyclerView>(R.id.rvEvleToDetailChannels)!!

    val toolbar: DetailPageToolbarBinding = DetailPageToolbarBinding(rootView.findViewById<Toolbar>(R.id.toolbar)!!)

    val includeEvleToDetailLoadingLayout: DetailLoadingLayoutBinding = DetailLoadingLayoutBinding(rootView.findViewById<LinearLayout>(R.id.includeEvleToDetailLoadingLayout)!!)

    /**
     * The include's root must be a ConstraintLayout with this id. DetailTopBannerBinding then
     * finds the banner image inside it.
     */
    val includeEvleToDetailTopBanner: DetailTopBannerBinding = DetailTopBannerBinding(rootView.findViewById<ConstraintLayout>(R.id.includeEvleToDetailTopBanner)!!)

    val includeEvleToDetailPromotionalContents: DetailPromotionalContentsBinding = DetailPromotionalContentsBinding(rootView.findViewById<LinearLayout>(R.id.includeEvleToDetailPromotionalContents)!!)

    val includeEvleToDetailBottomBar: DetailBottomBarBinding = DetailBottomBarBinding(rootView.findViewById<LinearLayout>(R.id.includeEvleToDetailBottomBar)!!)

    /** The names the page sizes its banner and placeholder by: banner, placeholder and bottom bar. */
    val statusBinding: DetailTopBannerBinding get() = includeEvleToDetailTopBanner
    /**
     * contentBinding and headerBinding return the very objects held by the include properties, so
     * both names act on the same views.
     */
    val contentBinding: DetailLoadingLayoutBinding get() = includeEvleToDetailLoadingLayout
    val headerBinding: DetailBottomBarBinding get() = includeEvleToDetailBottomBar

    /** The shown bundle or package; its banner image is loaded and its title shown when it is set. */
    var promotion: ContentDetail? = null
        set(value) {
            // Stores the item first. A null item gives the loader a null url and clears the title.
            field = value
            PluginHelper.loadImage(includeEvleToDetailTopBanner.ivDetailTopBanner, null, value?.imageUrl)
            tvDetailTitle.text = value?.title
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEvleToDetailBinding {
            // Inflated against the parent for its layout params but not attached here. The root is
            // added only when attachToParent is true and the parent is not null.
            val root = inflater.inflate(R.layout.fragment_evle_to_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException unless the layout's root is a LinearLayout.
            return FragmentEvleToDetailBinding(root as LinearLayout)
        }
    }
}
