package app.listing.adapter

import my.com.fendavel.melneza.presentation.common.adapter.NotificationAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

/**
 * Forwards events of a [NotificationAdapter.NotificationViewHolder] to its adapter's event source
 * @param holder The [NotificationAdapter.NotificationViewHolder] whose events are forwarded
 */
class NotificationClickHandler(
    private val holder: NotificationAdapter.NotificationViewHolder
) : (BaseAdapter.Event<*>) -> Unit {
    /**
     * Events pass straight through with no filtering or mapping; every one reaches the adapter's
     * event source in order.
     */
    override fun invoke(event: BaseAdapter.Event<*>) {
        holder.adapter.eventSource.onNext(event)
    }
}
