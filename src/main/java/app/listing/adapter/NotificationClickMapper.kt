/*
 * Ignores its Unit input and returns a lower-case "click" event carrying the notification fixed at
 * construction.
 */
package app.listing.adapter

import my.com.fendavel.melneza.core.data.entity.Notification
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

class NotificationClickMapper(
    private val notification: Notification
) : (Unit) -> BaseAdapter.Event<Notification> {
    override fun invoke(unit: Unit): BaseAdapter.Event<Notification> =
        BaseAdapter.Event("click", notification)
}
