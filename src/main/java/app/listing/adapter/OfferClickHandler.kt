package app.listing.adapter

import my.com.fendavel.melneza.presentation.common.adapter.OfferAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

/**
 * Forwards events of an [OfferAdapter.OfferViewHolder] to its adapter's event source
 * @param holder The [OfferAdapter.OfferViewHolder] whose events are forwarded
 */
class OfferClickHandler(
    private val holder: OfferAdapter.OfferViewHolder
) : (BaseAdapter.Event<*>) -> Unit {
    /**
     * Events pass straight through with no filtering; every one reaches the adapter's event
     * source.
     */
    override fun invoke(event: BaseAdapter.Event<*>) {
        holder.adapter.eventSource.onNext(event)
    }
}
