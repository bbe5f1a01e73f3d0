/*
 * Shows the video player screen and closes it once its view model reports Idle. createCoordinator
 * builds the fragment through Koin with sfvId, linearId and title, shows it, and returns a
 * DataSource. That DataSource's items are the view model's effects, and its events fire through
 * stateRelay on each dismissal.
 */
package app.player.listeners

import android.content.ComponentCallbacks
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.navigation.NavigationManager
import app.coordinator.BaseCoordinator
import app.util.addTo
import app.rx.subscribeWithErrorHandling
import app.sfv.player.SfvContract
import app.rx.BehaviorRelay
import app.rx.accept
import com.badoo.reaktive.subject.Relay
import com.badoo.reaktive.observable.Observable
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class VideoPlayerPresenter(
    private val sfvId: String,
    private val linearId: String?,
    private val title: String?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder,
) : BaseCoordinator<SfvContract.Effect>(
    componentCallbacks,
    navigationManager,
    coordinatorManager,
) {
    private var fragment: VideoPlayerFragment? = null
    private val stateRelay: Relay<Unit> = BehaviorRelay()

    override fun createCoordinator(): DataSource<SfvContract.Effect> {
        val screen = createScreen()
        return object : DataSource<SfvContract.Effect> {
            override val events: Observable<Unit>
                get() = stateRelay

            // Throws IllegalArgumentException if the screen's viewModel is null when items is
            // read.
            override val items: Observable<SfvContract.Effect>
                get() = (requireNotNull(screen.viewModel) as SfvContract).effects
        }
    }

    private fun createScreen(): VideoPlayerFragment {
        val screen = componentCallbacks.getKoin().get<VideoPlayerFragment> {
            parametersOf(
                sfvId,
                linearId,
                title,
            )
        }
        // Kept so the Idle handler can dismiss this exact fragment.
        fragment = screen
        showView(screen)

        (requireNotNull(screen.viewModel) as SfvContract)
            .effects
            .subscribeWithErrorHandling(
                true,
                onError = ::handleOnError,
            ) { state ->
                if (state == SfvContract.Effect.Idle) {
                    // Events are signalled before dismissing. The field is cleared before
                    // dismissing, so a repeated Idle finds null and nothing is dismissed twice.
                    stateRelay.accept(Unit)
                    val fragment = fragment
                    this.fragment = null
                    fragment?.let { navigationManager.dismiss(it) }
                }
            }
            .addTo(disposeBag)
        return screen
    }
}
