/*
 * Sets each notification's imageUrl from the feature config's tag-to-image map, falling back to
 * the image under the announcement tag. It returns the same notification objects, changed in
 * place.
 */
package app.notification.feature

import my.com.fendavel.melneza.core.data.entity.FeatureNotification
import my.com.fendavel.melneza.core.data.entity.Notification

object AnnouncementMapper : Function1<Pair<List<Notification>, FeatureNotification>, List<Notification>> {
    override fun invoke(pair:Pair<List<Notification>, FeatureNotification>): List<Notification> {
        val (notifications, featureNotification) = pair
        // associate keeps the last entry for a repeated tag, so tag a with images x then y gives
        // y.
        val imageMap = featureNotification.tagInfos.associate { it.tag to it.imageUrl }
        val announcementImage = imageMap?.get("announcement")
        return notifications.map {
            it.imageUrl = imageMap?.get(it.tag) ?: announcementImage
            it
        }
    }
}
