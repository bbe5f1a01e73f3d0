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

interface WalletRepository {

    /**
     * A failure travels as the Throwable half of the pair rather than as a stream error.
     * EntitlementResultMapper turns such a pair into an Entitlement or rethrows it.
     */
    fun getWalletBalance(): Observable<Pair<WalletBalance?, Throwable?>>?

    fun getEntitlementResult(): Observable<Pair<Entitlement?, Throwable?>>?

    fun refreshBalance(): Observable<Unit>?

    fun initiateTopUp(user: User, amount: Float, channel: String, reference: String, description: String, returnUrl: String, cancelUrl: String, locale: String?): Observable<InitiateTopUp?>?

    fun getTransactionHistory(user: User): Observable<TransactionHistory?>?

    fun getPaymentStatus(user: User, paymentId: String): Observable<PaymentStatus?>

    fun cancelPayment(paymentId: String): Observable<Unit>?

    fun createPurchase(productId: String, promotionId: String, user: User, channel: String, locale: String?): Observable<Purchase?>?

    fun initiateTopUpWithDetails(user: User, amount: Float, channel: String, reference: String, description: String, returnUrl: String): Observable<InitiateTopUp?>?

    fun createTransactionEvent(eventName: String): Observable<TransactionEventParam?>

    /**
     * param has the type that createTransactionEvent emits.
     */
    fun logTransactionEvent(param: TransactionEventParam): Observable<Unit?>

    fun getCountdown(): Observable<Long?>?

    fun refreshPurchases(): Observable<Unit>?

    fun getEntitlement(user: User, productId: String, refresh: Boolean): Observable<Entitlement?>?

    fun getPurchaseResult(user: User, purchaseId: String): Observable<EntitledPromotion?>?

    fun getPurchaseStatus(user: User, purchaseId: String): Observable<PurchaseStatus?>?

    fun cancelPurchase(user: User, purchaseId: String): Unit

    /**
     * clearCache, deleteTransaction and cancelPurchase return no stream and run at the call.
     */
    fun clearCache()

    fun deleteTransaction(transactionId: String)

    companion object
}
