/*
 * Maps a loaded detail to a page state. A non-null detail is first recorded through the owner and
 * then becomes ShowPaymentMethod with the owner's selected offer; a null detail becomes Dismissed.
 */
package app.detail.page

import app.detail.page.DetailPageView.DetailState
import app.model.ContentDetail

internal class DetailResultMapper(val owner : DetailViewModel) : Function1<ContentDetail?, DetailPageView.DetailState> {
    override fun invoke(detail: ContentDetail?): DetailState {
        return detail?.let {
            owner.recordDetail(it)
            DetailState.ShowPaymentMethod(it, owner.selectedOffer, owner.hasAnalyticsSource())
        } ?: DetailState.Dismissed
    }
}
