/*
 * A data-class implementation of PushNotificationInfo, so equality and copy cover all five fields.
 */
package app.model

data class PushNotification(
    override val title: String,
    override val message: String,
    override val imageUrl: String,
    override val deeplinkUrl: String,
    override val type: Int
) : PushNotificationInfo
