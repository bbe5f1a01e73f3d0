package app.transaction

import my.com.fendavel.melneza.core.data.entity.PurchaseTransactionHistory
import my.com.fendavel.melneza.core.data.entity.TopUpTransactionHistory
import my.com.fendavel.melneza.core.data.entity.TransactionHistory

// The history's two lists under the names the transaction screen uses.

val TransactionHistory.purchases: List<PurchaseTransactionHistory> get() = purchase

val TransactionHistory.topUps: List<TopUpTransactionHistory> get() = topup
