/*
 * Serializable response model whose fields all default to null, so a key missing from the payload
 * leaves that property null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class EntitlementStatusResponse(
    val purchaseId: String? = null,
    val amount: String? = null,
    val status: String? = null,
    val title: String? = null,
    val type: String? = null,
    val purchaseCode: String? = null,
    val isEntitledRebate: Boolean? = null
)
