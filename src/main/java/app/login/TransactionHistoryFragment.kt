/*
 * Renders the transaction history list. createBinding inflates the layout into a
 * ListingRefreshBinding, onSetupViews creates the adapter and refresh handler, onSetupBindings
 * hands the view model its input streams, and onBecomeActive subscribes to the view model's state
 * to drive the list, spinner, dialogs and empty placeholder. Every subscription is added to
 * disposeBag. getBinding forces binding to be non-null, so any member that calls it while no
 * binding exists throws NullPointerException.
 */
package app.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coordinator.BaseFragment
import app.transaction.TransactionContract
import app.ui.binding2.ListingRefreshBinding
import app.ui.binding2.ToolbarBinding
import app.util.PluginHelper
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.adapter.TransactionHistoryAdapter
import app.ui.binding.clicks
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import app.util.addTo

class TransactionHistoryFragment : BaseFragment<TransactionContract, ListingRefreshBinding>() {

    val refreshSubject: PublishSubject<Unit> = PublishSubject()
    /**
     * Created in onSetupViews and cleared in onDestroyView; because updateItems is reached through
     * a safe call, item lists that arrive while it is null are never shown.
     */
    var adapter: TransactionHistoryAdapter? = null

    companion object {
        private fun TransactionHistoryFragment.getBinding() = (binding!! as ListingRefreshBinding)
    }

    override fun onSetupBindings() {
        // A null view model skips all wiring, while a non-null one that is not a
        // TransactionContract throws ClassCastException.
        val model = viewModel as TransactionContract?
        if (model != null) {
            val subscription = model.handleEvent(object : LoginViewEvent {

                // Both an expired timeout and a back-button click count as back; NoOpLongHandler
                // maps each timeout Long to Unit so the two streams share a type.
                override val backEvents = merge(*arrayOf<Observable<Unit>>(
                        observeTimeout().map(NoOpLongHandler),
                        getBinding().toolbar.backButton.clicks()
                ))
                override val resumedEvents = observeResumed()
                override val refreshEvents = refreshSubject
                override val positiveEvents = positiveClicks
                override val negativeEvents = negativeClicks

                override val rootStateEvents = getRootState()
            })
            // handleEvent may return null, in which case there is nothing to dispose.
            if (subscription != null) {
                subscription.addTo(disposeBag)
            }
        }
    }

    override fun onBecomeActive() {
        val item = viewModel as TransactionContract?
        if (item != null) {
            val state = item.state
            if (state != null) {
                // Errors and history events alike are shown through showAlertDialog2.
                merge(state.errorEvents, state.historyEvents).subscribe {
                    showAlertDialog2(it)
                }.addTo(disposeBag)

                state.isLoading.subscribe {
                    // isLoading and isRefreshing both set the same spinner, so the latest emission
                    // from either wins; for example, isLoading true followed by isRefreshing false
                    // leaves the spinner hidden.
                    getBinding().refreshLayout.isRefreshing = it
                    // Every loading emission, true or false, hides the empty placeholder, and only
                    // isEmpty shows it again.
                    PluginHelper.setVisible(getBinding().container, false)
                }.addTo(disposeBag)

                state.isRefreshing.subscribe {
                    getBinding().refreshLayout.isRefreshing = it
                }.addTo(disposeBag)

                state.items.subscribe {
                    adapter?.updateItems(it)
                    // The list is visible only when it has items, so an empty list hides the
                    // recycler.
                    PluginHelper.setVisible(getBinding().recycler, it.isNotEmpty())
                    setToolbarScrollableBehaviour(getBinding().recycler, getBinding().toolbar.channelsToolbar)
                }.addTo(disposeBag)

                state.isLoadingMore.subscribe {
                    // Shown only while isLoadingMore is true.
                    PluginHelper.setVisible(getBinding().scrollView, it)
                }.addTo(disposeBag)

                state.isEmpty.subscribe {
                    PluginHelper.setVisible(getBinding().container, it)
                }.addTo(disposeBag)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ListingRefreshBinding {
        // Inflated with attachToRoot false, so group only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_transaction_history, group, false)
        // Tracks the id being looked up so a missing view can be reported by name.
        var id = R.id.llTransactionHistoryEmpty
        // Each lookup runs only if the previous view was found, so id ends up holding the first
        // missing one.
        val container = view.findViewById<LinearLayout>(R.id.llTransactionHistoryEmpty)
        if (container != null) {
            id = R.id.nsvTransactionHistoryLoadingRoot
            val scrollView = view.findViewById<NestedScrollView>(R.id.nsvTransactionHistoryLoadingRoot)
            if (scrollView != null) {
                id = R.id.rvTransactionHistory
                val recycler = view.findViewById<RecyclerView>(R.id.rvTransactionHistory)
                if (recycler != null) {
                    id = R.id.srlTransactionHistoryRefresh
                    val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.srlTransactionHistoryRefresh)
                    if (refreshLayout != null) {
                        id = R.id.toolbar
                        val toolbarView = view.findViewById<View>(R.id.toolbar)
                        if (toolbarView != null) {
                            val toolbar = ToolbarBinding.bind(toolbarView)
                            id = R.id.tvTransactionHistoryEmpty
                            val emptyText = view.findViewById<TextView>(R.id.tvTransactionHistoryEmpty)
                            if (emptyText != null) {
                                // The root is cast to ConstraintLayout, which throws
                                // ClassCastException if the layout's root is another type.
                                return ListingRefreshBinding(
                                        view as ConstraintLayout,
                                        container,
                                        scrollView,
                                        recycler,
                                        refreshLayout,
                                        toolbar,
                                        emptyText
                                )
                            }
                        }
                    }
                }
            }
        }
        // For example, if rvTransactionHistory is absent, id stops at that id, so the message
        // names that view and the later lookups never run.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onSetupViews() {
        // Starts with an empty list, which state.items fills later.
        adapter = TransactionHistoryAdapter(emptyList(), context, localizer)
        getBinding().recycler.adapter = adapter

        getBinding().toolbar.titleView.text = localize("TRANSACTION_HISTORY")

        // Each pull-to-refresh gesture emits one Unit, which the view model receives as
        // refreshEvents.
        getBinding().refreshLayout.setOnRefreshListener {
            refreshSubject.onNext(Unit)
        }

        getBinding().emptyText.text = localize("TRANSACTION_HISTORY_EMPTY")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drop the adapter reference once super.onDestroyView() has run.
        adapter = null
    }
}
