/*
 * Wraps a loading placeholder that is already inflated. Its two views are found by id once, at
 * construction, and a missing id stops the build with a NullPointerException. The getters below
 * are further names for those same two views.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R

/**
 * The placeholder a detail page shows while it loads.
 */
class DetailLoadingLayoutBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    val clDetailLoadingContainer: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.clDetailLoadingContainer)!!

    val flDetailBannerLoadingItem: FrameLayout = rootView.findViewById<FrameLayout>(R.id.flDetailBannerLoadingItem)!!

    val llDetailLoadingRoot: LinearLayout get() = rootView

    /**
     * clDetailLoadingBanner, bannerLayout and loadingContainer all return the one container
     * object, so a change made through any of these names shows under all of them.
     */
    val clDetailLoadingBanner: ConstraintLayout get() = clDetailLoadingContainer

    val bannerLayout: ConstraintLayout get() = clDetailLoadingContainer

    val loadingContainer: ConstraintLayout get() = clDetailLoadingContainer

    val loadingItem: FrameLayout get() = flDetailBannerLoadingItem
}
