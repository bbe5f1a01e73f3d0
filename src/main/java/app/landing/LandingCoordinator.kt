/*
 * Shows the landing screen and turns the launch actions from its view model into navigation.
 * createCoordinator gets the fragment from the Koin scope of componentCallbacks and shows it. It
 * then subscribes to the view model's state: Retry and Dismiss push a Unit on closeSignal and then
 * call finish(), Close goes back and OpenUrl opens the link. The returned DataSource exposes that
 * state stream as items and closeSignal as events.
 */
package app.landing

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import app.navigation.NavigationManager
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.util.addTo
import app.landing2.LaunchContract
import app.landing2.LaunchContract.LaunchAction
import app.rx.subscribeBy
import org.koin.android.ext.android.get
import com.badoo.reaktive.observable.Observable

class LandingCoordinator(
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : BaseCoordinator<LaunchAction>(componentCallbacks, navigationManager, coordinatorManager) {

    /**
     * A PublishSubject keeps no replay, so only subscribers attached before a Retry or Dismiss
     * receive the signal.
     */
    val closeSignal: PublishSubject<Unit> = PublishSubject()

    override fun createCoordinator(): DataSource<LaunchAction> {
        val fragment = componentCallbacks.get<LandingFragment>()

        // An IllegalStateException from the fragment transaction is only printed, so setup carries
        // on and the state subscription below is still made.
        try {
            navigationManager.showFragment(fragment)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // Throws IllegalArgumentException if the fragment has no view model yet.
        val viewModel = requireNotNull(fragment.viewModel)
        (viewModel as LaunchContract).observeState().subscribeBy(
            onError = ::handleOnError,
            onNext = {
                with(navigationManager) {
                    when (it) {
                        LaunchAction.Retry -> closeSignal.onNext(Unit).apply { finish() }
                        LaunchAction.Dismiss -> closeSignal.onNext(Unit).apply { finish() }
                        LaunchAction.Close -> navigateBack()
                        is LaunchAction.OpenUrl -> this@LandingCoordinator.openUrl(it.url)
                    }
                }
            }
        ).addTo(disposeBag)

        // items calls observeState again on each read instead of sharing the subscription above,
        // and it fails the same way if the view model is null by then.
        return object : DataSource<LaunchAction> {
            override val items: Observable<LaunchAction>
                get() = (requireNotNull(fragment.viewModel) as LaunchContract)
                    .observeState()

            override val events: Observable<Unit> = closeSignal
        }
    }

    companion object {
        private val TAG = LandingCoordinator::class.java.simpleName
    }
}
