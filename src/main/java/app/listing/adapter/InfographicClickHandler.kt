package app.listing.adapter

import my.com.fendavel.melneza.presentation.common.adapter.AlraZoAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

/**
 * Forwards events of a [AlraZoAdapter.InfographicViewHolder] to its adapter's event source
 * @param holder The [AlraZoAdapter.InfographicViewHolder] whose events are forwarded
 */
class InfographicClickHandler(
    private val holder: AlraZoAdapter.InfographicViewHolder
) : (BaseAdapter.Event<*>) -> Unit {
    /**
     * Events pass straight through with no filtering; every one reaches the adapter's event source
     * in order.
     */
    override fun invoke(event: BaseAdapter.Event<*>) {
        holder.adapter.eventSource.onNext(event)
    }
}
