package app.payment.status.viewmodel

import com.badoo.reaktive.subject.behavior.BehaviorSubject
import my.com.fendavel.melneza.core.data.entity.PaymentStatus

/** The kind of payment: "topup" or "direct". */
internal val PaymentStatus.transactionType: String
    get() = type

/** Why a payment failed; empty when it did not. */
internal val PaymentStatus.failureReason: String
    get() = reason

internal fun <T> BehaviorSubject<T>.getValue(): T = value
