/*
 * Groups one payment transaction's parameters; every field is required, and only the last two are
 * mutable.
 */
package app.model

data class PaymentQueryParam(
    val transactionId: String,
    val transactionType: String,
    val deeplinkUrl: String,
    val contentTitle: String,
    val directPurchaseFailedReason: String,
    val isFromPushNotification: Boolean,
    var displayTransactionId : String,
    var isEntitledRebate: Boolean
)
