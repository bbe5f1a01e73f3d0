package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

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
)
