/*
 * Serializable record of one purchase entitlement; every field has an empty or false default, so
 * decoding tolerates missing keys.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class EntitlementStatus(
    val purchaseId: String = "",
    val amount: String = "",
    val status: String = "",
    val title: String = "",
    val type: String = "",
    val purchaseCode: String = "",
    val isEntitledRebate: Boolean = false,
)
