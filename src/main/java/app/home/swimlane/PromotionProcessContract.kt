package app.home.swimlane

import app.base.ViewModelMarker
import app.model.BundleCard
import app.model.ChannelSummary
import app.model.ErrorType
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromotionSummary
import app.model.SwimLaneConfig
import r.c.a.d.k0

internal interface PromotionProcessContract : ViewModelMarker {
    val state: PromotionProcessState
    val events: k0<PromotionEvent>
    val effects: r.c.a.g.e.a<PromotionEffect>

    fun processIntent(intent: ProcessIntent): r.c.a.c.b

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
        val config: k0<SwimLaneConfig>
        val message: k0<String>
        val completedEvents: k0<Unit>
        val isVisible: k0<Boolean>

        val configs: k0<List<SwimLaneConfig>>
        val isLoading: k0<Boolean>
        val isRefreshing: k0<Boolean>
        val isEmpty: k0<Boolean>
        val errorMessage: k0<String>

        val title: k0<ErrorType>
        val subtitle: k0<ErrorType>
    }

    /**
     * Marker interface with no members. Any type implementing it can be passed to processIntent.
     */
    interface ProcessIntent
}
