/*
 * Builds the home screen: a RecyclerView of swimlanes inside a pull-to-refresh layout, under a
 * collapsing toolbar that shows a card number, a balance text and a refresh menu item.
 * onSetupViews creates the adapter and attaches the view listeners. onSetupBindings hands the view
 * model one event object whose streams come from the adapter, local subjects and the lifecycle.
 * onBecomeActive subscribes to the view model's state streams and writes each emission into the
 * views. The event streams read the adapter when that object is built, so if the adapter is still
 * null they fall back to empty streams.
 */
package app.home

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coordinator.BaseFragment
import app.domain.DeepLink
import app.home.swimlane.PromotionProcessContract
import app.model.ContentSummary
import app.model.ErrorType
import app.model.SwimLaneConfig
import app.ui.binding2.FragmentHomeBinding
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.adapter.HomeAdapter
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableOfEmpty
import app.rx.bindTo
import app.util.addTo
import com.badoo.reaktive.subject.publish.PublishSubject as Trigger
import com.badoo.reaktive.subject.publish.PublishSubject as TriggerImpl

/**
 * Home screen listing the swimlanes, with a toolbar showing the smartcard
 * number and the wallet balance.
 */
class HomeFragment :
    BaseFragment<PromotionProcessContract, FragmentHomeBinding>() {

    /**
     * Nullable so onDestroyView can drop it; every read goes through a safe call, so once it is
     * null, updates that reach it do nothing.
     */
    private var adapter: HomeAdapter? = null

    /**
     * Public, so code holding the fragment can push requests; the view model only sees them after
     * throttleLast, so a burst within 1500 ms collapses to its last value.
     */
    val scrollToTopTrigger: Trigger<Unit> = TriggerImpl()

    private var retryTrigger: Trigger<Unit> = TriggerImpl()

    /**
     * Fed by both the swipe gesture and the refresh menu item, so the view model gets one
     * refreshes stream whatever the source.
     */
    private val refreshTrigger: Trigger<Unit> = TriggerImpl()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHomeBinding {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentHomeBinding.bind(inflater.inflate(R.layout.fragment_home, container, false))
    }

    override fun onSetupViews() {
        // Starts empty; rows arrive later through setItems in the configs binding.
        adapter = HomeAdapter(emptyList(), requireContext(), localizer)
        val layoutManager = LinearLayoutManager(requireContext())
        with(binding) {
            rvHome.adapter = adapter
            rvHome.layoutManager = layoutManager
            // Tells RecyclerView that adapter changes never resize the RecyclerView itself, so it
            // can skip measuring itself again on each change.
            rvHome.setHasFixedSize(true)
            // getDimension returns pixels as a float, and toInt truncates them; top and side
            // spacing keep their default of 0.
            rvHome.addItemDecoration(
                SpacingDecoration(
                    bottomSpacing = resources.getDimension(R.dimen.margin_xxxl).toInt(),
                ),
            )
            ViewCompat.setNestedScrollingEnabled(rvHome, true)
            toolbar.tvSmcText.text = localize("SMARTCARD")
            // The listener keeps this fragment so it can reach the private refreshTrigger.
            toolbar.toolbarWalletBalance.setOnMenuItemClickListener(HomeToolbarMenuListener(this@HomeFragment))
            srlHome.setOnRefreshListener { refreshTrigger.onNext(Unit) }
            srlHome.setColorSchemeResources(R.color.dark_green_blue)
        }
    }

    override fun onBecomeActive() {
        viewModel?.let { contract ->
            contract.state?.run {
                // Each emission replaces the whole list and calls notifyDataSetChanged, because
                // setItems gives the adapter no per-row change information. The list is then shown
                // and the loading view hidden.
                configs.bindTo(
                    onError = this@HomeFragment::handleOnError,
                    onNext = { configs ->
                        adapter?.run {
                            setItems(configs)
                            notifyDataSetChanged()
                        }
                        binding.rvHome.show(true)
                        binding.llHomeLoadingRoot.show(false)
                    },
                ).addTo(disposeBag)
                // Each completed event scrolls to the first row and expands the app bar with
                // animation.
                completedEvents.bindTo(
                    onError = this@HomeFragment::handleOnError,
                    onNext = {
                        with(binding) {
                            // Scroll to top
                            rvHome.scrollToPosition(0)
                            // Expand the toolbar again
                            binding.toolbar.appBar.setExpanded(true, true)
                        }
                    },
                ).addTo(disposeBag)
                // isEmpty, isLoading and isVisible all write srlHome.isRefreshing, so the spinner
                // shows whichever of them emitted last.
                isEmpty.bindTo(
                    onError = this@HomeFragment::handleOnError,
                    onNext = { isEmpty ->
                        binding.srlHome.isRefreshing = isEmpty
                    },
                ).addTo(disposeBag)
                // From here on, no onError handler is passed, unlike the three bindings above.
                isLoading.bindTo(
                    onNext = { isLoading ->
                        binding.llHomeLoadingRoot.visible(isLoading)
                        binding.rvHome.visible(!isLoading)
                        binding.srlHome.isRefreshing = isLoading
                    },
                ).addTo(disposeBag)
                // title and subtitle both call updateEmptyState, so a value on each stream means
                // two calls, each running showAlertDialog.
                title.bindTo(
                    onNext = { errorType ->
                        updateEmptyState(errorType)
                    },
                ).addTo(disposeBag)
                subtitle.bindTo(
                    onNext = { errorType ->
                        updateEmptyState(errorType)
                    },
                ).addTo(disposeBag)
                config.bindTo(
                    onNext = { config ->
                        with(adapter) {
                            // indexOf compares with equals. It yields -1 when the adapter is null
                            // or the config is not in the list, and then no row is refreshed. For
                            // example, a config at index 3 redraws only row 3.
                            val index = this?.items?.indexOf(config) ?: -1
                            if (index >= 0) {
                                this?.notifyItemChanged(index)
                            }
                        }
                    },
                ).addTo(disposeBag)
                message.bindTo(
                    onNext = { message ->
                        binding.toolbar.tvSmcNumber.text = message
                    },
                ).addTo(disposeBag)
                errorMessage.bindTo(
                    onNext = { errorMessage ->
                        binding.toolbar.tvBalance.text = errorMessage
                    },
                ).addTo(disposeBag)
                // Swaps the icon of the first menu item: the reload icon while isRefreshing is
                // true, the add icon otherwise.
                isRefreshing.bindTo(
                    onNext = { isRefreshing ->
                        val menuItem = binding.toolbar.toolbarWalletBalance.menu.getItem(MENU_ITEM_INDEX)
                        menuItem.setIcon(
                            if (isRefreshing) {
                                R.drawable.ic_reload
                            } else {
                                R.drawable.ic_add_circular
                            },
                        )
                    },
                ).addTo(disposeBag)
                isVisible.bindTo(
                    onNext = { isVisible -> binding.srlHome.isRefreshing = isVisible },
                ).addTo(disposeBag)
            }
        }
    }

    override fun onSetupBindings() {
        // The returned disposable joins disposeBag; with a null viewModel nothing is subscribed.
        viewModel?.processIntent(
            object : app.ui.home.SwimLaneView.SwimLaneViewEvent {
                override val positiveClicks: Observable<ErrorType> = this@HomeFragment.positiveClicks
                // The payload cast is unchecked: if a SEE_MORE event carries something other than
                // a SwimLaneConfig, a ClassCastException is raised inside the stream.
                override val seeMoreItems: Observable<SwimLaneConfig> = adapter?.eventSource
                    ?.filter { item -> item.event == SEE_MORE }
                    ?.map { it.payload as SwimLaneConfig } ?: observableOfEmpty()
                override val retryItems: Observable<SwimLaneConfig> = adapter?.eventSource
                    ?.filter { item -> item.event == CLICK_RETRY }?.map { it.payload as SwimLaneConfig } ?: observableOfEmpty()
                override val promoClicks: Observable<ContentSummary> = adapter?.itemClicks
                    ?.map { it.payload as ContentSummary }
                    ?: observableOfEmpty()
                // Each page selection is cast to Int, with the same unchecked-cast rule as the
                // payloads above.
                override val pageSelections: Observable<Int> = adapter?.pageSelections
                    ?.map { it as Int }
                    ?: observableOfEmpty()
                override val resumed: Observable<Unit> = observeResumed()
                override val retries: Observable<Unit> = retryTrigger.map { }
                override val refreshes = refreshTrigger
                override val scrollToTop = scrollToTopTrigger.throttleLast(
                    SCROLL_TO_TOP_THROTTLE_MS,
                )
                override val deepLink: Observable<DeepLink> = rootState
            },
        )?.addTo(disposeBag)
    }

    /**
     * The alert is always shown, but the list is swapped for the loading view only when the
     * adapter has zero items. With, say, four rows already on screen, the list stays visible.
     */
    private fun updateEmptyState(errorType: ErrorType) {
        showAlertDialog(errorType)
        adapter?.run {
            if (itemCount == 0) {
                with(binding) {
                    rvHome.visible(isVisible = false)
                    llHomeLoadingRoot.visible(isVisible = true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped with the view so it does not outlive it; onSetupViews builds a
        // new one when the view is created again.
        adapter = null
    }

    /**
     * Handles clicks on the toolbar menu.
     */
    private inner class HomeToolbarMenuListener(
        private val fragment: HomeFragment,
    ) : Toolbar.OnMenuItemClickListener {
        /**
         * Returns true only for R.id.refresh, consuming that click; false leaves other items to
         * other handlers.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.refresh -> {
                    fragment.refreshTrigger.onNext(Unit)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Spacing decoration for RecyclerView.
     *
     * @property topSpacing space above the first item
     * @property bottomSpacing space below every item but the last
     * @property middleSpacing space left and right of each item
     */
    private inner class SpacingDecoration(
        private val topSpacing: Int = 0,
        private val bottomSpacing: Int = 0,
        private val middleSpacing: Int = 0,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // With 5 items, position 0 gets topSpacing above and bottomSpacing below, positions 1
            // to 3 get bottomSpacing, and position 4 gets margin_xs instead. A child without an
            // adapter position yields -1 and counts as a middle item, except when itemCount is 0.
            val itemPosition = parent.getChildAdapterPosition(view)
            val isLastItem = itemPosition == state.itemCount - 1

            // Both sides get the same middleSpacing, which is 0 here since the caller leaves it at
            // its default.
            outRect.right = middleSpacing
            outRect.left = middleSpacing
            if (itemPosition == 0) {
                outRect.top = topSpacing
            }
            if (!isLastItem) {
                outRect.bottom = bottomSpacing
            } else {
                // The dimension is read from resources each time the last item is measured, not
                // stored like the other spacings.
                outRect.bottom =
                    resources.getDimension(R.dimen.margin_xs).toInt()
            }
        }
    }

    /**
     * Only used inside this fragment.
     */
    companion object {
        // Menu item index
        private const val MENU_ITEM_INDEX = 0

        // Throttle duration (in ms) for scroll to top event
        private const val SCROLL_TO_TOP_THROTTLE_MS = 1500L

        // Adapter event names
        private const val SEE_MORE = "SEE_MORE"
        /**
         * These strings must equal the event names the adapter emits, or the filters in
         * onSetupBindings pass nothing.
         */
        private const val CLICK_RETRY = "CLICK_RETRY"
    }
}
