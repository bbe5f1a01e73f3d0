package app.core.base

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import app.home.swimlane2.SwimLaneContract
import app.navigation.NavigationManager
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import app.util.addTo

/**
 * Owns a single listing fragment and turns its view model's actions into navigation calls.
 */
abstract class ListingCoordinator<T : BaseListingFragment<SwimLaneContract, *>>(
        componentCallbacks: ComponentCallbacks,
        navigationManager: NavigationManager,
        coordinatorManager: StateHolder
)
    : BaseCoordinator<SwimLaneContract.SwimLaneAction>(componentCallbacks, navigationManager, coordinatorManager) {

    abstract fun createFragment(): T

    var fragment: T? = null

    val dismissRelay: PublishSubject<Unit> = PublishSubject()

    /**
     * Closed listing screens; each is taken off the screen stack.
     */
    private val dismissedFragments: PublishSubject<T> = PublishSubject<T>().apply {
        subscribe { navigationManager.dismiss(it) }
    }

    override fun createCoordinator(): DataSource<SwimLaneContract.SwimLaneAction> {
        // Keeping the instance in a local lets the returned data source still reach its view model
        // after fragment is cleared on dismiss.
        val created = createFragment()
        fragment = created
        showView(created)
        // requireNotNull throws IllegalArgumentException if the fragment has no view model yet.
        requireNotNull(created.viewModel).actions.subscribe(true, onError = ::handleOnError) {
            when(it) {
                is SwimLaneContract.SwimLaneAction.NoAction -> {
                    // NoAction means dismissal. The relay emits first, then fragment is cleared,
                    // then the old instance is passed on. A second NoAction still emits on the
                    // relay but passes nothing on.
                    dismissRelay.onNext(Unit)
                    val current = fragment
                    fragment = null
                    if (current != null) {
                        dismissedFragments.onNext(current)
                    }
                }
                is SwimLaneContract.SwimLaneAction.OpenBundle -> {
                    openBundle(it.content.documentId, it.origin)
                }
                is SwimLaneContract.SwimLaneAction.OpenPack -> {
                    // The action's origin is passed as openVideo.
                    openPackage(it.content.documentId, forceOpenOfferFlow = it.origin)
                }
                is SwimLaneContract.SwimLaneAction.OpenMovie -> {
                    openPackageAsset(it.content.documentId, it.origin)
                }
                is SwimLaneContract.SwimLaneAction.OpenChannel -> {
                    openChannel(it.content.documentId, it.origin)
                }
                is SwimLaneContract.SwimLaneAction.OpenPromotion -> {
                    openPromotion(it.promotion.documentId, it.origin)
                }
                else -> {
                    // Link actions are handled by the listing's own screen.
                }
            }
        }
        .addTo(disposeBag)
        return object : DataSource<SwimLaneContract.SwimLaneAction> {
            override val events: Observable<Unit> = dismissRelay
            // This getter re-reads the view model on every access instead of capturing actions
            // once.
            override val items: Observable<SwimLaneContract.SwimLaneAction>
                get() = requireNotNull(created.viewModel).actions
        }
    }
}
