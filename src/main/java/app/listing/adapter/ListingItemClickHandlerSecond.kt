/*
 * Forwards every event it receives, unchanged, through onNext to the event source of the adapter
 * owning the given ChannelHolder.
 */
package app.listing.adapter

import my.com.fendavel.melneza.presentation.common.adapter.ListingAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

class ListingItemClickHandlerSecond(
    private val holder: ListingAdapter.ChannelHolder
) : (BaseAdapter.Event<*>) -> Unit {
    override fun invoke(event: BaseAdapter.Event<*>) {
        holder.adapter.eventSource.onNext(event)
    }
}
