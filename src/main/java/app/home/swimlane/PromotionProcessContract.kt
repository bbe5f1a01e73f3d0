package app.home.swimlane

import app.base.ViewModelMarker
import app.model.BundleCard
import app.model.ChannelSummary
import app.model.ErrorType
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromotionSummary
import app.model.SwimLaneConfig
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.subject.publish.PublishSubject

internal interface PromotionProcessContract : ViewModelMarker {
    val state: PromotionProcessState
    val events: Observable<PromotionEvent>
    val effects: PublishSubject<PromotionEffect>

    fun processIntent(intent: ProcessIntent): Disposable

    /**
     * NoEffect allows an effect to be emitted without a deeplink.
     */
    sealed class PromotionEffect {
        object NoEffect : PromotionEffect()

        class DeeplinkEffect(val deeplink: String) : PromotionEffect()
    }

    sealed class PromotionEvent {
        object Dismiss : PromotionEvent()

        /**
         * Events tied to a lane carry its SwimLaneConfig. The Open* events also carry the selected
         * item. The URL and deeplink events carry only a string.
         */
        class ShowSummary(val config: SwimLaneConfig) : PromotionEvent()
        class ShowDetails(val config: SwimLaneConfig) : PromotionEvent()

        class ShowReceipt(val config: SwimLaneConfig) : PromotionEvent()
        class ShowTerms(val config: SwimLaneConfig) : PromotionEvent()
        class ShowHelp(val config: SwimLaneConfig) : PromotionEvent()

        class OpenChannel(val channel: ChannelSummary, val config: SwimLaneConfig) : PromotionEvent()
        class OpenPromotion(val promotion: PromotionSummary, val config: SwimLaneConfig) : PromotionEvent()
        class OpenPack(val pack: OfferSummary, val config: SwimLaneConfig) : PromotionEvent()
        class OpenBundle(val bundle: BundleCard, val config: SwimLaneConfig) : PromotionEvent()
        class OpenAfab(val afab: PackageCard, val config: SwimLaneConfig) : PromotionEvent()

        class OpenUrl(val url: String) : PromotionEvent()
        class OpenLink(val url: String) : PromotionEvent()
        class OpenDeeplink(val deeplink: String) : PromotionEvent()

        class OpenDeeplinkAlt(val deeplink: String) : PromotionEvent()

        class ShowError(val config: SwimLaneConfig) : PromotionEvent()
    }

    interface PromotionProcessState {
        val config: Observable<SwimLaneConfig>
        val message: Observable<String>
        val completedEvents: Observable<Unit>
        val isVisible: Observable<Boolean>

        val configs: Observable<List<SwimLaneConfig>>
        val isLoading: Observable<Boolean>
        val isRefreshing: Observable<Boolean>
        val isEmpty: Observable<Boolean>
        val errorMessage: Observable<String>

        val title: Observable<ErrorType>
        val subtitle: Observable<ErrorType>
    }

    /**
     * Marker interface with no members. Any type implementing it can be passed to processIntent.
     */
    interface ProcessIntent
}
