/*
 * Shows the shout-out fragment and ends it when its view model's state says so. createCoordinator
 * resolves the fragment through Koin, keeps and shows it, then subscribes to the state; a
 * dismissed or playing state emits on dismissEvent and dismisses the kept fragment, and playing
 * first calls openHeaderOnly. The returned DataSource exposes dismissEvent as its events and that
 * same state as its items.
 */
package app.melneza.shoutout

import android.content.ComponentCallbacks
import app.home.shoutout.ShoutoutContract
import app.home.shoutout.ShoutoutContract.ShoutoutState
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.navigation.NavigationManager
import app.coordinator.BaseCoordinator
import app.util.addTo
import org.koin.android.ext.android.get
import app.rx.subscribeBy

class MelneZaShoutOutCoordinator(
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : BaseCoordinator<ShoutoutState>(componentCallbacks, navigationManager, coordinatorManager) {

    var fragment: MelneZaShoutOutFragment? = null

    val dismissEvent: PublishSubject<Unit> = PublishSubject()

    override fun createCoordinator(): DataSource<ShoutoutState> {
        val model = componentCallbacks.get<MelneZaShoutOutFragment>().also {
            fragment = it
            showView(it)
        }

        // requireNotNull throws IllegalArgumentException if the fragment has no view model; the
        // subscription is added to disposeBag.
        requireNotNull(model.viewModel).state.subscribeBy(true, onError = ::handleOnError) {
            when (it) {
                ShoutoutState.ShoutoutStateDismissed -> {
                    dismissEvent.onNext(Unit)
                    // Clearing the field before dismissing means a second ending state finds null
                    // and does not dismiss the same fragment twice.
                    val current = fragment
                    fragment = null
                    current?.run(navigationManager::dismiss)
                }
                ShoutoutState.ShoutoutStatePlaying -> {
                    openHeaderOnly()
                    dismissEvent.onNext(Unit)
                    val current = fragment
                    fragment = null
                    current?.run(navigationManager::dismiss)
                }
            }
        }.addTo(disposeBag)

        return object : DataSource<ShoutoutState> {
            override val events = dismissEvent
            override val items = requireNotNull(model.viewModel).state
        }
    }
}

/** The shout-out's states, as the coordinator reads them. */
private val ShoutoutContract.state
    get() = getState()
