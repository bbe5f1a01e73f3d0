/*
 * Forwards every event from a top-up row into its adapter's eventSource through onNext, so
 * subscribers to that stream receive events from any holder.
 */
package app.listing.adapter

import my.com.fendavel.melneza.presentation.common.adapter.TopUpAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

class TopUpClickHandler(private val owner: TopUpAdapter.TopUpHolder) : (BaseAdapter.Event<*>) -> Unit {
    override fun invoke(event: BaseAdapter.Event<*>) {
        owner.adapter.eventSource.onNext(event)
    }
}
