/*
 * Base for swim-lane listing screens. onSetupViews builds the adapter and turns pull-to-refresh
 * into refreshSignal. onSetupBindings hands the view model an event object of UI streams.
 * onBecomeActive subscribes to the view state to drive the spinner, items, errors, title, filters
 * and row rebinding. Subclasses supply the swipe layout, title view, back button and the empty and
 * loading displays. Every subscription is added to disposeBag.
 */
package app.core.base

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.coordinator.BaseFragment
import app.domain.DeepLink
import app.home.swimlane2.SwimLaneContract
import app.model.ContentSummary
import app.model.ErrorType
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.adapter.ListingAdapter
import app.ui.binding.clicks
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfNever
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import app.util.addTo

abstract class BaseListingFragment : BaseFragment<SwimLaneContract, ViewBinding>() {

    /**
     * Set in onSetupViews and cleared in onDestroyView, so any use outside that span sees null.
     */
    var adapter: ListingAdapter? = null

    /**
     * Emits once per swipe-to-refresh gesture and reaches the view model as its refresh stream.
     */
    var refreshSignal: PublishSubject<Unit> = PublishSubject()

    /**
     * Whatever is pushed here reaches the view model as its query stream.
     */
    var queryRelay: PublishSubject<String> = PublishSubject()

    /**
     * The binding while the view exists.
     */
    val viewBinding: ViewBinding?
        get() = binding

