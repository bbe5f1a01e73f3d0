package app.detail.page

import app.base.ViewModelMarker
import app.domain.DeepLink
import app.model.ContentDetail
import app.model.ErrorType
import app.model.PromotionalContent
import offers.model.OffersFooter
import r.c.a.d.k0

interface DetailPageView : ViewModelMarker {
    fun getState(): k0<DetailState>

    fun bindDetail(objectStreams: DetailObjectStreams): r.c.a.c.b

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
        fun deepLinks(): k0<DeepLink>?

        fun viewCreated(): k0<Unit>

        fun backPressed(): k0<Unit>

        fun promotionalContentClicked(): k0<PromotionalContent>

        fun buyClicked(): k0<Unit>?

        fun errorDismissed(): k0<ErrorType>?

        fun errorRetried(): k0<ErrorType>
    }

    interface DetailActionStreams {
        fun isLoading(): k0<Boolean>

        fun errorType(): k0<ErrorType>

        fun genericError(): k0<ErrorType>

        fun title(): k0<String>

        fun detailObject(): k0<ContentDetail>

        fun isOffersLoading(): k0<Boolean>

        fun isFooterLoading(): k0<Boolean>

        fun isContentLoading(): k0<Boolean>

        fun isBuyButtonVisible(): k0<Boolean>

        fun isOffersVisible(): k0<Boolean>

        fun isFooterVisible(): k0<Boolean>

        fun isPromotionVisible(): k0<Boolean>

        fun offersFooter(): k0<OffersFooter>
    }
}
