package app.notifications.listing

import app.coordinator.BaseFragment
import app.domain.DeepLink
import app.notification.feature.NotificationView
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOf
import my.com.fendavel.melneza.databinding.FragmentNotificationListingBinding

/**
 * The list screen's views while its binding is set; reading them without a view throws.
 */
internal val FragmentNotificationListingBinding?.includeNotificationListingLoading get() = this!!.includeNotificationListingLoading
internal val FragmentNotificationListingBinding?.rvNotificationListing get() = this!!.rvNotificationListing
internal val FragmentNotificationListingBinding?.llNotificationEmpty get() = this!!.llNotificationEmpty
internal val FragmentNotificationListingBinding?.toolbarNotificationListing get() = this!!.toolbarNotificationListing
internal val FragmentNotificationListingBinding?.srlNotificationRefresh get() = this!!.srlNotificationRefresh
internal val FragmentNotificationListingBinding?.tvNotificationListingEmpty get() = this!!.tvNotificationListingEmpty

/**
 * The view model's state streams under the list screen's names: the three confirmation dialogs
 * (delete one, mark all read, delete all), the refresh that brings the list to its top, a
 * notification shown again after its delete was dismissed, and the two menu items' enabled flags.
 */
internal val NotificationView.ViewState.isLoading get() = loading()
internal val NotificationView.ViewState.listing get() = notifications()
internal val NotificationView.ViewState.isRefreshing get() = refreshing()
internal val NotificationView.ViewState.dialogs get() = current()
internal val NotificationView.ViewState.markAllReadDialogs get() = error()
internal val NotificationView.ViewState.deleteAllReadDialogs get() = selectedItem()
internal val NotificationView.ViewState.purges get() = forceUpdate()
internal val NotificationView.ViewState.notificationUpdates get() = notificationList()
internal val NotificationView.ViewState.isMarkAllReadEnabled get() = dialogVisible()
internal val NotificationView.ViewState.isDeleteAllReadEnabled get() = done()

/**
 * Emits once each time the screen's inputs are bound, i.e. each time the view starts.
 */
internal fun NotificationListingFragment.viewEvents(): Observable<Unit> = observableOf(Unit)

/**
 * The links the root activity receives.
 */
internal fun BaseFragment<*, *>.deepLinks(): Observable<DeepLink> = rootState
