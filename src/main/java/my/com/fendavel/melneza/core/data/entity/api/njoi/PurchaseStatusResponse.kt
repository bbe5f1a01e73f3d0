/*
 * Describes the result of a purchase as a plain serializable value with no behaviour of its own.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the input decodes as null instead of
 * failing.
 */
@Serializable
data class PurchaseStatusResponse(
    val status: String? = null,
    val purchaseId: String? = null,
    val purchaseCode: String? = null,
    val title: String? = null,
    val reason: String? = null,
    val expiryDate: String? = null,
    val isEntitledRebate: Boolean? = null
)
