/*
 * Coordinator for one notification. It resolves NotificationDetailFragment from Koin with the
 * notification as its parameter, shows it, and reacts to each destination that the fragment's view
 * model emits. On dismiss it emits Unit on the output stream and pushes the held detail fragment.
 * URL, deeplink and Sfv actions go to the base coordinator's openCustomTab, openDeeplink and
 * startSfv. The returned DataSource exposes the output stream as events and the view model's
 * destinations as items.
 */
package app.notification

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import d.a.a.a.a.b.state.StateHolder as CoordinatorManager
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.a.b.state.DataSource
import app.di.dsl.KoinHelper
import app.navigation.NavigationManager
import app.notification3.NotificationContract
import app.notification3.NotificationContract.NotificationAction
import app.rx.subscribeBy
import app.util.PluginHelper
import my.com.fendavel.melneza.core.data.entity.Notification
import com.badoo.reaktive.observable.Observable

class NotificationScreen(
    val notification: Notification,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<NotificationAction>(componentCallbacks, navigationManager, coordinatorManager) {

    private val outputEvents: PublishSubject<Unit> = PublishSubject()
    /**
     * Cleared on the first dismiss, so a later dismiss still emits the output event but pushes
     * nothing.
     */
    private var detailScreen: NotificationDetailFragment? = null

    override fun createCoordinator(): DataSource<NotificationAction> {
        val notificationScreen = KoinHelper.getKoin(componentCallbacks).get(
            NotificationDetailFragment::class,
            null
        ) {
            KoinHelper.parametersOf(notification)
        } as NotificationDetailFragment
        detailScreen = notificationScreen
        showView(notificationScreen)

        // requireNotNull throws IllegalArgumentException if the fragment has no view model at this
        // point.
        PluginHelper.addTo(
            (requireNotNull(notificationScreen.viewModel) as NotificationContract).observeDestination()
                .subscribeBy(onError = this::handleOnError, onNext = { action ->
                    when (action) {
                        is NotificationAction.DismissAction -> {
                            outputEvents.onNext(Unit)
                            detailScreen?.let { navigationManager.pushFragment(it) }
                            detailScreen = null
                        }
                        is NotificationAction.UrlAction -> openCustomTab(action.url, notificationScreen.requireActivity())
                        is NotificationAction.DeeplinkAction -> openDeeplink(action.deeplinkUrl)
                        is NotificationAction.SfvAction -> startSfv(action.sfvId, action.thumbnail, action.title)
                    }
                }),
            disposeBag
        )

        return object : DataSource<NotificationAction> {
            override val events: Observable<Unit>
                get() = outputEvents

            // The getter calls observeDestination again on every read instead of keeping one
            // stream.
            override val items: Observable<NotificationAction>
                get() = (requireNotNull(notificationScreen.viewModel) as NotificationContract).observeDestination()
        }
    }
}
