/*
 * Holds one serializable inbox notification, optionally carrying a transaction payload, and works
 * out the URL to open: video links that DeepLink recognises become an in-app video URL, and all
 * others pass through unchanged.
 */
package my.com.fendavel.melneza.core.data.entity

import app.domain.DeepLink
import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val id: String,
    val title: String = "",
    val message: String = "",
    var isRead: Boolean,
    val date: String = "",
    val mediaUrl: String? = null,
    val linkUrl: String? = null,
    val actionButtonTitle: String? = "",
    val tag: String = "announcement",
    val transactionPayload: NotificationTransactionPayload? = null,
    var iconUrl: String? = null
) {
    // Video links are rewritten to the app's own video scheme; other links are returned as they are.
    fun getDeeplinkUrl(): String {
        linkUrl?.let { linkUrl ->
            val deepLink = DeepLink.from(linkUrl)
            val actualLink = if (deepLink.isVideoLink()) {
                // The first path segment of the link is used as the video id, so a first segment
                // of 42 gives video/42.
                val videoId = deepLink.getFirstPath()
                val thumbnailUrl = ""
                "njoi://" + "video/$videoId" + if (!thumbnailUrl.isBlank()) "?thumbnail=$thumbnailUrl" else ""
            } else {
                null
            }

            // Non-video links leave actualLink null, so the raw linkUrl is returned; a null
            // linkUrl returns an empty string.
            return actualLink ?: linkUrl
        }?: return ""
    }

    /**
     * A null linkUrl counts as not a video.
     */
    fun isVideoLink(): Boolean = linkUrl?.let { DeepLink.from(it).isVideoLink() } ?: false

    companion object {
        val EMPTY = Notification(id = "", isRead = false, mediaUrl = "", linkUrl = "")
    }
}
