/*
 * Maps one offer response to a domain offer field by field. Absent text becomes an empty string
 * and an absent position becomes 0. Promotion is passed through unchanged.
 */
package offers.mapper

import my.com.fendavel.melneza.core.data.entity.Offer
import my.com.fendavel.melneza.core.data.entity.api.njoi.OfferResponse

class OfferMapper {


    fun map(response:OfferResponse): Offer{
        val id:String = response.id.orEmpty()
        // A missing position becomes 0, so such offers share position 0 with any offer sent as 0.
        val position:Int = response.position ?: 0
        val name:String = response.title.orEmpty()
        val description:String = response.description.orEmpty()
        val price:String = response.price.orEmpty()
        val validity:String = response.validity.orEmpty()
        val ctaButtonText:String = response.ctaButtonText.orEmpty()

        return Offer(
            id = id,
            position = position,
            name = name,
            description = description,
            price = price,
            validity = validity,
            ctaButtonText = ctaButtonText,
            promotion = response.promotion)
    }
}
