package app.repository

import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.Observable

/** Milliseconds left of the entitled promotion, once there is one. */
val WalletRepository.countdown: Observable<Long> get() = promotionCountdown.notNull()

fun WalletRepository.getPromotionCountdown(): Observable<Long?> = promotionCountdown
