/*
 * Turns a BaseResponse carrying a BundleResponse list into BundleCards in the same order; null
 * text becomes empty, a null position 0 and a null price "0".
 */
package app.repository

import app.model.BundleCard
import my.com.fendavel.melneza.core.data.entity.api.njoi.BundleResponse

object BundleSummaryListMapper : (BaseResponse) -> List<BundleCard> {
    override fun invoke(value: BaseResponse): List<BundleCard> {
        val response = value.response as List<BundleResponse>
        return response.map {
            BundleCard(
                it.title ?: "",
                it.imageUrl ?: "",
                it.bundleId ?: "",
                it.position ?: 0,
                it.price ?: "0"
            )
        }
    }
}
