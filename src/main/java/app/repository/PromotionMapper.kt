/*
 * Turns a promotion list response into PromotionSummary items, one per entry, in the same order.
 */
package app.repository

import app.model.PromotionSummary
import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PromotionResponse

object PromotionMapper : (BaseResponse<List<PromotionResponse>>) -> List<PromotionSummary> {

    /**
     * Each null field becomes an empty string, and every item is tagged "promotion".
     */
    override fun invoke(response: BaseResponse<List<PromotionResponse>>): List<PromotionSummary> = response.response
            .map { promotion ->
                PromotionSummary(
                    title = promotion.promotionTitle ?: "",
                    imageUrl = promotion.promotionImageUrl ?: "",
                    id = promotion.promotionId ?: "",
                    promoImageUrl = promotion.promotionalImageUrl ?: "",
                    categoryTag = "promotion"
                )
            }
}
