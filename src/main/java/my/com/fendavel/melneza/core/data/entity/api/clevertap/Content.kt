/*
 * Serializable model of a notification's content parts plus an optional transaction payload.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import my.com.fendavel.melneza.core.data.entity.NotificationTransactionPayload

/**
 * Media and message default to fresh instances yet accept an explicit null; payload is null when
 * absent.
 */
@Serializable
data class Content(
    @SerialName("action")
    val action: Action = Action(),
    @SerialName("icon")
    val icon: Icon = Icon(),
    @SerialName("media")
    val media: Media? = Media(),
    @SerialName("message")
    val message: Message? = Message(),
    @SerialName("title")
    val title: Title = Title(),

    @SerialName("payload")
    val payload: NotificationTransactionPayload? = null
)
