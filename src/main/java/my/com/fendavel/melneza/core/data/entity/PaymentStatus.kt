/*
 * Payment status, type, deeplink URL and reason; missing fields decode as empty strings.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatus (
    val status:String = "",
    val type:String = "",
    val deeplinkUrl:String = "",
    val reason:String = ""
)
