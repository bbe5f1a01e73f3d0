/*
 * Builds the coordinator for the notification list: it fetches the fragment from Koin, stores it,
 * and subscribes to the view model's effects. Each ShowNotification effect attaches a
 * NotificationDetailCoordinator for that notification, and other effects are ignored. The returned
 * Ravelin exposes reloadEvents as its events and the view model's effects as its items.
 */
package app.notifications.listing

import android.content.ComponentCallbacks

import app.coordinator.BaseCoordinator
import d.a.a.a.a.b.state.StateHolder as CoordinatorManager
import app.coordinator.manager.Ravelin
import app.navigation.NavigationManager
import app.notification.feature.NotificationView.Effect
import app.notification.feature.NotificationView.Effect.ShowNotification
import app.notifications.detail.NotificationDetailCoordinator
import app.di.dsl.KoinHelper

import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import app.util.PluginHelper

class NotificationListingPresenter(
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<Effect>(componentCallbacks, navigationManager, coordinatorManager) {

    /**
     * Assigned only in createCoordinator; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: NotificationListingFragment
    private val reloadEvents: PublishSubject<Unit> = PublishSubject()

    override fun createCoordinator(): Ravelin<Effect> {
        val listingFragment = KoinHelper.getKoin(componentCallbacks)
            .get(NotificationListingFragment::class, null, null) as NotificationListingFragment
        fragment = listingFragment
        // requireNotNull throws IllegalArgumentException if the fragment has no view model yet;
        // stream errors go to handleOnError.
        PluginHelper.addTo(requireNotNull(listingFragment.viewModel).effects().subscribe(onError = ::handleOnError) { effect ->
            if (effect is ShowNotification) {
                attachCoordinator(
                    NotificationDetailCoordinator(effect.notification, componentCallbacks, navigationManager, coordinatorManager)
                )
            }
        }, disposeBag)
        return object : Ravelin<Effect> {
            override val events: Observable<Unit> = reloadEvents
            // A getter rather than a stored value, so effects() is called again on each read.
            override val items: Observable<Effect> get() =
                requireNotNull(listingFragment.viewModel).effects()
        }
    }
}
