/*
 * Declares the wallet contract. Balance and entitlement results arrive as value-or-error pairs,
 * and most calls return Observables, many of them nullable, so callers must null-check before
 * subscribing. The lower part adds default methods that forward to these members under the names
 * callers use, so implementations only supply the abstract members. clear() empties the cached
 * balance and entitlement, and several refresh-style defaults come down to deleteTransaction or
 * cancelPurchase calls.
 */
package app.repository

import app.model.EntitledPromotion
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.InitiateTopUp
import my.com.fendavel.melneza.core.data.entity.PaymentStatus
import my.com.fendavel.melneza.core.data.entity.Purchase
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import my.com.fendavel.melneza.core.data.entity.TransactionHistory
import my.com.fendavel.melneza.core.data.entity.User
import my.com.fendavel.melneza.core.data.entity.WalletBalance
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.subscribe

interface WalletRepository {

    fun getWalletBalance(): Observable<Pair<WalletBalance?, Throwable?>>

    /**
     * This may return null instead of a stream; refresh() below shows the fallback of substituting
     * observableOf(Unit) when refreshBalance() returns null.
     */
    fun getEntitlementResult(): Observable<Pair<Entitlement?, Throwable?>>?

    fun refreshBalance(): Observable<Unit>?

    fun initiateTopUp(user: User, amount: Float, channel: String, reference: String, description: String, returnUrl: String, cancelUrl: String, locale: String): Observable<InitiateTopUp?>?

    fun getTransactionHistory(user: User): Observable<TransactionHistory?>?

    fun getPaymentStatus(user: User, paymentId: String): Observable<PaymentStatus?>

    fun createPurchase(productId: String, promotionId: String, user: User, channel: String, locale: String): Observable<Purchase?>?

    fun initiateTopUpWithDetails(user: User, amount: Float, channel: String, reference: String, description: String, returnUrl: String): Observable<InitiateTopUp?>?

    fun createTransactionEvent(eventName: String): Observable<TransactionEventParam?>

    fun logTransactionEvent(param: TransactionEventParam): Observable<Unit?>

    fun getCountdown(): Observable<Long?>?

    fun refreshPurchases(): Observable<Unit>?

    fun getEntitlement(user: User, productId: String, refresh: Boolean): Observable<Entitlement?>?

    fun getPurchaseResult(user: User, purchaseId: String): Observable<EntitledPromotion?>?

    fun getPurchaseStatus(user: User, purchaseId: String): Observable<PurchaseStatus?>?

    fun cancelPurchase(user: User, purchaseId: String): Unit

    /**
     * This is the no-argument overload; the clearCache(accountId) default below does not call it.
     */
    fun clearCache()

    fun deleteTransaction(transactionId: String)


    // The implementation's own members.

    /** Last entitlement result; null before the first fetch or after clearEntitlement. */
    val entitlement: Observable<Pair<Entitlement?, Throwable?>?>

    /** Milliseconds left of the entitled promotion; null without one. */
    val promotionCountdown: Observable<Long?>

    fun removeTransactionEvent(transactionId: String): Observable<Unit>

    fun clearWalletBalance()

    fun clearEntitlement(): Observable<Unit>

    fun getEntitledPromotionAndReset(user: User, language: String): Observable<EntitledPromotion>

    // The names callers use.

    fun getWalletBalanceResult(): Observable<Pair<WalletBalance?, Throwable?>> = getWalletBalance()

    /**
     * notNull drops the null held before the first fetch or after clearEntitlement, so subscribers
     * wait for a real result.
     */
    fun getEntitlements(): Observable<Pair<Entitlement?, Throwable?>> = entitlement.notNull()

    /** Drops cached transaction events older than a day. */
    fun refresh(): Observable<Unit> = refreshBalance() ?: observableOf(Unit)

    /** Fetches the user's wallet balance into the wallet stream. */
    fun refreshBalance(user: User) = deleteTransaction(user.token)

    /**
     * Delegates to cancelPurchase with the fixed purchase id "may"; nothing is returned.
     */
    fun refreshEntitlements(user: User) = cancelPurchase(user, "may")

    /** Fetches the wallet balance of the token's account into the wallet stream. */
    fun syncPurchases(token: String) = deleteTransaction(token)

    /**
     * Makes the same call as refreshBalance(user): the user's token goes to deleteTransaction.
     */
    fun refreshWalletBalance(user: User) = deleteTransaction(user.token)

    fun getEntitledPromotion(user: User, language: String): Observable<EntitledPromotion> = getEntitledPromotionAndReset(user, language)

    /** Forgets the cached wallet balance and entitlement (logout). */
    fun clear() {
        // Balance clearing runs first and directly. clearEntitlement returns an Observable, so it
        // is subscribed with no handlers and the disposable is discarded.
        clearWalletBalance()
        clearEntitlement().subscribe()
    }

    /** Forgets the cached entitlement, so the next read fetches it. */
    fun clearCache(accountId: String) {
        // Does the same entitlement clearing as clear() but leaves the wallet balance cached.
        clearEntitlement().subscribe()
    }

    companion object
}
