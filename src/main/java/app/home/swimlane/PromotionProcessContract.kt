/*
 * Defines the view-model contract for a promotion screen on Reaktive streams. The view model
 * publishes PromotionEvent actions as an Observable, exposes rendered state as observables grouped
 * in PromotionProcessState, and takes commands through a publish subject. Effects are also
 * commands, so an effect can travel on the command subject. processIntent takes one intent and
 * hands back a Disposable that the caller holds.
 */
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

interface PromotionProcessContract : ViewModelMarker {
    val state: PromotionProcessState
    fun getActions(): Observable<PromotionEvent>
    /**
     * The in projection lets a subject typed for any supertype, such as the
     * PublishSubject<PromotionCommand> from getEvents, be exposed here.
     */
    val effects: PublishSubject<in PromotionEffect>

    fun processIntent(intent: ProcessIntent): Disposable

    fun getView(): PromotionProcessState

    /**
     * The commands the view model takes from the screens around it; the effects are such
     * commands.
     */
    fun getEvents(): PublishSubject<PromotionCommand>

    /**
     * Refresh scrolls the list back to the top; NavigateInApp hands an in-app link to the
     * container.
     */
    sealed interface PromotionCommand {
        interface Refresh : PromotionCommand
        interface NavigateInApp : PromotionCommand {
            val deeplink: String
        }
    }

    sealed class PromotionEffect : PromotionCommand {
        /**
         * NoEffect is the only effect that is a Refresh, and DeeplinkEffect is the only one that
         * is NavigateInApp.
         */
        object NoEffect : PromotionEffect(), PromotionCommand.Refresh

        /**
         * The constructor property deeplink is what implements NavigateInApp.deeplink.
         */
        class DeeplinkEffect(override val deeplink: String) : PromotionEffect(), PromotionCommand.NavigateInApp
    }

    sealed class PromotionEvent {
        object Dismiss : PromotionEvent()

        class ShowSummary(val config: SwimLaneConfig) : PromotionEvent()
        class ShowDetails(val config: SwimLaneConfig) : PromotionEvent()

        class ShowReceipt(val config: SwimLaneConfig) : PromotionEvent()
        class ShowTerms(val config: SwimLaneConfig) : PromotionEvent()
        class ShowHelp(val config: SwimLaneConfig) : PromotionEvent()

        /**
         * The Open events that carry a model take a nullable config, so they may be built without
         * a lane config, unlike the Show events, whose config is required.
         */
        class OpenChannel(val channel: ChannelSummary, val config: SwimLaneConfig?) : PromotionEvent()
        class OpenPromotion(val promotion: PromotionSummary, val config: SwimLaneConfig?) : PromotionEvent()
        class OpenPack(val pack: OfferSummary, val config: SwimLaneConfig?) : PromotionEvent()
        class OpenBundle(val bundle: BundleCard, val config: SwimLaneConfig?) : PromotionEvent()
        class OpenAfab(val afab: PackageCard, val config: SwimLaneConfig?) : PromotionEvent()

        /**
         * OpenUrl, OpenLink, OpenDeeplink and OpenDeeplinkAlt each carry one string and differ
         * only by class, so a when over PromotionEvent needs a branch for each.
         */
        class OpenUrl(val url: String) : PromotionEvent()
        class OpenLink(val url: String) : PromotionEvent()
        class OpenDeeplink(val deeplink: String) : PromotionEvent()

        class OpenDeeplinkAlt(val deeplink: String) : PromotionEvent()

        class ShowError(val config: SwimLaneConfig) : PromotionEvent()

        object OpenWallet : PromotionEvent()
    }

    /**
     * Every member is a read-only Observable, so this interface gives no way to push values, and
     * implementations own their sources.
     */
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

        // The presenter's names for the streams above
        val errorState: Observable<ErrorType>
        val failureState: Observable<ErrorType>
        val walletBalanceText: Observable<String>
        val refreshRequests: Observable<Unit>
        val walletBalanceVisible: Observable<Boolean>
        val swimLanes: Observable<List<SwimLaneConfig>>
        val swimLaneToUpdate: Observable<SwimLaneConfig>
        val smcNumber: Observable<String>
        val walletBalanceLoading: Observable<Boolean>
    }

    /**
     * A marker with no members: any type implementing it may be passed to processIntent.
     */
    interface ProcessIntent
}
