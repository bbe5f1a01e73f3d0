/*
 * Shows the user's notifications in a list with pull-to-refresh, toolbar actions to mark all as
 * read or delete read ones, and swipe-to-delete on single rows. User actions go into
 * PublishSubjects, and onSetupBindings hands these to the view model as ViewIntents streams.
 * onBecomeActive subscribes to the view model's state streams and applies each one to views,
 * adding every subscription to disposeBag. onSetupViews creates the adapter and menu items that
 * those subscribers and the click intent use. If bindings are set up before the adapter exists,
 * clicks fall back to a stream that never emits.
 */
package app.notifications.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.coordinator.BaseFragment
import app.notification.feature.NotificationView
import app.model.ErrorType
import app.domain.DeepLink
import app.util.PluginHelper
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.a.b.adapter.swipe.SwipeDeleteCallback

import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.core.data.entity.Notification
import my.com.fendavel.melneza.databinding.FragmentNotificationListingBinding
import my.com.fendavel.melneza.presentation.common.adapter.NotificationAdapter

import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfNever
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable

class NotificationListingFragment : BaseFragment<NotificationView, FragmentNotificationListingBinding>() {
    /**
     * Each subject turns one user action into a stream: pull-to-refresh, the two menu items and
     * the swipe callback emit here, and onSetupBindings exposes them as intents.
     */
    private val refreshEvents: PublishSubject<Unit> = PublishSubject()
    private val markAllReadEvents: PublishSubject<Unit> = PublishSubject()
    private val deleteAllReadEvents: PublishSubject<Unit> = PublishSubject()
    private val swipeDeleteEvents: PublishSubject<Notification> = PublishSubject()

    /**
     * Set in onSetupViews and cleared in onDestroyView, so state updates after the view is gone
     * pass through ?. calls and do nothing.
     */
    private var notificationAdapter: NotificationAdapter? = null
    /**
     * Kept so the enabled-state subscribers can toggle the items; while they are null, those
     * emissions are ignored.
     */
    private var markAllReadItem: MenuItem? = null
    private var deleteAllReadItem: MenuItem? = null

    /**
     * Non-null access to binding that throws if the view is gone; it is only read when building
     * ScrollToTopObserver.
     */
    private val listingBinding: FragmentNotificationListingBinding
        get() = binding!!

    /**
     * Returns without subscribing when there is no view model or its state is null.
     */
    override fun onBecomeActive() {
        val state = viewModel?.state() ?: return
        PluginHelper.addTo(state.isLoading.subscribe { isLoading ->
            PluginHelper.setVisible(binding.includeNotificationListingLoading.root, isLoading)
        }, disposeBag)
        // Every emission shows the list, even a null one; a null listing leaves the empty view and
        // adapter untouched.
        PluginHelper.addTo(state.listing.subscribe { notifications ->
            PluginHelper.setVisible(binding.rvNotificationListing, true)
            if (notifications != null) {
                PluginHelper.setVisible(binding.llNotificationEmpty, notifications.isEmpty())
                notificationAdapter?.updateItems(notifications)
                // Only let the toolbar follow the list's scrolling once there are items
                if ((notificationAdapter?.itemCount ?: 0) > DEFAULT_INDEX)
                    setToolbarScrollableBehaviour(
                        binding.rvNotificationListing,
                        binding.toolbarNotificationListing.tbChannels,
                        true
                    )
            }
        }, disposeBag)
        PluginHelper.addTo(state.isRefreshing.subscribe { isRefreshing ->
            binding.srlNotificationRefresh.isRefreshing = isRefreshing
        }, disposeBag)
        // The three dialog sources share one display path, so dialogs appear in the order they
        // arrive.
        PluginHelper.addTo(merge(state.dialogs, state.markAllReadDialogs, state.deleteAllReadDialogs).subscribe { dialog ->
            showAlertDialog(dialog)
        }, disposeBag)
        // A purge re-expands the app bar and jumps to the first row; stream errors go to
        // handleOnError.
        PluginHelper.addTo(state.purges.subscribe(onError = ::handleOnError) {
            val purgedBinding = binding
            purgedBinding.toolbarNotificationListing.appBarLayout.setExpanded(true, true)
            purgedBinding.rvNotificationListing.scrollToPosition(0)
        }, disposeBag)
        // Matches the updated notification by equality and redraws only that row; indexOf returns
        // -1 when nothing matches, and that case is skipped.
        PluginHelper.addTo(state.notificationUpdates.subscribe { updated ->
            notificationAdapter?.items?.indexOf(updated)?.takeIf { it >= 0 }?.let { notificationAdapter?.notifyItemChanged(it) }
        }, disposeBag)
        PluginHelper.addTo(state.isMarkAllReadEnabled.subscribe { isEnabled ->
            markAllReadItem?.isEnabled = isEnabled
        }, disposeBag)
        PluginHelper.addTo(state.isDeleteAllReadEnabled.subscribe { isEnabled ->
            deleteAllReadItem?.isEnabled = isEnabled
        }, disposeBag)
    }


