package app.root.coordinator

import app.coordinator.BaseCoordinator
import app.events.OnboardingCoordinator
import app.home.coordinator.HomeContainerCoordinator
import app.landing.LandingCoordinator
import app.navigation.NavigationManager
import app.quadatra.QuadaTraCoordinator
import app.root.viewmodel.RootContract
import app.util.addTo
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfNever
import com.badoo.reaktive.observable.subscribe
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

/**
 * The first coordinator of the root activity: it opens the landing screen, tells the root view
 * model when the landing is done, and follows its effects: the home container for a link (asking
 * again once it closes), onboarding then login when no user may enter.
 */
class RootCoordinator(
    navigationManager: NavigationManager,
    private val stateHolder: StateHolder,
    private val activity: RootActivity
) : BaseCoordinator<RootContract.Effect>(activity, navigationManager, stateHolder) {

    public override fun createCoordinator(): DataSource<RootContract.Effect> {
        val viewModel = activity.rootViewModel

        attach(LandingCoordinator(componentCallbacks, navigationManager, stateHolder))
            .events
            .subscribe(onError = ::handleOnError) {
                viewModel.getEvents().onNext(RootContract.Event.Ready)
            }
            .addTo(disposeBag)

        viewModel.getEffects()
            .subscribe(onError = ::handleOnError) { effect ->
                when (effect) {
                    // The container closes on logout; the root view model is asked again.
                    is RootContract.Effect.Navigate -> attach(
                        HomeContainerCoordinator(componentCallbacks, navigationManager, stateHolder, effect.deeplinkBuilder)
                    ).events.subscribe(onError = ::handleOnError) {
                        viewModel.getEvents().onNext(RootContract.Event.Ready)
                    }.addTo(disposeBag)
                    RootContract.Effect.Unauthorised -> openLogin(viewModel)
                    RootContract.Effect.Idle -> {
                    }
                }
            }
            .addTo(disposeBag)

        return object : DataSource<RootContract.Effect> {
            override val items: Observable<RootContract.Effect> = viewModel.getEffects()

            // The root flow lasts as long as the activity.
            override val events: Observable<Unit> = observableOfNever()
        }
    }

    /**
     * Onboarding first, then the smart-card login; once logged in the root view model is asked
     * again.
     */
    private fun openLogin(viewModel: RootContract) {
        attach(OnboardingCoordinator(componentCallbacks, navigationManager, stateHolder))
            .events
            .subscribe(onError = ::handleOnError) {
                attach(QuadaTraCoordinator(componentCallbacks, navigationManager, stateHolder))
                    .events
                    .subscribe(onError = ::handleOnError) {
                        viewModel.getEvents().onNext(RootContract.Event.Ready)
                    }
                    .addTo(disposeBag)
            }
            .addTo(disposeBag)
    }
}
