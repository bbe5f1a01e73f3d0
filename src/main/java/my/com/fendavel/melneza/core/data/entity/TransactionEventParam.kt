/*
 * Holds one payment transaction's fields for serialization; the defaults let decoding accept
 * absent keys.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

/**
 * itemTitle defaults to an empty string, not null.
 */
@Serializable
data class TransactionEventParam (
    val transactionId : String = "",
    val paymentMethodTitle : String = "",
    val amount : Double = 0.0,
    val paymentDuration : Int? = null,
    val purchaseCode : String? = null,
    val createdAt : Long = 0L,
    val itemTitle : String? = "",
    val isPurchaseWithPurchase : Boolean = false
)
