/*
 * Maps the response's payload to offer summaries, creating a new PackageMapper on each call.
 */
package app.repository

import app.model.OfferSummary
import offers.mapper.PackageMapper

object ResponseListMapper : (BaseResponse) -> List<OfferSummary> {
    override fun invoke(response: BaseResponse): List<OfferSummary> = PackageMapper().map(response.response)
}
