package app.player.listeners

import android.content.ComponentCallbacks
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.navigation.NavigationManager
import app.coordinator.BaseCoordinator
import app.util.addTo
import app.rx.subscribeWithErrorHandling
import app.sfv.player.SfvContract
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

/**
 * Coordinator that shows the player fragment and closes it once its view model reports Idle.
 */
class VideoPlayerPresenter(
    private val sfvId: String,
    private val secondaryId: String?,
    private val tertiaryId: String?,
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder,
) : BaseCoordinator<SfvContract.Effect>(
    componentCallbacks,
    navigationManager,
    coordinatorManager,
) {
    private var fragment: VideoPlayerFragment? = null
    private val stateRelay: Relay<Unit> = BehaviorRelay.create()

    override fun createCoordinator(): DataSource<SfvContract.Effect> {
        // Shows the fragment and starts watching its state before the data source is returned.
        val screen = createScreen()
        return object : DataSource<SfvContract.Effect> {
            override val events: Observable<Unit>
                get() = stateRelay

            override val items: Observable<SfvContract.Effect>
                get() = (requireNotNull(screen.viewModel) as SfvContract).state()
        }
    }

    private fun createScreen(): VideoPlayerFragment {
        // The three ids are passed in this order as the fragment's injection parameters.
        val screen = componentCallbacks.getKoin().get<VideoPlayerFragment> {
            parametersOf(
                sfvId,
                secondaryId,
                tertiaryId,
            )
        }
        fragment = screen
        showView(screen)

        (requireNotNull(screen.viewModel) as SfvContract)
            .state()
            .subscribeWithErrorHandling(
                true,
                onError = ::handleOnError,
            ) { state ->
                if (state == SfvContract.Effect.Idle) {
                    // The field is cleared before closing, so a repeated Idle closes the fragment
                    // only once.
                    stateRelay.accept(Unit)
                    val fragment = fragment
                    this.fragment = null
                    fragment?.let { closeViewRelay.accept(it) }
                }
            }
            .addTo(disposeBag)
        return screen
    }
}
