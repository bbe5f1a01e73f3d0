/*
 * Serializable model of one notification record, keyed by the listed names.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to defaults: date 0, empty id, unread, and null tags.
 */
@Serializable
data class CleverTapNotification(
    @SerialName("date")
    val date: Long = 0,
    @SerialName("id")
    val id: String = "",
    @SerialName("isRead")
    val isRead: Boolean = false,
    @SerialName("msg")
    val msg: Msg = Msg(),
    @SerialName("tags")
    val tags: List<String>? = null
)
