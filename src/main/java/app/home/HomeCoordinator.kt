/*
 * Builds the home screen's coordinator. It resolves HomeFragment from Koin, subscribes to the
 * PromotionEvent stream of that fragment's view model, and turns each event into either a child
 * coordinator passed to attachCoordinator or a call to a navigation helper inherited from
 * BaseCoordinator. The subscription is stored in disposeBag, so its lifetime follows that bag. The
 * returned DataSource reads the view model's events afresh on every access to items and exposes
 * dismissSubject as its events. Because view is lateinit and is assigned only inside
 * createCoordinator, every path that reaches viewOf depends on createCoordinator having run first.
 */
package app.home

import android.content.ComponentCallbacks
import app.channel.listing.SwimLaneCoordinator
import app.coordinator.BaseCoordinator
import app.melneza.header.HeaderCoordinator
import app.home.swimlane.PromotionProcessContract
import app.home.swimlane.PromotionProcessContract.PromotionEvent
import app.movielisting.MovieListingScreen
import app.swimlane.SwimLaneViewModel
import com.badoo.reaktive.subject.publish.PublishSubject
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.di.dsl.KoinHelper
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import app.util.addTo

class HomeCoordinator(componentCallbacks: ComponentCallbacks,
                      navigationManager: NavigationManager,
                      coordinatorManager: StateHolder)
    : BaseCoordinator<PromotionEvent>(componentCallbacks, navigationManager, coordinatorManager) {

    /**
     * Assigned only in createCoordinator; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: HomeFragment

    /**
     * Handed out as the events stream of the DataSource returned by createCoordinator.
     */
    val dismissSubject: PublishSubject<Unit> = PublishSubject()

    companion object {
        private val TAG = HomeCoordinator::class.java.simpleName

        // Reads the lateinit view, so it carries the same must-be-assigned precondition.
        private fun HomeCoordinator.viewOf() = view
    }

    override fun createCoordinator(): DataSource<PromotionEvent> {
        // The result is cast to HomeFragment, so a Koin binding of another type fails here with
        // ClassCastException.
        view = KoinHelper.getKoin(componentCallbacks)
                .get(HomeFragment::class, null, null) as HomeFragment
        // A missing view model stops creation before any subscription is made.
        val model = (viewOf().viewModel
                ?: throw IllegalArgumentException("Required value was null."))
        val events = (model as PromotionProcessContract).events

        // Each event is matched by type, and errors from the stream go to handleOnError instead of
        // being thrown.
        val unitObservable = events.subscribe(true, onError = this::handleOnError) {
            when (it) {
                is PromotionEvent.ShowDetails -> {
                    // The tapped item's title becomes the child's first argument, and the child
                    // shares this coordinator's callbacks, navigation manager and state holder;
                    // the ShowTerms, ShowReceipt and ShowHelp branches build their children the
                    // same way.
                    attachCoordinator(SwimLaneCoordinator(
                            it.item.title,
                            componentCallbacks,
                            navigationManager,
                            coordinatorManager
                    ))
                }
                is PromotionEvent.ShowTerms -> {
                    val context: ComponentCallbacks = componentCallbacks
                    val manager = navigationManager
                    val stateHolder = coordinatorManager
                    attachCoordinator(MovieListingScreen(
                            it.item.title,
                            context,
                            manager,
                            stateHolder
                    ))
                }
                is PromotionEvent.ShowSummary -> {
                    openStatic(it.item.title)
                }
                is PromotionEvent.ShowReceipt -> {
                    val str = it.item.title
                    val context = componentCallbacks
                    val manager = navigationManager
                    val stateHolder = coordinatorManager
                    attachCoordinator(HeaderCoordinator(
                            str,
                            context,
                            manager,
                            stateHolder
                    ))
                }
                is PromotionEvent.ShowHelp -> {
                    val str = it.item.title
                    val context = componentCallbacks
                    val manager = navigationManager
                    val stateHolder = coordinatorManager
                    attachCoordinator(SwimLaneViewModel(
                            str,
                            context,
                            manager,
                            stateHolder
                    ))
                }
                is PromotionEvent.ShowError -> {
                    // The error is bound against the current fragment, with null as the second
                    // argument.
                    bindView(it.error, null, viewOf())
                }
                is PromotionEvent.OpenBundle -> {
                    val bundle = it.item.id
                    // The title comes from the event's swim lane and falls back to an empty string
                    // when the event has none; the four branches below follow the same
                    // id-plus-title pattern.
                    val title = it.swimLane?.titleBm ?: ""
                    openBundle(bundle, title)
                }
                is PromotionEvent.OpenPromotion -> {
                    val promotion = it.item.id
                    val title = it.swimLane?.titleBm ?: ""
                    openPromotion(promotion, title)
                }
                is PromotionEvent.OpenAfab -> {
                    val promotion = it.item.id
                    val title = it.swimLane?.titleBm ?: ""
                    openPackageAsset(promotion, title)
                }
                is PromotionEvent.OpenPack -> {
                    val promotion = it.item.id
                    val title = it.swimLane?.titleBm ?: ""
                    openPackage(promotion, title)
                }
                is PromotionEvent.OpenChannel -> {
                    val channel = it.item.id
                    val title = it.swimLane?.titleBm ?: ""
                    openChannel(channel, title)
                }
                is PromotionEvent.OpenUrl -> {
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // when the event arrives.
                    openCustomTab(it.url, viewOf().requireActivity())
                }
                is PromotionEvent.OpenLink -> {
                    openUrl(it.link)
                }
                is PromotionEvent.OpenDeeplink -> {
                    openDeeplink(it.deeplink)
                }
                is PromotionEvent.Dismiss -> {
                    // Dismissal is handled as a redirect to a fixed home route.
                    startRedirect("app://home")
                }
                else -> Unit
            }
        }
        unitObservable.addTo(disposeBag)

        return object : DataSource<PromotionEvent> {
            override val items: Observable<PromotionEvent>
                get() {
                    // The getter re-resolves the view model on every read, so it throws if the
                    // fragment's view model is null at that moment.
                    val model = (viewOf().viewModel
                            ?: throw IllegalArgumentException("Required value was null."))
                    return (model as PromotionProcessContract).events
                }
            override val events = dismissSubject
        }
    }
}
