package app.core.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.swimlane2.SwimLaneContract
import app.listing.adapter.SpaceItemDecoration
import app.ui.binding2.BundleCustomListingBinding
import app.util.PluginHelper.setVisible

abstract class BundleCustomListingFragment : BaseListingFragment<SwimLaneContract, BundleCustomListingBinding>() {

    override fun onSetupViews() {
        super.onSetupViews()
        binding?.run {
            rvBundleCustomListing.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvBundleCustomListing.adapter = adapter
            // When the adapter is null, the comparison target is 0.
            rvBundleCustomListing.addItemDecoration(SpaceItemDecoration(requireContext(),
                    left = -4,
                    right = -6,
                    top = 0,
                    bottom = -35) { parent, child ->
                // No spacing after the last item
                parent.getChildAdapterPosition(child) != (parent.adapter?.let { it.itemCount - 1 } ?: 0)
            })
        }
    }

    override fun showEmptyState() {
        binding?.run {
            // The loading root is reused for the empty state, so the empty and loading displays
            // look the same.
            setVisible(rvBundleCustomListing, false)
            setVisible(nsvBundleCustomListingLoadingRoot, true)
        }
    }

    override fun showLoading(loading: Boolean) {
        binding?.run {
            setVisible(rvBundleCustomListing, !loading)
            setVisible(nsvBundleCustomListingLoadingRoot, loading)
            // Toolbar scroll is reapplied every time loading ends, once items may be present.
            if (!loading) {
                applyToolbarScroll(rvBundleCustomListing, toolbar.tbChannels)
            }
        }
    }

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding!!.srlBundleCustomListingRefresh

    override val titleView: TextView
        get() = binding!!.toolbar.tvToolbarTitle

    override val backButton: View
        get() = binding!!.toolbar.ibToolbarBack

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BundleCustomListingBinding {
        return BundleCustomListingBinding.inflate(inflater, container, false)
    }
}