    override fun onSetupViews() {
        // The adapter starts with no items, and onLoadMore runs each time it reports an update.
        // context!! throws if the fragment is not attached.
        adapter = ListingAdapter(
                emptyList(),
                context!!,
                localizer,
                object : ListingAdapter.UpdateListener {
                    override fun onUpdated() {
                        onLoadMore()
                    }
                }
        )
        val layout = swipeRefreshLayout
        layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshSignal.onNext(Unit)
            }
        })
        layout.setColorSchemeResources(R.color.dark_green_blue)
    }

    override fun onSetupBindings() {
        viewModel?.handle(object : SwimLaneContract.SwimLaneViewEvent {
            // Fires when either a timeout or a back button click occurs. Timeout values are mapped
            // to Unit.
            override val dismiss: Observable<Unit> = merge(
                    observeTimeout().map {},
                    backButton.clicks()
            )
            // Read once when this object is built. If the adapter does not exist yet, item clicks
            // fall back to a stream that never emits. Only events named "CLICK" pass, and their
            // payloads are cast to ContentSummary.
            override val itemClicks: Observable<ContentSummary> = adapter?.eventSource?.filter {
                it.event == "CLICK"
            }?.map {
                it.payload as ContentSummary
            } ?: observableOfNever<ContentSummary>() as Observable<ContentSummary>
            override val negative: Observable<ErrorType> = negativeClicks
            override val positive: Observable<ErrorType> = positiveClicks
            override val deepLinks: Observable<DeepLink> = rootState
            override val resumed: Observable<Unit> = observeResumed()
            override val refresh: Observable<Unit> = refreshSignal
            override val query: Observable<String> = queryRelay
        })?.addTo(disposeBag)
    }

    override fun onBecomeActive() {
        viewModel?.viewState?.apply {
            // One loading flag drives both the swipe spinner and the subclass loading display.
            loading.subscribe(onNext = {
                swipeRefreshLayout.isRefreshing = it
                showLoading(it)
            })
                    .addTo(disposeBag)
            // New items replace the adapter content and hide the loading display, even if no false
            // has come on the loading stream.
            items.subscribe(onNext = {
                adapter?.updateItems(it)
                showLoading(false)
            })
                    .addTo(disposeBag)
            retrying.subscribe(onNext = {
                swipeRefreshLayout.isRefreshing = it
            })
                    .addTo(disposeBag)
            // A dialog appears only while this fragment is on top. The empty state appears only
            // when the adapter holds zero items, so an error never hides a list already shown.
            errorState.subscribe(onNext = {
                if (isTopFragment()) {
                    showAlertDialog2(it)
                    if (adapter?.itemCount == 0) {
                        showEmptyState()
                    }
                }
            }).addTo(disposeBag)
            // Unexpected errors go through the same path as errorState: a dialog if on top, then
            // the empty state if there are no items.
            unexpectedError.subscribe(onNext = {
                if (isTopFragment()) {
                    showAlertDialog2(it)
                    if (adapter?.itemCount == 0) {
                        showEmptyState()
                    }
                }
            }).addTo(disposeBag)
            title.subscribe(onNext = {
                titleView.text = localize(it)
            })
                    .addTo(disposeBag)
            filterTitles.subscribe(onNext = {
                onFiltersChanged(it)
            })
                    .addTo(disposeBag)
            // The selected item's row is bound again, e.g. the promotion with its new seconds. A null
            // selection, or an item not in the list, leaves the list unchanged.
            selection.subscribe(onNext = {
                if (it != null) {
                    adapter?.let { listingAdapter ->
                        val index = listingAdapter.items.indexOf(it)
                        if (index >= 0) {
                            listingAdapter.notifyItemChanged(index)
                        }
                    }
                }
            })
                    .addTo(disposeBag)
        }
    }

    /**
     * Called with the filter titles emitted by the view state
     */
    open fun onFiltersChanged(filters: List<String>) {}

    /**
     * Called from the adapter's update listener
     */
    open fun onLoadMore() {}

    /**
     * Apply the toolbar scroll behavior
     */
    fun applyToolbarScroll(recyclerView: RecyclerView, toolbar: Toolbar, toolbarHeight: Int = getToolbarHeight()) {
        // The property is copied to a local so the null check holds. Scrolling is applied only
        // when the list has at least one item, so an empty or missing adapter leaves the toolbar
        // untouched.
        val adapter = this.adapter
        if (adapter != null) {
            if (adapter.itemCount > 0) {
                setToolbarScrollableBehaviour(recyclerView, toolbar, false, toolbarHeight)
            }
        }
    }

    /**
     * Return the toolbar height
     */
    open fun getToolbarHeight(): Int = resources.getDimension(R.dimen.toolbar_height).toInt()

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, adapter-based calls such as applyToolbarScroll and selection rebinding do
        // nothing until onSetupViews runs again.
        adapter = null
        onDestroyView2()
    }

    /**
     * Called after the view and the adapter are dropped, for subclasses to drop what else holds
     * the view.
     */
    open fun onDestroyView2() {}

    /**
     * The toolbar scroll behaviour under the names the listing screens use.
     */
    fun setScrollBehaviour(recyclerView: RecyclerView, toolbar: Toolbar) = applyToolbarScroll(recyclerView, toolbar)

    /**
     * Same as setScrollBehaviour, with the default toolbar height.
     */
    fun setupToolbarElevation(recyclerView: RecyclerView, toolbar: Toolbar) = applyToolbarScroll(recyclerView, toolbar)

    /**
     * Same as setScrollBehaviour, with the default toolbar height.
     */
    fun linkToolbarToList(recyclerView: RecyclerView, toolbar: Toolbar) = applyToolbarScroll(recyclerView, toolbar)

    /**
     * Abstract property for the containing fragment's swipe refresh layout
     */
    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout

    val swipeRefreshLayout: SwipeRefreshLayout
        /**
         * The JVM name keeps this getter from clashing with the abstract getSwipeRefreshLayout.
         * Each read calls the subclass again.
         */
        @JvmName("swipeRefreshLayoutView") get() = getSwipeRefreshLayout()

    /**
     * Abstract property for the title display
     */
    abstract fun getTitleView(): TextView

    val titleView: TextView
        /**
         * Renamed on the JVM to avoid a clash with getTitleView. Each read delegates to the
         * subclass.
         */
        @JvmName("titleViewView") get() = getTitleView()

    /**
     * Abstract property for the containing fragment's back button
     */
    abstract fun getBackButton(): View

    val backButton: View
        /**
         * Renamed on the JVM to avoid a clash with getBackButton. Each read delegates to the
         * subclass.
         */
        @JvmName("backButtonView") get() = getBackButton()

    /**
     * Marks the container for the empty state display
     */
    abstract fun showEmptyState()

    /**
     * Marks the container for the loading state display
     */
    abstract fun showLoading(loading: Boolean)

    companion object {
        const val INITIAL_PAGE = 0
    }
}
