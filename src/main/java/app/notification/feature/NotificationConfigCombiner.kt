/*
 * Pairs the notification list with the config's featureNotification, which may be null. As a
 * function object it is passed directly to zip as the combiner in NotificationPresenter.
 */
package app.notification.feature

import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.FeatureNotification
import my.com.fendavel.melneza.core.data.entity.Notification

object NotificationConfigCombiner :
    (List<Notification>, Config) -> Pair<List<Notification>, FeatureNotification?> {
    override fun invoke(
        notifications: List<Notification>,
        config: Config
    ): Pair<List<Notification>, FeatureNotification?> {
        return Pair(notifications, config.featureNotification)
    }
}
