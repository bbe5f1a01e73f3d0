package app.listing.adapter

import my.com.fendavel.melneza.presentation.common.adapter.AlraZoAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

/**
 * Forwards events of a [AlraZoAdapter.PackageViewHolder] to its adapter's event source; the index
 * (0 purchase, 1 transaction history) is carried by the event itself.
 * @param index The row action the events come from
 * @param holder The [AlraZoAdapter.PackageViewHolder] whose events are forwarded
 */
class PackageItemClickHandler(
    private val index: Int,
    private val holder: AlraZoAdapter.PackageViewHolder
) : (BaseAdapter.Event<*>) -> Unit {
    override fun invoke(event: BaseAdapter.Event<*>) {
        holder.adapter.eventSource.onNext(event)
    }
}
