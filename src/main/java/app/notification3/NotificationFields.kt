package app.notification3

import app.domain.DeepLink
import my.com.fendavel.melneza.core.data.entity.Notification

/**
 * A notification's link as stored, and as opened (video links in the app's own scheme).
 */
internal val Notification.url get() = linkUrl

internal fun Notification.link() = getDeeplinkUrl()

/**
 * A notification whose action plays a video.
 */
internal fun Notification.isActionable() = isVideoLink()

internal val DeepLink.firstPath get() = getFirstPath()
