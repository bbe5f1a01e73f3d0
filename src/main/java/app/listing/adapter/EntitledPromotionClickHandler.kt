package app.listing.adapter

import my.com.fendavel.melneza.presentation.common.adapter.AlraZoAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

/**
 * Forwards events of a [AlraZoAdapter.EntitledPromotionViewHolder] to its adapter's event source
 * @param holder The [AlraZoAdapter.EntitledPromotionViewHolder] whose events are forwarded
 */
class EntitledPromotionClickHandler(
    private val holder: AlraZoAdapter.EntitledPromotionViewHolder
) : (BaseAdapter.Event<*>) -> Unit {

    /**
     * Events pass straight through with no filtering or mapping; every one reaches the adapter's
     * event source in order.
     */
    override fun invoke(event: BaseAdapter.Event<*>) {
        holder.adapter.eventSource.onNext(event)
    }
}
