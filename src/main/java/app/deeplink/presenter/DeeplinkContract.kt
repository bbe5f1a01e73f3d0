/*
 * Declares the contract between the deeplink container view model and its views: a sealed set of
 * screen states to render, three badge streams, and an event subject that the view model both
 * feeds and listens to. onViewEvent wires a view's event streams in and returns a Disposable for
 * tearing those subscriptions down. DeeplinkEvent values carry the current DeepLink, a tab index
 * or a clear signal, and the view model turns them into ViewState values.
 */
package app.deeplink.presenter

import app.base.ViewModelMarker
import app.domain.DeepLink
import app.model.PaymentQueryParam
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.subject.publish.PublishSubject

interface DeeplinkContract : ViewModelMarker {

    sealed class ViewState {
        object Loading : ViewState()
        class PageChanged(val index: Int) : ViewState()
        class SearchQuery(val query: String?) : ViewState()
        object Refresh : ViewState()
        object NoOp : ViewState()
        /**
         * Here type, and headerTitle in the detail states below, are plain constructor parameters
         * rather than properties, so they cannot be read back from the state object.
         */
        class SortedListing(type: String) : ViewState()
        class ListingDetails(val listingId: String, headerTitle: String? = null) : ViewState()
        class PackageAssetDetails(val packageAssetId: String, headerTitle: String, val title: String?) : ViewState()

        class ChannelDetails(val channelId: String, headerTitle: String, val title: String?) : ViewState()

        class BundleDetails(val bundleId: String, headerTitle: String, val title: String?) : ViewState()

        object BundleListing : ViewState()

        class PromotionDetails(val promotionId: String, headerTitle: String, val title: String?) : ViewState()

        object PromotionListing : ViewState()

        class PackageDetails(val packageId: String, headerTitle: String, val title: String?) : ViewState()

        object PackageListing : ViewState()

        class PaymentQuery(val paymentQuery: PaymentQueryParam) : ViewState()

        object Dismiss : ViewState()
        class SfvDetails(val sfvId: String, val thumbnail: String?, val title: String?) : ViewState()
        object TransactionsOpen : ViewState()
    }

    interface ViewEvent

    interface BadgeCounts {
        val firstBadgeCount: Observable<Int>
        val secondBadgeCount: Observable<Int>
        val thirdBadgeCount: Observable<Int>
    }

    val state: Observable<ViewState>
    val badgeCounts: BadgeCounts

    /**
     * As a PublishSubject, it does not replay events sent before a subscriber attaches. Both
     * outside callers and the view model may push into it.
     */
    val events: PublishSubject<DeeplinkEvent>

    sealed class DeeplinkEvent {
        object Cleared : DeeplinkEvent()
        class DeeplinkUpdated(val deeplinkBuilder: DeepLink) : DeeplinkEvent()
        class PageIndex(val index: Int) : DeeplinkEvent()
    }

    /**
     * The returned Disposable ends the subscriptions made for that view.
     */
    fun onViewEvent(viewEvent: ViewEvent): Disposable

    companion object

    /**
     * The container view model as its fragment and the screens it hosts use it.
     */
    interface ViewModel : DeeplinkContract, app.home.container.HomeContainerContract
}
