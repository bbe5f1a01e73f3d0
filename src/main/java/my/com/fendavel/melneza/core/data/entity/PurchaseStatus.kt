/*
 * Holds a purchase outcome: the status text defaults to empty, every other detail is nullable, and
 * the rebate flag defaults to false.
 */
package my.com.fendavel.melneza.core.data.entity

@kotlinx.serialization.Serializable
data class PurchaseStatus(
    val status: String = "",
    val purchaseId: String? = null,
    val purchaseCode: String? = null,
    val title: String? = null,
    val reason: String? = null,
    val expiryDate: String? = null,
    val isEntitledRebate: Boolean = false)
