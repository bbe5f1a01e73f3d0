package my.com.fendavel.melneza.presentation.common.adapter

import app.model.TransactionHistoryItem
import app.ui.binding2.TransactionItemBindingBase

/**
 * A transaction row's views under the names of its layout's ids; the transaction is write-only.
 */
internal val TransactionItemBindingBase.tvTransactionHistoryTitle get() = titleView
internal val TransactionItemBindingBase.tvTransactionHistoryAmount get() = amountView
internal val TransactionItemBindingBase.tvTransactionHistoryInvoice get() = invoiceView
internal val TransactionItemBindingBase.vTransactionHistoryDivider get() = dividerView
internal var TransactionItemBindingBase.transaction: TransactionHistoryItem?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setTransaction(value)

/**
 * A purchase's name is its title.
 */
internal val my.com.fendavel.melneza.core.data.entity.PurchaseTransactionHistory.name get() = title
