package app.payment.status.viewmodel

import app.model.PaymentQueryParam
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import my.com.fendavel.melneza.core.data.entity.PaymentStatus

/** The kind of payment: "topup" or "direct". */
internal val PaymentStatus.transactionType: String
    get() = type

/** Why a payment failed; empty when it did not. */
internal val PaymentStatus.failureReason: String
    get() = reason

internal fun <T> BehaviorSubject<T>.getValue(): T = value

/** The link the status page was opened with. */
internal val PaymentStatusViewModel.paymentQuery: PaymentQueryParam
    get() = paymentQueryParam

/** A purchase that earned a rebate came with bonus credit. */
internal val PurchaseStatus.hasBonusCredit: Boolean
    get() = isEntitledRebate

/** The title of what was bought. */
internal val PurchaseStatus.contentTitle: String?
    get() = title

/** Why the purchase failed, e.g. PENDING_ORDER_EXISTS. */
internal val PurchaseStatus.errorCode: String?
    get() = reason
