/*
 * Lists payment methods wrapped as selectable objects, using one row type for all of them. Each
 * bind shows the logo only when the method has a non-blank logo URL, and styles the name as
 * checked or unchecked from isSelected. A click on the row is sent through the base adapter's
 * eventSource as a "CLICK" event carrying that row's item, so listeners subscribe to eventSource
 * rather than to the rows.
 */
package my.com.fendavel.melneza.presentation.common.adapter.base

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.PluginHelper
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import offers.model.SelectableObject
import app.ui.binding2.PaymentMethodBaseBinding as ListItemPaymentMethodBinding
import app.ui.binding.clicks
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.subscribe

/**
 * Adapter class for payment method
 * */
class PaymentMethodAdapter(items: List<SelectableObject<FeaturePayment.PaymentMethod>>, context: Context?) :
    BaseAdapter<SelectableObject<FeaturePayment.PaymentMethod>, PaymentMethodAdapter.PaymentMethodBaseHolder>(items, context) {

    /**
     * Every view type gets a PaymentMethodItemHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = PaymentMethodItemHolder(ListItemPaymentMethodBinding.inflate(inflater, parent, false))

    /**
     * PaymentMethodBaseHolder: Base class for payment method holder
     * */
    abstract class PaymentMethodBaseHolder(binding: ViewDataBinding)
        : BaseViewHolder<SelectableObject<FeaturePayment.PaymentMethod>>(binding)

    /**
     * PaymentMethodItemHolder: List item holder for payment method
     * */
    inner class PaymentMethodItemHolder(binding: ViewDataBinding) : PaymentMethodBaseHolder(binding) {
        // Runs on each bind through the base onBindItem; the item goes into the binding's
        // selection so the layout can render it.
        override fun bindItem(item: SelectableObject<FeaturePayment.PaymentMethod>) {
            super.bindItem(item)
            val itemBinding = binding as ListItemPaymentMethodBinding
            itemBinding.selection = item

            //Show/hide logo as necessary
            PluginHelper.setShown(itemBinding.ivPaymentLogo, item.data.logoUrl.isBlank().not())
            // Both styles are set explicitly, so a recycled row doesn't keep the style of the
            // method it showed before.
            if (item.isSelected) {
                TextViewCompat.setTextAppearance(itemBinding.nameText, R.style.CheckBoxCheckedText)
            } else {
                TextViewCompat.setTextAppearance(itemBinding.nameText, R.style.CheckBoxUncheckedText)
            }

            // Clicks on the row are mapped to an event and forwarded to the adapter's event source
            itemBinding.clItemPaymentMethodRoot.clicks().map({ Event("CLICK", item) }).subscribe(false, null, null, null,
                { eventSource.accept(it) })
        }
    }
}
