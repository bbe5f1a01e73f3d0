package app.swimlane

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.core.base.BaseListingFragment
import app.listing.adapter.SpaceItemDecoration
import app.ui.binding2.BundleCustomListingBinding
import common.util.PluginHelper

class SwimLaneFragment : BaseListingFragment() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BundleCustomListingBinding.inflate(inflater, container, false)
    }

    /**
     * These accessors force-unwrap binding, so they throw whenever it is null.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout =
        (binding!! as BundleCustomListingBinding).srlBundleCustomListingRefresh

    override fun getTitleView(): TextView =
        (binding!! as BundleCustomListingBinding).toolbar.tvToolbarTitle

    override fun getBackButton(): View =
        (binding!! as BundleCustomListingBinding).toolbar.ibToolbarBack

    override fun showEmptyState() {
        with(binding!! as BundleCustomListingBinding) {
            // The empty state reuses the loading root instead of a view of its own, and hides the
            // list.
            PluginHelper.setVisible(rvBundleCustomListing, false)
            PluginHelper.setVisible(nsvBundleCustomListingLoadingRoot, true)
        }
    }

    override fun showLoading(show: Boolean) {
        with(binding!! as BundleCustomListingBinding) {
            // The list and the loading root always take opposite visibility, so exactly one shows.
            PluginHelper.setVisible(rvBundleCustomListing, !show)
            PluginHelper.setVisible(nsvBundleCustomListingLoadingRoot, show)

            if (!show) {
                // Toolbar elevation is tied to the list only once loading ends and the list is
                // visible.
                setupToolbarElevation(rvBundleCustomListing, toolbar.tbChannels)

            }
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()

        (binding!! as BundleCustomListingBinding).rvBundleCustomListing.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@SwimLaneFragment.adapter
            // The predicate lets the decoration treat the final item differently from the others.
            addItemDecoration(
            SpaceItemDecoration(
                requireContext(),
                -4,
                -6,
                0,
                -35,
                NotLastItemPredicate.instance)
            )
        }
    }

}
