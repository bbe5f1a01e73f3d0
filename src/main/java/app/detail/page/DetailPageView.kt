package app.detail.page

import app.base.ViewModelMarker
import app.domain.DeepLink
import app.model.ContentDetail
import app.model.ErrorType
import app.model.PromotionalContent
import com.badoo.reaktive.disposable.Disposable
import offers.model.OffersFooter
import com.badoo.reaktive.observable.Observable

interface DetailPageView : ViewModelMarker {
    fun getState(): Observable<DetailState>

    fun bindDetail(objectStreams: DetailObjectStreams): Disposable

    fun getActions(): DetailActionStreams

    /**
     * Loading and Dismissed are singletons; ShowPaymentMethodDialog is a data class compared by
     * fields, while ShowSfvDialog uses identity equality.
     */
    sealed class DetailState {
        object Loading : DetailState()
        object Dismissed : DetailState()

        class ShowSfvDialog(
            val sfvId: String,
            val title: String?,
            val description: String?
        ) : DetailState()

        /**
         * DetailResultMapper fills isPurchaseWithPurchase from hasAnalyticsSource().
         */
        data class ShowPaymentMethodDialog(
            val njoiDetailObject: ContentDetail,
            val selectedOffer: String?,
            val isPurchaseWithPurchase: Boolean
        ) : DetailState()
    }

    /**
     * deepLinks, buyClicked and errorDismissed may return null, so callers must handle a missing
     * stream.
     */
    interface DetailObjectStreams {
        fun deepLinks(): Observable<DeepLink>?

        fun viewCreated(): Observable<Unit>

        fun backPressed(): Observable<Unit>

        fun promotionalContentClicked(): Observable<PromotionalContent>

        fun buyClicked(): Observable<Unit>?

        fun errorDismissed(): Observable<ErrorType>?

        fun errorRetried(): Observable<ErrorType>
    }

    interface DetailActionStreams {
        fun isLoading(): Observable<Boolean>

        fun errorType(): Observable<ErrorType>

        fun genericError(): Observable<ErrorType>

        fun title(): Observable<String>

        fun detailObject(): Observable<ContentDetail>

        fun isOffersLoading(): Observable<Boolean>

        fun isFooterLoading(): Observable<Boolean>

        fun isContentLoading(): Observable<Boolean>

        fun isBuyButtonVisible(): Observable<Boolean>

        fun isOffersVisible(): Observable<Boolean>

        fun isFooterVisible(): Observable<Boolean>

        fun isPromotionVisible(): Observable<Boolean>

        fun offersFooter(): Observable<OffersFooter>
    }
}
