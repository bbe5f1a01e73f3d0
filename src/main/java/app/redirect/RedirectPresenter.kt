/*
 * Coordinates the top-up redirect screen: it resolves TopUpFragment from Koin with redirectUrl as
 * its parameter, shows it, and reacts to the view model's actions. Dismiss emits on doneSubject
 * and shows the held fragment through the navigation manager, while OpenApg opens its apgUrl. The
 * returned DataSource exposes doneSubject as its events and the actions stream as its items.
 */
package app.redirect

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import app.navigation.NavigationManager
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.topup.state.TopUpViewModel
import app.di.dsl.KoinHelper
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import app.util.addTo

class RedirectPresenter(
    val redirectUrl: String,
    componentsCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) :
    BaseCoordinator<TopUpViewModel.Action>(componentsCallbacks, navigationManager, coordinatorManager) {
    /**
     * Holds the fragment until the first Dismiss; later Dismiss actions still emit on doneSubject
     * but find null and show nothing.
     */
    var redirectView: TopUpFragment? = null
    val doneSubject: PublishSubject<Unit> = PublishSubject()

    override fun createCoordinator(): DataSource<TopUpViewModel.Action> {
        val callbacks = componentCallbacks
        // Resolves the fragment from the dependency container, passing the redirect URL
        val fragment = KoinHelper.getKoin(callbacks).get(TopUpFragment::class, null) { KoinHelper.parametersOf(redirectUrl) } as TopUpFragment
        redirectView = fragment
        showView(fragment)

        (requireNotNull(fragment.viewModel) as TopUpViewModel).actions
            .subscribe(true, onError = ::handleOnError) {
                // Dismiss is matched by equality as a single value and OpenApg by type; any other
                // action is ignored.
                if (it == TopUpViewModel.Action.Dismiss) {
                    doneSubject.onNext(Unit)
                    val current = redirectView
                    redirectView = null
                    if (current != null) {
                        navigationManager.show(current)
                    }
                } else if (it is TopUpViewModel.Action.OpenApg) {
                    openUrl(it.apgUrl)
                }
            }
            .addTo(disposeBag)

        return object : DataSource<TopUpViewModel.Action> {
            override val events: Observable<Unit>
                get() = doneSubject

            // Reads the captured fragment, not redirectView, so this stream stays available after
            // Dismiss clears the field.
            override val items: Observable<TopUpViewModel.Action>
                get() = (requireNotNull(fragment.viewModel) as TopUpViewModel).actions
        }
    }
}
