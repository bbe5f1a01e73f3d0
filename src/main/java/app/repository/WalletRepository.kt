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
import r.c.a.d.k0

interface WalletRepository {

    /**
     * A failure travels as the Throwable half of the pair rather than as a stream error.
     * EntitlementResultMapper turns such a pair into an Entitlement or rethrows it.
     */
    fun getWalletBalance(): k0<Pair<WalletBalance?, Throwable?>>?

    fun getEntitlementResult(): k0<Pair<Entitlement?, Throwable?>>?

    fun refreshBalance(): k0<Unit>?

    fun initiateTopUp(user: User, amount: Float, channel: String, reference: String, description: String, returnUrl: String, cancelUrl: String, locale: String?): k0<InitiateTopUp?>?

    fun getTransactionHistory(user: User): k0<TransactionHistory?>?

    fun getPaymentStatus(user: User, paymentId: String): k0<PaymentStatus?>

    fun cancelPayment(paymentId: String): k0<Unit>?

    fun createPurchase(productId: String, promotionId: String, user: User, channel: String, locale: String?): k0<Purchase?>?

    fun initiateTopUpWithDetails(user: User, amount: Float, channel: String, reference: String, description: String, returnUrl: String): k0<InitiateTopUp?>?

    fun createTransactionEvent(eventName: String): k0<TransactionEventParam?>

    /**
     * param has the type that createTransactionEvent emits.
     */
    fun logTransactionEvent(param: TransactionEventParam): k0<Unit?>

    fun getCountdown(): k0<Long?>?

    fun refreshPurchases(): k0<Unit>?

    fun getEntitlement(user: User, productId: String, refresh: Boolean): k0<Entitlement?>?

    fun getPurchaseResult(user: User, purchaseId: String): k0<EntitledPromotion?>?

    fun getPurchaseStatus(user: User, purchaseId: String): k0<PurchaseStatus?>?

    fun cancelPurchase(user: User, purchaseId: String): Unit

    /**
     * clearCache, deleteTransaction and cancelPurchase return no stream and run at the call.
     */
    fun clearCache()

    fun deleteTransaction(transactionId: String)

    companion object
}
