package app.home.swimlane2

import app.base.ViewModelMarker
import app.domain.DeepLink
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

/**
 * Contract between a swim lane screen and its presenter: viewState exposes the observable state,
 * handle wires one set of view events, and actions carries navigation requests out.
 */
interface SwimLaneContract : ViewModelMarker {

    val viewState: SwimLaneContract.SwimLaneState

    fun handle(viewEvent: SwimLaneContract.SwimLaneViewEvent): Disposable
    val actions: Observable<SwimLaneContract.SwimLaneAction>

    /**
     * What a listing screen sends: back or timeout, item clicks, the error dialog buttons, links
     * reaching the screen, resumes, pull-to-refresh and the filter query.
     */
    interface SwimLaneViewEvent {
        val dismiss: Observable<Unit>
        val itemClicks: Observable<ContentSummary>
        val negative: Observable<ErrorType>
        val positive: Observable<ErrorType>
        val deepLinks: Observable<DeepLink>
        val resumed: Observable<Unit>
        val refresh: Observable<Unit>
        val query: Observable<String>

        // The presenter's names for the same streams
        val subtitleClicks: Observable<Unit> get() = dismiss
        val errorDismissals: Observable<ErrorType> get() = negative
        val errorRetries: Observable<ErrorType> get() = positive
        val viewShown: Observable<Unit> get() = resumed
        val retryClicks: Observable<Unit> get() = refresh
        val filterSelections: Observable<String> get() = query
    }

    interface SwimLaneState {
        val loading: Observable<Boolean>
        val unexpectedError: Observable<ErrorType>
        val errorState: Observable<ErrorType>
        val title: Observable<String>
        val retrying: Observable<Boolean>
        val items: Observable<List<ContentSummary>>
        val selection: Observable<EntitledPromotion?>
        val filterTitles: Observable<List<String>>
    }

    sealed class SwimLaneAction {

        /**
         * Emitted for deep links, subtitle clicks and error dismissals, so those events still
         * reach actions without opening anything.
         */
        object NoAction : SwimLaneContract.SwimLaneAction()

        class OpenChannel(val channel: ChannelSummary, val swimLaneTitle: String) : SwimLaneContract.SwimLaneAction()

        class OpenMovie(val movie: PackageCard, val swimLaneTitle: String) : SwimLaneContract.SwimLaneAction()

        /**
         * hasCurrent is true when the presenter held a current promotion at the moment of the
         * click.
         */
        class OpenPack(val pack: OfferSummary, swimLaneTitle: String, val hasCurrent: Boolean) : SwimLaneContract.SwimLaneAction()

        class OpenBundle(val bundle: BundleCard, val headerTitle: String) : SwimLaneContract.SwimLaneAction()

        class OpenPromotion(val promotion: PromotionSummary, val headerTitle: String) : SwimLaneContract.SwimLaneAction()

        class OpenWebview(val url: String) : SwimLaneContract.SwimLaneAction()

        class OpenExternalBrowser(val url: String) : SwimLaneContract.SwimLaneAction()

        /**
         * OpenExternal and OpenInApp carry the CtaBanner cta string unchanged.
         */
        class OpenExternal(val deeplink: String) : SwimLaneContract.SwimLaneAction()

        class OpenInApp(val deeplink: String) : SwimLaneContract.SwimLaneAction()
    }
}
