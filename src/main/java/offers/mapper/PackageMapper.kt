/*
 * Turns each package response into an offer summary, keeping the same order. Missing text defaults
 * to an empty string and a missing position defaults to 0.
 */
package offers.mapper

import app.model.OfferSummary
import my.com.fendavel.melneza.core.data.entity.api.njoi.PackageResponse

class PackageMapper {
    fun map(response: List<PackageResponse>): List<OfferSummary> {
        return response.map {
            // A missing starting price becomes "0.00".
            val startingPrice: String = it.startingPrice ?: "0.00"

            OfferSummary(
                title = it.title.orEmpty(),
                imageUrl = it.imageUrl.orEmpty(),
                overViewDescription = it.id.orEmpty(),
                position = it.position ?: 0,
                startingPrice = startingPrice
            )
        }
    }
}
