/*
 * Lists payment methods for choosing a smart card, taking its items at construction instead of
 * starting empty. Every row is inflated from ItemSelectSmartCardBinding into the shared
 * BindingViewHolder, and viewType is ignored.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import payment.PaymentMethod
import android.content.Context
import android.view.ViewGroup
import binding.ItemSelectSmartCardBinding
import viewholder.BindingViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter

internal class SelectSmartCardAdapter(context: Context, newItems: List<PaymentMethod>) :
    BaseAdapter<PaymentMethod, BindingViewHolder>(
        context,
        newItems
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        return BindingViewHolder(this, ItemSelectSmartCardBinding.inflate(inflater, parent, false))
    }
}
