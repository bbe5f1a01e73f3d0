package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Defaults let decoding succeed when keys are absent; prices stay as strings.
 */
@Serializable
data class Offer (
    val purchaseCode:String = "",
    val validity: Int = 0,
    val originalPrice:String = "0.00",
    val discountedPrice:String = "",
    val amdocsId:String = "",
    val startDate: String = "",
    val endDate: String = "",
    val description: String? = null
) {
    // An offer as a content item's detail lists it (OfferResponse): its id, place, name, price,
    // call to action and promotion. Not part of the stored JSON.
    @Transient var id: String = purchaseCode
    @Transient var position: Int = 0
    @Transient var name: String = ""
    @Transient var price: String = originalPrice
    @Transient var ctaButtonText: String = ""
    @Transient var promotion: String? = null

    /**
     * An offer from a detail's offer list; its id is the purchase code and validity is in days.
     */
    constructor(id: String, name: String, position: Int, description: String, price: String, validity: String,
                ctaButtonText: String, promotion: String?) :
            this(purchaseCode = id, validity = validity.toIntOrNull() ?: 0, originalPrice = "", description = description) {
        this.id = id
        this.position = position
        this.name = name
        this.price = price
        this.ctaButtonText = ctaButtonText
        this.promotion = promotion
    }
}
