/*
 * Converts an optional entitlement package response into the domain package and returns null when
 * the input is null. Nested offers go through OfferMapper, and missing fields default to empty
 * strings, zero or an empty list. Both named entry points delegate to the same map.
 */
package offers.mapper

import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.api.njoi.EntitlementResponse

class EntitlementPackageMapper {
    fun map(p: EntitlementResponse.Package?): Entitlement.Package? {
        p ?: return null
        // Each call creates a new OfferMapper, which holds no state.
        val offerMapper = OfferMapper()
        // type, detailUrl and selectedOffer are copied as they are, without defaults.
        return Entitlement.Package(
            id = p.id.orEmpty(),
            title = p.title.orEmpty(),
            type = p.type,
            amdocsId = p.amdocsId.orEmpty(),
            offers = p.offers?.map { offerMapper.map(it) } ?: emptyList(),
            imageUrl = p.imageUrl.orEmpty(),
            expiryDate = p.expiryDate.orEmpty(),
            detailUrl = p.detailUrl,
            selectedOffer = p.selectedOffer,
            unitValidity = p.unitValidity.orEmpty(),
            progressValidity = p.progressValidity ?: 0,
            maxValidity = p.maxValidity ?: 0
        )
    }

    /** An entitled package of the account. */
    fun mapPackage(p: EntitlementResponse.Package?): Entitlement.Package? = map(p)

    /** The account's HD package. */
    fun mapAccount(p: EntitlementResponse.Package?): Entitlement.Package? = map(p)
}
