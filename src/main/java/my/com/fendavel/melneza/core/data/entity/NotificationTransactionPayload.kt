package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any of them may be absent; contentTitle is read from the "title"
 * key.
 */
@Serializable
data class NotificationTransactionPayload(
    val id: String = "",
    val displayTransactionId: String = "",
    @SerialName("title") val contentTitle: String? = null,
    val type: String = "",
    val deeplinkUrl: String = "",
    val status: String = "",
    val reason: String? = "",
    val isEntitledRebate: Boolean? = false
)
