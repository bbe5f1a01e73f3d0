/*
 * Lists payment methods, starting from an empty list. Every row is inflated from
 * ItemPaymentMethodBinding and wrapped in a PaymentMethodItemViewHolder, returned as the
 * PaymentMethodViewHolder type the base adapter is declared with; viewType is ignored, so all rows
 * share one layout.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import binding.ItemPaymentMethodBinding
import localization.LocalizationService
import viewholder.PaymentMethodItemViewHolder
import viewholder.PaymentMethodViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter
import payment.PaymentMethod

internal class PaymentMethodAdapter (
    context: Context,
    val localizationService: LocalizationService
) : BaseAdapter<PaymentMethod, PaymentMethodViewHolder>(context, emptyList()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        return PaymentMethodItemViewHolder(this, ItemPaymentMethodBinding.inflate(inflater, parent, false))
    }
}
