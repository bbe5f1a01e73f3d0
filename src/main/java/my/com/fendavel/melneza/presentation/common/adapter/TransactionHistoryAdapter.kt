/*
 * Shows a transaction history list of header, content and refresh rows, where each item's itemType
 * string picks a view type and so a holder. The base adapter binds each row through the holder's
 * bindItem, so the three inner holders write their data straight into their bindings. A content
 * row turns a top-up or purchase into a title, a signed and styled amount, an invoice line and a
 * divider. All text comes from the Localizer passed in, including the fallback shown for a missing
 * amount.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.core.data.entity.PurchaseTransactionHistory
import my.com.fendavel.melneza.core.data.entity.TopUpTransactionHistory
import app.model.TransactionHistoryItem
import app.localization2.Localizer
import app.util.PluginHelper
import app.ui.binding2.TransactionItemBindingBase as ListItemTransactionHistoryBinding
import app.ui.binding2.TransactionHistoryHeaderBinding as ListItemTransactionHistoryHeaderBinding
import app.ui.binding2.TransactionHistoryRefreshBinding as ListItemTransactionHistoryRefreshBinding
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

/**
 *
 * TransactionHistoryAdapter: Adapter class for displaying list of transaction history
 * */
class TransactionHistoryAdapter(items: List<TransactionHistoryItem>, context: Context?,
                                private val localizationService: Localizer) : BaseAdapter<TransactionHistoryItem,
        TransactionHistoryAdapter.TransactionItemHolder>(items, context) {

    /**
     * Built once, when the adapter is created, by joining the localized "RM" and fallback-value
     * strings with no space between them; it is shown in place of a null or blank amount.
     */
    private val fallbackAmountLabel: String = "${localizationService.localize("RM")}${localizationService.localize("WALLET_BALANCE_FALLBACK_VALUE")}"

    /**
     * Maps "ITEM_TYPE_HEADER" to 100, "ITEM_TYPE_REFRESH" to 300, and any other value,
     * "ITEM_TYPE_CONTENT" included, to 200; onCreateViewHolder must use the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].itemType) {
            "ITEM_TYPE_HEADER" -> 100
            "ITEM_TYPE_REFRESH" -> 300
            else -> 200
        }
    }

    /**
     * Any number other than 100 or 300 gets a content row, so items [header, content, content] get
     * a HeaderHolder, a ContentHolder and a ContentHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionItemHolder = when (viewType) {
        100 -> HeaderHolder(ListItemTransactionHistoryHeaderBinding.inflate(inflater, parent, false))
        300 -> RefreshHolder(ListItemTransactionHistoryRefreshBinding.inflate(inflater, parent, false))
        else -> ContentHolder(ListItemTransactionHistoryBinding.inflate(inflater, parent, false))
    }

    /**
     * TransactionItemHolder: Transaction item base holder
     * */
    abstract inner class TransactionItemHolder(binding: ViewDataBinding) : BaseViewHolder<TransactionHistoryItem>(binding)

    /**
     * HeaderHolder: Transaction item header holder
     * */
    inner class HeaderHolder(binding: ViewDataBinding) : TransactionItemHolder(binding) {
        /**
         * The item goes into the header binding, whose layout renders it after the base adapter
         * calls invalidateAll.
         */
        override fun bindItem(item: TransactionHistoryItem) {
            super.bindItem(item)
            (binding as ListItemTransactionHistoryHeaderBinding).transaction = item
        }
    }

    /**
     * ContentHolder: Transaction item content holder
     * */
    inner class ContentHolder(binding: ViewDataBinding) : TransactionItemHolder(binding) {
        override fun bindItem(item: TransactionHistoryItem) {
            // Storing the item through super matters because attachHolder restores an item only
            // into holders whose item was cleared on detach or recycle.
            super.bindItem(item)
            val itemBinding = binding as ListItemTransactionHistoryBinding
            itemBinding.transaction = item

            // The title, amount and style are set by the object's runtime type; the invoice line
            // and divider are then set for every content row.
            val transactionObject = item.transactionHistoryObject
            when (transactionObject) {
                is TopUpTransactionHistory -> {
                    itemBinding.tvTransactionHistoryTitle.text = localizationService.localize("TRANSACTION_HISTORY_TOP_UP")
                    // A top-up amount of "10.00" shows as "+10.00"; a null or blank amount shows
                    // as "+" followed by fallbackAmountLabel.
                    itemBinding.tvTransactionHistoryAmount.text = "+${transactionObject.amount.let {
                        if (it.isNullOrBlank()) {
                            fallbackAmountLabel
                        } else {
                            it
                        }
                    }}"
                    // Each branch sets its own amount style, so a recycled row that switches
                    // between a top-up and a purchase doesn't keep the other style.
                    TextViewCompat.setTextAppearance(itemBinding.tvTransactionHistoryAmount, R.style.TransactionHistoryItemPositiveAmountText)
                }
                is PurchaseTransactionHistory -> {
                    // A blank purchase name shows as "-".
                    itemBinding.tvTransactionHistoryTitle.text = if (transactionObject.name.isBlank()) "-" else transactionObject.name
                    itemBinding.tvTransactionHistoryAmount.text = "-${transactionObject.amount.let {
                        if (it.isNullOrBlank()) {
                            fallbackAmountLabel
                        } else {
                            it
                        }
                    }}"
                    TextViewCompat.setTextAppearance(itemBinding.tvTransactionHistoryAmount, R.style.TransactionHistoryItemNegativeAmountText)
                }
            }

            // transactionObject may be null here, hence the safe call.
            itemBinding.tvTransactionHistoryInvoice.text = "${localizationService.localize("TRANSACTION_HISTORY_INVOICE_ID")}: ${transactionObject?.transactionId}"
            // The divider is shown only when the next item is also a content item
            PluginHelper.setShown(itemBinding.vTransactionHistoryDivider,
                items.lastIndex > adapterPosition && items[adapterPosition + 1].itemType == "ITEM_TYPE_CONTENT")
        }
    }

    /**
     * RefreshHolder: Transaction item refresh info holder
     * */
    inner class RefreshHolder(binding: ViewDataBinding) : TransactionItemHolder(binding) {
        /**
         * Only the localized refresh text is shown; the item is kept by super but is not put into
         * the binding.
         */
        override fun bindItem(item: TransactionHistoryItem) {
            super.bindItem(item)
            (binding as ListItemTransactionHistoryRefreshBinding)
                .tvTransactionHistoryRefreshInfo.text = localizationService.localize("TRANSACTION_HISTORY_REFRESH_INFO")
        }
    }
}