    /**
     * The view is inflated without being attached to container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNotificationListingBinding {
        return FragmentNotificationListingBinding.inflate(inflater, container, false)
    }

    /**
     * Wires every intent stream into the view model; the disposable it returns, if any, joins
     * disposeBag.
     */
    override fun onSetupBindings() {
        viewModel?.intents(object : ViewIntents {
            override val viewEvents: Observable<Unit> = this@NotificationListingFragment.viewEvents()
            override val refresh: Observable<Unit> = refreshEvents
            override val markAllRead: Observable<Unit> = markAllReadEvents
            override val deleteAllRead: Observable<Unit> = deleteAllReadEvents
            override val swipeDelete: Observable<Notification> = swipeDeleteEvents

            // Only adapter events tagged "click" become notification clicks, and their payload
            // must be a Notification or the cast throws. When the adapter does not exist yet,
            // observableOfNever() is used instead.
            override val notificationClicks: Observable<Notification> = notificationAdapter?.eventSource
                ?.filter { it.event == "click" }
                ?.map { it.payload as Notification } ?: observableOfNever<Notification>() as Observable<Notification>
            override val positiveClicks: Observable<ErrorType> = this@NotificationListingFragment.positiveClicks
            override val negativeClicks: Observable<ErrorType> = this@NotificationListingFragment.negativeClicks

            override val deepLinks: Observable<DeepLink> = this@NotificationListingFragment.deepLinks()
        })?.let { PluginHelper.addTo(it, disposeBag) }
    }

    /**
     * Menu items are added with Menu.NONE ids, so each one gets its own click listener rather than
     * being told apart by id.
     */
    override fun onSetupViews() {
        binding.apply {
            toolbarNotificationListing.tvToolbarTitle.text = localize("HOME_CONTAINER_BOTTOM_BAR_NOTIFICATION")

            markAllReadItem = toolbarNotificationListing.tbChannels.menu.add(
                Menu.NONE, Menu.NONE, Menu.NONE, localize("DIALOG_MARK_ALL_READ_NOTIFICATION_TITLE")
            )
            markAllReadItem?.setOnMenuItemClickListener {
               markAllReadEvents.onNext(Unit)
               true
            }

            deleteAllReadItem = toolbarNotificationListing.tbChannels.menu.add(
                Menu.NONE, Menu.NONE, Menu.NONE, localize("DIALOG_DELETE_ALL_READ_NOTIFICATION_TITLE")
            )
            deleteAllReadItem?.setOnMenuItemClickListener {
                deleteAllReadEvents.onNext(Unit)
                true
            }

            // Refresh only emits an event; the spinner is switched off by the isRefreshing
            // subscription.
            srlNotificationRefresh.setOnRefreshListener { refreshEvents.onNext(Unit) }
            srlNotificationRefresh.setColorSchemeResources(R.color.dark_green_blue)
            rvNotificationListing.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            // Starts empty and is filled by the listing subscription.
            notificationAdapter = NotificationAdapter(emptyList(), context, localizer)
            rvNotificationListing.adapter = notificationAdapter
            // The callback gets the fragment so it can read the adapter's items and emit into
            // swipeDeleteEvents.
            val touchHelper = ItemTouchHelper(NotificationSwipeCallback(context, this@NotificationListingFragment))
            touchHelper.attachToRecyclerView(rvNotificationListing)

            tvNotificationListingEmpty.text = localize("NOTIFICATION_LISTING_EMPTY_MESSAGE")
        }

        // Registered after the adapter is assigned, so any later insertion scrolls the list to the
        // top.
        notificationAdapter?.registerAdapterDataObserver(ScrollToTopObserver(listingBinding))
    }

    /**
     * Drops the adapter so it does not outlive the view; onSetupViews creates a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        notificationAdapter = null
    }

    /**
     * On any insertion, jumps to position 0 whatever the range: 2 items inserted at position 5
     * still scroll to the top.
     */
    private class ScrollToTopObserver(private val binding: FragmentNotificationListingBinding)
        : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            binding.rvNotificationListing.scrollToPosition(DEFAULT_INDEX)
        }

    }

    /**
     * Turns swipes into delete events; dragging is disabled because onMove always returns false.
     */
    private class NotificationSwipeCallback(context: Context?, private val nav: NotificationListingFragment)
        : SwipeDeleteCallback(context) {

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // adapterPosition can be -1 when the row is detached, and getOrNull then gives null,
            // so no event is sent; the adapter itself is not changed here.
            val notification = nav.notificationAdapter?.items?.getOrNull(viewHolder.adapterPosition) as Notification?
            if (notification != null)
                nav.swipeDeleteEvents.onNext(notification)
        }
    }

    /**
     * The list screen's inputs under the names NotificationPresenter reads: the view's start, the
     * menu's delete-all and mark-all-read, a swipe deletes one notification, a dialog's positive
     * button confirms and its negative button dismisses, and a notifications link reloads.
     */
    interface ViewIntents : NotificationView.Intent {
        /**
         * Each alias is a getter that reads the underlying Intent property on every access, so
         * both names return the same stream.
         */
        val viewCreated: Observable<Unit>
            get() = viewEvents
        val deleteAllClicks: Observable<Unit>
            get() = deleteAllRead
        val markAllReadClicks: Observable<Unit>
            get() = markAllRead
        val deleteClicks: Observable<Notification>
            get() = swipeDelete
        val dialogConfirms: Observable<ErrorType>
            get() = positiveClicks
        val dialogDismisses: Observable<ErrorType>
            get() = negativeClicks
        val refreshes: Observable<Unit>
            get() = refresh
        val appEvents: Observable<DeepLink>
            get() = deepLinks
    }

    private companion object {
        /**
         * Used both as the top scroll position and as the item-count threshold.
         */
        const val DEFAULT_INDEX = 0
    }
}
