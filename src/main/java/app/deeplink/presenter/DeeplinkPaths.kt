package app.deeplink.presenter

import app.base.BaseViewModel
import app.domain.DeepLink
import app.model.PaymentQueryParam
import com.badoo.reaktive.disposable.CompositeDisposable

/**
 * "My page" is the account (AlraZo) tab.
 */
fun DeepLink.isMyPageLink() = isAlraZoLink()

/**
 * HD links are the MelneZa links.
 */
fun DeepLink.isHdLink() = isMelneZaLink()

/**
 * Starts a fresh container for the subscriptions of one view binding.
 */
internal fun BaseViewModel.initDisposables(sink: CompositeDisposable) = resetDisposables(sink)

/**
 * The payment query under the names the deeplink's parameters carry: the payment id is the
 * transaction id, its type the transaction type, the title the content title and the reason the
 * failure reason.
 */
@Suppress("FunctionName")
internal fun PaymentQueryParam(
    paymentId: String,
    sponsorType: String,
    deeplinkUrl: String,
    heading: String,
    titleId: String,
    isFromPushNotification: Boolean,
    displayTransactionId: String,
    isEntitledRebate: Boolean
) = PaymentQueryParam(
    transactionId = paymentId,
    transactionType = sponsorType,
    deeplinkUrl = deeplinkUrl,
    contentTitle = heading,
    directPurchaseFailedReason = titleId,
    isFromPushNotification = isFromPushNotification,
    displayTransactionId = displayTransactionId,
    isEntitledRebate = isEntitledRebate
)
