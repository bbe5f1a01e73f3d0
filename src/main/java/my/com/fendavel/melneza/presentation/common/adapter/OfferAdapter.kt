/*
 * Shows purchase offers as selectable RecyclerView rows, each with a duration line, a price and a
 * text style that depends on selection. onCreateViewHolder inflates the checkable-item binding
 * into an OfferViewHolder, and bindItem fills that holder from a SelectableObject and routes row
 * clicks into itemClickSubject. That subject passes every offer it receives to eventSource as a
 * "click" event. The currency and unit words are looked up through the Localizer on each bind.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.melneza.R
import app.ui.binding2.CheckableItemBinding as ListItemOfferBinding
import app.model.PurchaseOffer
import offers.model.SelectableObject
import app.localization2.Localizer
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import rx.mapTo
import rx.subscribeBy
import ui.rx.view.events.clicks
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.presentation.common.adapter.base.EventSink

class OfferAdapter(
    items: List<SelectableObject<PurchaseOffer>>,
    context: Context,
    private val localizationService: Localizer,
    private val showPerDay: Boolean
) : BaseAdapter<SelectableObject<PurchaseOffer>, BaseAdapter.BaseViewHolder<SelectableObject<PurchaseOffer>>>(
    items,
    context
) {

    /**
     * Row clicks; each reaches eventSource as a "click" event carrying the row.
     */
    val itemClickSubject: PublishSubject<SelectableObject<PurchaseOffer>> = PublishSubject<SelectableObject<PurchaseOffer>>().also {
        // This subscription is made once, when the adapter is built, so clicks from all holders go
        // through this one relay.
        it.subscribe(onNext = { offer -> eventSource.onNext(Event("click", offer)) })
    }

    /**
     * viewType is not read, so every row uses the same layout; RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OfferViewHolder(
            ListItemOfferBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    abstract class BaseOfferViewHolder(binding: ViewDataBinding) :
        BaseViewHolder<SelectableObject<PurchaseOffer>>(binding)

    inner class OfferViewHolder(binding: ViewDataBinding) : BaseOfferViewHolder(binding) {

        /**
         * The adapter's event source, taking the events this holder forwards.
         */
        val adapter: EventSink
            get() = EventSink(eventSource)
        /**
         * When durationLabel is null, the text is built from durationDays; otherwise the label is
         * shown as it is. For example, 30 days, a daily price of 0.50 and showPerDay on give 30,
         * the localized "DAY" word, then the bracketed per-day price, followed by a trailing
         * space.
         */
        override fun bindItem(o: SelectableObject<PurchaseOffer>) {
            item = o
            val itemBinding = (binding as ListItemOfferBinding)
            itemBinding.selection = o
            val currency = localizationService.localize("RM")
            o.data.apply {
                val subscriptionPeriod = when (offer.durationLabel) {
                    null -> {
                        // The per-day part stays empty when showPerDay is off or the daily price
                        // is blank.
                        val perDayText = if (showPerDay && !dailySubscriptionPrice.isBlank()) {
                            "($currency$dailySubscriptionPrice/${localizationService.localize("PER_DAY")})"
                        } else {
                            ""
                        }
                        "${offer.durationDays} ${localizationService.localize("DAY")} $perDayText "

                    }
                    else -> {
                        offer.durationLabel
                    }
                }
                itemBinding.tvDuration.text = subscriptionPeriod
            }.run {
                // A blank promoPrice means there is no promotion, so price is shown. For example,
                // price "10" with promoPrice "" shows the currency followed by 10.
                val unitPrice = if (o.data.offer.promoPrice.isBlank()) {
                    o.data.offer.price

                } else {
                    o.data.offer.promoPrice
                }
                itemBinding.tvOfferPrice.text = "$currency${unitPrice}"
            }

            // Text style follows the selection state
            if (o.isSelected) {
                // Both branches set both views because holders are reused. Without the unchecked
                // branch, a recycled row could keep the checked style.
                TextViewCompat.setTextAppearance(itemBinding.tvDuration, R.style.CheckBoxCheckedText)
                TextViewCompat.setTextAppearance(itemBinding.tvOfferPrice, R.style.CheckBoxCheckedText)
            } else {
                TextViewCompat.setTextAppearance(itemBinding.tvDuration, R.style.CheckBoxUncheckedText)
                TextViewCompat.setTextAppearance(itemBinding.tvOfferPrice, R.style.CheckBoxUncheckedText)
            }
            // Each tap on the row root emits the bound offer into itemClickSubject.
            itemBinding.clItemTopUpRoot.clicks()
                .mapTo { o }
                .subscribeBy(onNext = { itemClickSubject.onNext(it) })
        }
    }
}
