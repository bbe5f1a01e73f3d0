package app.repository

import my.com.fendavel.melneza.core.data.entity.Notification
import my.com.fendavel.melneza.core.data.entity.NotificationTransactionPayload
import my.com.fendavel.melneza.core.data.entity.api.clevertap.Action
import my.com.fendavel.melneza.core.data.entity.api.clevertap.Android
import my.com.fendavel.melneza.core.data.entity.api.clevertap.Content
import my.com.fendavel.melneza.core.data.entity.api.clevertap.Link
import my.com.fendavel.melneza.core.data.entity.api.clevertap.Msg

// Inbox message fields under the names the notification repository uses.

val Msg.contents: List<Content>? get() = content

/** An action with links to follow. */
val Action.enabled: Boolean get() = hasLinks == true

val Android.url: String? get() = text

/** The link's button text. */
val Link.href: String? get() = text

/**
 * A notification from an inbox message; the first link's text is the action button's title, the
 * first tag the category.
 */
fun Notification(id: String, title: String, message: String, isRead: Boolean, date: String, mediaUrl: String?, linkUrl: String?,
                 actionButtonTitle: String?, categoryTag: String, rawPayload: NotificationTransactionPayload?) =
    Notification(id = id, title = title, message = message, isRead = isRead, date = date, mediaUrl = mediaUrl, linkUrl = linkUrl,
        actionButtonTitle = actionButtonTitle, tag = categoryTag, transactionPayload = rawPayload)
