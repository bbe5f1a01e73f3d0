/*
 * Forwards each event from a payment method row into its adapter's eventSource through onNext,
 * where the adapter's subscribers receive it.
 */
package d.a.a.a.a.b.adapter.swipe

import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.PaymentMethodAdapter

class PaymentMethodClickHandler(private val owner: PaymentMethodAdapter.PaymentMethodHolder) : (BaseAdapter.Event<*>) -> Unit {
    override fun invoke(event: BaseAdapter.Event<*>) {
        owner.adapter.eventSource.onNext(event)
    }
}
