/*
 * A read-only contract for a push notification's text, image, deep link and numeric type.
 */
package app.model

interface PushNotificationInfo {
    val title: String
    val message: String
    val imageUrl: String
    val deeplinkUrl: String
    val type: Int

    companion object
}
