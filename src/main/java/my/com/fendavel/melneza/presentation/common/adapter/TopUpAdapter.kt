/*
 * Lists top-up amounts as selectable rows, with one view type and one holder class for every item.
 * TopUpHolder shows the amount with a localized currency prefix and styles its texts by selection
 * state. Row clicks go through TopUpClickMapper into a TopUpClickHandler built from the holder,
 * whose adapter property wraps the adapter's eventSource.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.databinding.ViewDataBinding
import my.com.fendavel.melneza.R
import app.listing.adapter.TopUpClickHandler
import app.listing.adapter.ClickEventMapper2 as TopUpClickMapper
import my.com.fendavel.melneza.core.data.entity.FeatureTopUp
import offers.model.SelectableObject
import app.localization2.Localizer
import app.ui.binding2.TopUpItemBinding as ListItemTopupBinding
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.EventSink
import app.ui.binding.clicks
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.subscribe

class TopUpAdapter(items: List<SelectableObject<FeatureTopUp.TopUpValue>>,
                   context: Context?,
                   val localizationService: Localizer)
    : BaseAdapter<SelectableObject<FeatureTopUp.TopUpValue>, TopUpAdapter.BaseTopUpHolder>(items, context) {

    /**
     * viewType is ignored, and the result is always a TopUpHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTopUpHolder {
        val binding = ListItemTopupBinding.inflate(inflater, parent, false)
        return TopUpHolder(binding)
    }

    inner class TopUpHolder(binding: ViewDataBinding) : BaseTopUpHolder(binding) {

        /**
         * The adapter's event source, taking the events this holder forwards.
         */
        val adapter: EventSink
            get() = EventSink(eventSource)
        /**
         * Both texts share one style chosen by isSelected. Each call subscribes a new click
         * stream, mapped by this item, and passes only the onNext handler to subscribe.
         */
        override fun bindContent(item: SelectableObject<FeatureTopUp.TopUpValue>) {
            this.item = item

            val topUpBinding = binding as ListItemTopupBinding
            topUpBinding.topUp = item
            topUpBinding.tvDisplayText.text = "${localizationService.localize("RM")}${item.data.displayAmount}"
            val labelTextStyleRes =
                        if (item.isSelected)
                            R.style.CheckBoxCheckedText
                        else
                            R.style.CheckBoxUncheckedText
            TextViewCompat.setTextAppearance(topUpBinding.tvDisplayText, labelTextStyleRes)

            TextViewCompat.setTextAppearance(topUpBinding.labelText, labelTextStyleRes)

            topUpBinding.clItemTopUpRoot.clicks().map(TopUpClickMapper(item)).subscribe(
                    false, null, null, null, TopUpClickHandler(this))
        }

    }

    /**
     * Gives the adapter its holder type. TopUpHolder is the only subclass here.
     */
    abstract class BaseTopUpHolder(binding: ViewDataBinding) : BaseViewHolder<SelectableObject<FeatureTopUp.TopUpValue>>(binding)
}
