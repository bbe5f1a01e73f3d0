/*
 * Builds this screen's view binding by hand, shows channels in a two-column grid and drives a
 * filter dropdown above it. Every other method casts the shared `binding` to
 * FragmentChannelListingBinding, so they rely on createBinding having produced that type first.
 * When the filter list changes, onFiltersChanged replaces the dropdown adapter, shows the default
 * filter and sizes the popup to the screen. Choosing a filter pushes its text into `queryRelay`.
 * showLoading and showEmptyState switch visibility between the list, the loading skeleton and the
 * filter field.
 */
package app.channel.listing

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import app.core.base.BaseListingFragment
import app.listing.adapter.TextListAdapter
import app.ui.binding2.FragmentChannelListingBinding
import app.ui.binding2.LoadingRowBinding
import app.util.PluginHelper
import my.com.fendavel.melneza.R

class ChannelListingFragment : BaseListingFragment() {

    /**
     * Replaced on every onFiltersChanged call and set to null in onDestroyView2; the item click
     * handler uses it only through a safe call, so a click after release does not move the
     * highlight.
     */
    private var filterAdapter: TextListAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without attaching to the container; the binding's root is returned to the
        // caller instead.
        val view = inflater.inflate(R.layout.fragment_channel_listing, container, false)
        // Each lookup stores its id first, so the first missing view can be reported by name
        var viewId = R.id.ablChannels
        // A null lookup leaves only this block through `return@run`, while the inner `return`
        // exits createBinding itself, so the code after the block runs only when a view is
        // missing.
        run {
            val ablChannels = view.findViewById<AppBarLayout>(viewId) ?: return@run
            viewId = R.id.actvFiltersDropdown
            val actvFiltersDropdown = view.findViewById<AutoCompleteTextView>(viewId) ?: return@run
            viewId = R.id.clChannelListingMainContentContainer
            val clChannelListingMainContentContainer = view.findViewById<CoordinatorLayout>(viewId) ?: return@run
            viewId = R.id.flListingLoadingPreview1
            val flListingLoadingPreview1 = view.findViewById<FrameLayout>(viewId) ?: return@run
            viewId = R.id.ibToolbarBack
            val ibToolbarBack = view.findViewById<ImageButton>(viewId) ?: return@run
            viewId = R.id.includeChannelListingLoadingRow1
            val loadingRow1 = view.findViewById<View>(viewId) ?: return@run
            // Each included loading row is wrapped in its own LoadingRowBinding before the next id
            // is tried.
            val includeChannelListingLoadingRow1 = LoadingRowBinding.bind(loadingRow1)
            viewId = R.id.includeChannelListingLoadingRow2
            val loadingRow2 = view.findViewById<View>(viewId) ?: return@run
            val includeChannelListingLoadingRow2 = LoadingRowBinding.bind(loadingRow2)
            viewId = R.id.includeChannelListingLoadingRow3
            val loadingRow3 = view.findViewById<View>(viewId) ?: return@run
            val includeChannelListingLoadingRow3 = LoadingRowBinding.bind(loadingRow3)
            viewId = R.id.includeChannelListingLoadingRow4
            val loadingRow4 = view.findViewById<View>(viewId) ?: return@run
            val includeChannelListingLoadingRow4 = LoadingRowBinding.bind(loadingRow4)
            viewId = R.id.llChannelListingLoadingState
            val llChannelListingLoadingState = view.findViewById<LinearLayout>(viewId) ?: return@run
            viewId = R.id.nsvChannelListingLoadingRoot
            val nsvChannelListingLoadingRoot = view.findViewById<NestedScrollView>(viewId) ?: return@run
            viewId = R.id.rvChannelListing
            val rvChannelListing = view.findViewById<RecyclerView>(viewId) ?: return@run
            viewId = R.id.srlChannelRefresh
            val srlChannelRefresh = view.findViewById<SwipeRefreshLayout>(viewId) ?: return@run
            viewId = R.id.tbChannels
            val tbChannels = view.findViewById<Toolbar>(viewId) ?: return@run
            viewId = R.id.tilFiltersDropdown
            val tilFiltersDropdown = view.findViewById<TextInputLayout>(viewId) ?: return@run
            viewId = R.id.tvToolbarTitle
            val tvToolbarTitle = view.findViewById<TextView>(viewId) ?: return@run
            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here with a cast error, not the missing-view error.
            return FragmentChannelListingBinding(
                view as ConstraintLayout,
                ablChannels,
                actvFiltersDropdown,
                clChannelListingMainContentContainer,
                flListingLoadingPreview1,
                ibToolbarBack,
                includeChannelListingLoadingRow1,
                includeChannelListingLoadingRow2,
                includeChannelListingLoadingRow3,
                includeChannelListingLoadingRow4,
                llChannelListingLoadingState,
                nsvChannelListingLoadingRoot,
                rvChannelListing,
                srlChannelRefresh,
                tbChannels,
                tilFiltersDropdown,
                tvToolbarTitle
            )
        }
        // At this point viewId still holds the id of the lookup that returned null.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSetupViews() {
        super.onSetupViews()
        with(binding as FragmentChannelListingBinding) {
            // Fixed at two columns, whatever the screen width.
            rvChannelListing.layoutManager = GridLayoutManager(context, 2)
            rvChannelListing.adapter = adapter
            // With no animator, rows change in place without item animations.
            rvChannelListing.itemAnimator = null
            // Each tap on the field moves the popup's selection back to the first row.
            actvFiltersDropdown.setOnClickListener(DropdownClickListener(binding as FragmentChannelListingBinding))
            // An offset of 0 opens the popup directly under the field.
            actvFiltersDropdown.dropDownVerticalOffset = 0
            actvFiltersDropdown.setDropDownBackgroundDrawable(
                requireContext().getDrawable(
                    R.drawable.bg_filter_dropdown
                )
            )
        }
    }

    /**
     * Releases the adapter with the view; the next onFiltersChanged builds a fresh one.
     */
    override fun onDestroyView2() {
        super.onDestroyView2()
        filterAdapter = null
    }

    override fun getBackButton(): View {
        return (binding as FragmentChannelListingBinding).ibToolbarBack
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return (binding as FragmentChannelListingBinding).srlChannelRefresh
    }

    /**
     * Each dimension is truncated on its own before summing, so 56.5, 16 and 48 px give 120, not
     * 120.5. onFiltersChanged adds up the same three values.
     */
    override fun getToolbarHeight(): Int {
        return resources.getDimension(R.dimen.toolbar_height).toInt() +
            resources.getDimension(R.dimen.margin_m).toInt() +
            resources.getDimension(
                R.dimen.dropdown_filter_height
            ).toInt()
    }

    override fun getTitleView(): TextView {
        return (binding as FragmentChannelListingBinding).tvToolbarTitle
    }

    override fun onLoadMore() {
        with(binding as FragmentChannelListingBinding) { rvChannelListing.q0(0) }
    }

    override fun onFiltersChanged(filters: List<String>) {
        // The new adapter starts with the entry at DEFAULT_FILTER_INDEX highlighted.
        filterAdapter = TextListAdapter(
            requireContext(),
            R.layout.list_item_channel_filter,
            filters,
            DEFAULT_FILTER_INDEX
        )
        with(binding as FragmentChannelListingBinding) {
            actvFiltersDropdown.setAdapter(filterAdapter)
            actvFiltersDropdown.onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                    queryRelay.accept(filters[position])
                    filterAdapter?.highlightPosition = position
                }
            // An empty list leaves the field's current text unchanged, because filters[0] would be
            // out of range.
            if (filters.isNotEmpty()) {
                // Passing false sets the text without running the field's filtering, and the popup
                // is then closed explicitly.
                actvFiltersDropdown.setText(filters[DEFAULT_FILTER_INDEX], false)
                actvFiltersDropdown.dismissDropDown()
            }

            // Size the dropdown for at most 9 items, limited by the space below the toolbar and filter
            val size = if (filters.size < 9) filters.size else 9
            val metrics = DisplayMetrics()
            // If the fragment has no activity, the metrics stay at zero, screenHeight goes
            // negative and the height falls through to WRAP_CONTENT.
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            val screenHeight = metrics.heightPixels - resources.getDimension(R.dimen.padding_status_bar_offset_for_toolbar).toInt()
            val toolbarHeight = resources.getDimension(R.dimen.toolbar_height).toInt() +
                resources.getDimension(R.dimen.dropdown_filter_height).toInt() + resources.getDimension(R.dimen.margin_m).toInt()
            val availableHeight = screenHeight - toolbarHeight
            val itemHeight = resources.getDimension(R.dimen.dropdown_item_height).toInt()
            // For example, with 12 filters, a 48 px item and a 4 px margin_xs, size is 9 and
            // height is 48 × 9 + 4 = 436.
            val height = itemHeight * size + resources.getDimension(R.dimen.margin_xs).toInt()
            // With more filters than shown, half of the next item is shown as well
            val halfHeight = itemHeight / 2
            // Continuing the example, 12 filters exceed the 9 shown, so the popup is 436 + 24 =
            // 460 px when more than 460 px is free. With 9 or fewer filters it is just `height`.
            // Otherwise it wraps its content.
            actvFiltersDropdown.dropDownHeight = when {
                filters.size > size && availableHeight > (height + halfHeight) -> height + halfHeight
                filters.size == size && availableHeight > height -> height
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun showEmptyState() {
        // The filter field and the loading scroll root are shown and the grid is hidden.
        with(binding as FragmentChannelListingBinding) {
            PluginHelper.setVisible(tilFiltersDropdown, true)
            PluginHelper.setVisible(nsvChannelListingLoadingRoot, true)
            PluginHelper.setVisible(rvChannelListing, false)
        }
    }

    override fun showLoading(isLoading: Boolean) {
        with(binding as FragmentChannelListingBinding) {
            // While loading, the filter and grid are hidden and only the skeleton is visible.
            PluginHelper.setVisible(tilFiltersDropdown, !isLoading)
            PluginHelper.setVisible(rvChannelListing, !isLoading)
            PluginHelper.setVisible(nsvChannelListingLoadingRoot, isLoading)
            if (!isLoading) {
                // Runs only once loading ends, passing the same combined height that
                // getToolbarHeight gives the base class.
                applyToolbarScroll(
                    rvChannelListing,
                    tbChannels,
                    getToolbarHeight()
                )
            }
        }
    }

    /**
     * Holds the binding it was created with, so it keeps acting on that view hierarchy.
     */
    private class DropdownClickListener(private val screen: FragmentChannelListingBinding) : View.OnClickListener {

        override fun onClick(view: View?) {
            screen.actvFiltersDropdown.setListSelection(0)
        }
    }

    companion object {
        /**
         * Index 0 sets both the first filter shown in the field and the row highlighted in a new
         * adapter.
         */
        private val DEFAULT_FILTER_INDEX = 0
    }
}
