package offers.mapper

import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.api.njoi.EntitlementResponse

class EntitlementPackageMapper {
    fun map(p: EntitlementResponse.Package?): Entitlement.Package? {
        // A null package maps to null, not to an empty package.
        p ?: return null
        val offerMapper = OfferMapper()
        // Type, description, dates and status keep their nulls; missing duration and quantity
        // become zero.
        return Entitlement.Package(
            id = p.id.orEmpty(),
            name = p.title.orEmpty(),
            type = p.type,
            description = p.description,
            offers = p.offers?.map { offerMapper.map(it) } ?: emptyList(),
            imageUrl = p.imageUrl.orEmpty(),
            startDate = p.startDate,
            endDate = p.endDate,
            status = p.status,
            ctaName = p.ctaName.orEmpty(),
            duration = p.duration ?: 0,
            quantity = p.quantity ?: 0
        )
    }

}
