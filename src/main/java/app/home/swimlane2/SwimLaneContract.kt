/*
 * Declares what a swim lane presenter offers its screen: state streams to render, a handle method
 * that wires the screen's events and returns the Disposable holding those subscriptions, and an
 * actions stream of navigation requests. SwimLaneAction lists where an item click can lead, and
 * NoAction stands for events that lead nowhere. Each navigating action carries the content or link
 * it was built from, plus the lane title where the screen shows one.
 */
package app.home.swimlane2

import app.base.ViewModelMarker
import app.model.BundleCard
import app.model.ChannelSummary
import app.model.ContentSummary
import app.model.EntitledPromotion
import app.model.ErrorType
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromotionSummary
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface SwimLaneContract : ViewModelMarker {

    /**
     * SwimLanePresenter builds a new state object on each read, and its title is fixed at that
     * moment.
     */
    val viewState: SwimLaneContract.SwimLaneState

    fun handle(viewEvent: SwimLaneContract.SwimLaneViewEvent): Disposable
    val actions: Observable<SwimLaneContract.SwimLaneAction>

    interface SwimLaneViewEvent : app.ui.swimlane.SwimLaneScreen.ViewEvents

    interface SwimLaneState {
        val loading: Observable<Boolean>
        val unexpectedError: Observable<ErrorType>
        val errorState: Observable<ErrorType>
        val title: Observable<String>
        val retrying: Observable<Boolean>
        val items: Observable<List<ContentSummary>>
        /**
         * Starts as null in SwimLanePresenter and changes only when a playback position arrives
         * while a promotion is current.
         */
        val selection: Observable<EntitledPromotion?>
        val filterTitles: Observable<List<String>>
    }

    sealed class SwimLaneAction {

        object NoAction : SwimLaneContract.SwimLaneAction()

        class OpenChannel(val channel: ChannelSummary, val swimLaneTitle: String) : SwimLaneContract.SwimLaneAction()

        class OpenMovie(val movie: PackageCard, val swimLaneTitle: String) : SwimLaneContract.SwimLaneAction()

        /**
         * hasCurrent is true when a promotion was current at the moment of the click.
         */
        class OpenPack(val pack: OfferSummary, val swimLaneTitle: String, val hasCurrent: Boolean) : SwimLaneContract.SwimLaneAction()

        class OpenBundle(val bundle: BundleCard, val headerTitle: String) : SwimLaneContract.SwimLaneAction()

        class OpenPromotion(val promotion: PromotionSummary, val headerTitle: String) : SwimLaneContract.SwimLaneAction()

        class OpenWebview(val url: String) : SwimLaneContract.SwimLaneAction()

        class OpenExternalBrowser(val url: String) : SwimLaneContract.SwimLaneAction()

        class OpenExternal(val deeplink: String) : SwimLaneContract.SwimLaneAction()

        class OpenInApp(val deeplink: String) : SwimLaneContract.SwimLaneAction()
    }
}
