/*
 * Shows a vertical list screen with a toolbar, swipe-to-refresh and a skeleton placeholder,
 * filling in the hooks of BaseListingFragment. createBinding builds the view binding by hand.
 * onSetupViews, the view getters and the state methods all cast viewBinding back to
 * FragmentPackListingBinding, so they need createBinding to have run and they throw while
 * viewBinding is null. showLoading and showEmptyState swap visibility between the list and the
 * placeholder scroll view.
 */
package app.dradevan.swimlane

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.client.android.main.databinding.FragmentPackListingBinding
import app.ui.binding2.LinearRootBinding
import app.ui.binding2.ToolbarBinding
import app.listing.adapter.SpaceItemDecoration
import app.core.base.BaseListingFragment
import my.com.fendavel.melneza.R
import app.util.PluginHelper

class DradeVanFragment : BaseListingFragment() {
    /**
     * Inflates the layout without attaching it to container, then looks up each required view in
     * nesting order. The first missing view aborts with a NullPointerException naming its resource
     * id, and a root that is not a ConstraintLayout fails the cast below.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_pack_listing, container, false)
        val clDradeVanMainContentContainer = view.findViewById<CoordinatorLayout>(R.id.clDradeVanMainContentContainer)
        if (clDradeVanMainContentContainer != null) {
            val includeDradeVanLoadingSkeleton = view.findViewById<LinearLayout>(R.id.includeDradeVanLoadingSkeleton)
            if (includeDradeVanLoadingSkeleton != null) {
                // The skeleton include is both its own root and its only bound view, so the same
                // LinearLayout is passed twice.
                val linearRootBinding = LinearRootBinding(
                    includeDradeVanLoadingSkeleton,
                    includeDradeVanLoadingSkeleton
                )
                val nsvDradeVanLoadingRoot = view.findViewById<NestedScrollView>(R.id.nsvDradeVanLoadingRoot)
                if (nsvDradeVanLoadingRoot != null) {
                    val rvDradeVan = view.findViewById<RecyclerView>(R.id.rvDradeVan)
                    if (rvDradeVan != null) {
                        val srlDradeVanRefresh = view.findViewById<SwipeRefreshLayout>(R.id.srlDradeVanRefresh)
                        if (srlDradeVanRefresh != null) {
                            val toolbar = view.findViewById<View>(R.id.toolbar)
                            if (toolbar != null) {
                                return FragmentPackListingBinding(
                                    view as ConstraintLayout, clDradeVanMainContentContainer, linearRootBinding, nsvDradeVanLoadingRoot, rvDradeVan, srlDradeVanRefresh, ToolbarBinding.bind(toolbar)
                                )
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.srlDradeVanRefresh)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rvDradeVan)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nsvDradeVanLoadingRoot)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.includeDradeVanLoadingSkeleton)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.clDradeVanMainContentContainer)))
        }

    }

    override fun onSetupViews() {
        super.onSetupViews()
        (viewBinding!! as FragmentPackListingBinding).rvDradeVan.run {
            layoutManager = LinearLayoutManager(this@DradeVanFragment.context, RecyclerView.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@DradeVanFragment.adapter
            // The decoration gets NotLastItemPredicate, which returns false only for the final
            // adapter position.
            addItemDecoration(SpaceItemDecoration(
                requireContext(),
                -4,
                -6,
                0,
                -35,
                NotLastItemPredicate
            ))
        }
    }

    /**
     * The back button, title and refresh layout are handed to the base class from the shared
     * toolbar and refresh views.
     */
    override fun getBackButton(): View = (viewBinding!! as FragmentPackListingBinding).toolbar.ibToolbarBack

    override fun getTitleView(): TextView = (viewBinding!! as FragmentPackListingBinding).toolbar.tvToolbarTitle

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = (viewBinding!! as FragmentPackListingBinding).srlDradeVanRefresh

    /**
     * Uses the same placeholder scroll view as the loading state and hides the list.
     */
    override fun showEmptyState() {
        val binding = viewBinding!! as FragmentPackListingBinding
        PluginHelper.setVisible(binding.nsvDradeVanLoadingRoot, true)
        PluginHelper.setVisible(binding.rvDradeVan, false)
    }

    /**
     * The list and the placeholder are always set to opposite visibility.
     */
    override fun showLoading(loading: Boolean) {
        val binding = viewBinding!! as FragmentPackListingBinding
        PluginHelper.setVisible(binding.rvDradeVan, !loading)
        PluginHelper.setVisible(binding.nsvDradeVanLoadingRoot, loading)
        // The toolbar is linked to the list only when loading ends, and again on every such call.
        if (!loading) binding.run { linkToolbarToList(rvDradeVan, toolbar.tbChannels) }
    }

    /**
     * Return true if item at [child] view is **not** the last one in [RecyclerView]'s adapter
     */
    object NotLastItemPredicate : (RecyclerView, View) -> Boolean {
        /**
         * With 5 items the last position is 4, so the child at 4 gives false; with no adapter the
         * compared value is 0.
         */
        override fun invoke(parent: RecyclerView, child: View) =
            parent.getChildAdapterPosition(child) != (parent.adapter?.let { it.itemCount - 1 } ?: 0)
    }
}
