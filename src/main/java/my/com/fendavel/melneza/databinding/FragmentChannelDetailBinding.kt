/*
 * Builds the channel page binding from its layout and holds the shown channel. inflate creates the
 * root view. The constructor finds the page's own views and wraps each included section (toolbar,
 * loading placeholder, banner, promotional videos, bottom bar) in that section's binding. Setting
 * item writes the channel's image and title into those views.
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
import androidx.viewbinding.ViewBinding
import app.model.ContentDetail
import app.util.PluginHelper
import my.com.fendavel.melneza.R

/**
 * The channel detail page: banner, description, promotional videos and the bottom bar.
 */
class FragmentChannelDetailBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    val nsvChannelDetail: NestedScrollView = rootView.findViewById<NestedScrollView>(R.id.nsvChannelDetail)!!

    val llChannelDetailDataRoot: LinearLayout = rootView.findViewById<LinearLayout>(R.id.llChannelDetailDataRoot)!!

    val tvDetailTitle: TextView = rootView.findViewById<TextView>(R.id.tvDetailTitle)!!

    val tvDetailDescription: TextView = rootView.findViewById<TextView>(R.id.tvDetailDescription)!!

    /**
     * The include's root is found by its include id and handed to the section binding, which then
     * finds its own children inside it. The view with this id must be of the type named here.
     */
    val toolbar: DetailPageToolbarBinding = DetailPageToolbarBinding(rootView.findViewById<Toolbar>(R.id.toolbar)!!)

    val includeChannelDetailLoadingLayout: DetailLoadingLayoutBinding = DetailLoadingLayoutBinding(rootView.findViewById<LinearLayout>(R.id.includeChannelDetailLoadingLayout)!!)

    val topBannerBinding: DetailTopBannerBinding = DetailTopBannerBinding(rootView.findViewById<ConstraintLayout>(R.id.topBannerBinding)!!)

    val includeChannelDetailPromotionalContents: DetailPromotionalContentsBinding = DetailPromotionalContentsBinding(rootView.findViewById<LinearLayout>(R.id.includeChannelDetailPromotionalContents)!!)

    val includeChannelDetailBottomBar: DetailBottomBarBinding = DetailBottomBarBinding(rootView.findViewById<LinearLayout>(R.id.includeChannelDetailBottomBar)!!)

    /** The shown channel; its banner image is loaded and its title shown when it is set. */
    var item: ContentDetail? = null
        set(value) {
            // The field is stored before the views change. Setting null passes a null image url to
            // the loader and clears the title.
            field = value
            PluginHelper.loadImage(topBannerBinding.ivDetailTopBanner, null, value?.imageUrl)
            tvDetailTitle.text = value?.title
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChannelDetailBinding {
            // The parent is passed so the root can get layout params from it, but the root is not
            // attached during inflation. It is added by hand only when attachToParent is true and
            // a parent exists; with a null parent nothing is added.
            val root = inflater.inflate(R.layout.fragment_channel_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            // The layout's root must be a LinearLayout, or this cast throws.
            return FragmentChannelDetailBinding(root as LinearLayout)
        }
    }
}
