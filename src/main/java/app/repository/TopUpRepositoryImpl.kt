/*
 * Wraps the NjoiApi wallet, top-up and purchase calls and maps each response into a domain entity,
 * replacing null fields with empty strings, zero or false. Transaction events are kept as one
 * JSON-encoded map in preferences under KEY_TRANSACTION, and each read-modify-write goes through
 * decodeTransactions and saveTransactions. Entitlement and wallet-balance fetches run as internal
 * subscriptions that push value-or-error pairs into BehaviorSubjects, so callers read results from
 * the exposed streams. A Disposable field per fetch blocks a second request while one is in
 * flight. getEntitledPromotionAndReset also starts a one-second timer that feeds the promotion
 * countdown stream.
 */
package app.repository

import app.App
import app.domain.calculateTimeInMillis
import app.model.ContentException
import app.model.EntitledPromotion
import app.quarolin.logging.Logger2
import app.network.api.NjoiApi
import app.preferences.PreferencesApi
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.doOnBeforeFinally
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableInterval
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.skip
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.take
import com.badoo.reaktive.scheduler.Scheduler
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.until
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.InitiateTopUp
import my.com.fendavel.melneza.core.data.entity.PaymentStatus
import my.com.fendavel.melneza.core.data.entity.Purchase
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import my.com.fendavel.melneza.core.data.entity.PurchaseTransactionHistory
import my.com.fendavel.melneza.core.data.entity.TopUpTransactionHistory
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import my.com.fendavel.melneza.core.data.entity.TransactionEventParamCollection
import my.com.fendavel.melneza.core.data.entity.TransactionHistory
import my.com.fendavel.melneza.core.data.entity.User
import my.com.fendavel.melneza.core.data.entity.WalletBalance
import offers.mapper.EntitlementPackageMapper
import offers.mapper.PackageMapper

class TopUpRepositoryImpl(
    private val njoiApi: NjoiApi,
    private val localStorage: PreferencesApi,
    private val logger: Logger2,
    private val scheduler: Scheduler
) : WalletRepository {
    /**
     * Holds the latest entitlement fetch result as a value-or-error pair. Null means no result yet
     * or cleared, and the notNull-based accessors skip that state.
     */
    private val entitlementSubject = BehaviorSubject<Pair<Entitlement?, Throwable?>?>(null)
    /**
     * Same value-or-error pattern for the wallet balance. clearWalletBalance resets it to null.
     */
    private val walletBalanceSubject = BehaviorSubject<Pair<WalletBalance?, Throwable?>?>(null)
    /**
     * Latest countdown value. Null when there is no active promotion.
     */
    private val countdownSubject = BehaviorSubject<Long?>(null)

    /**
     * Each of these is non-null only while its fetch or timer subscription is alive. The
     * entitlement and wallet fields are the in-flight guards checked before starting a new
     * request.
     */
    private var entitlementDisposable: Disposable? = null
    private var walletDisposable: Disposable? = null
    private var promotionTimerDisposable: Disposable? = null

    /**
     * An empty string means nothing has been stored yet, so it yields an empty collection instead
     * of being passed to the JSON decoder.
     */
    private fun decodeTransactions(cachedTransactionString: String): TransactionEventParamCollection =
        if (cachedTransactionString.isEmpty()) {
            TransactionEventParamCollection()
        } else {
            App.json.decodeFromString(TransactionEventParamCollection.serializer(), cachedTransactionString)
        }

    /**
     * Rewrites the whole collection under KEY_TRANSACTION. Every mutation here replaces the full
     * stored map rather than appending.
     */
    private fun saveTransactions(collection: TransactionEventParamCollection): Observable<Unit> {
        val encode = App.json.encodeToString(TransactionEventParamCollection.serializer(), collection)
        return localStorage.putString("KEY_TRANSACTION", encode).map { Unit }
    }

    /**
     * A null atvTransactionId from the response becomes an empty string in the Purchase.
     */
    override fun createPurchase(purchaseCode: String, deeplinkUrl: String, user: User, notificationToken: String, language: String): Observable<Purchase> =
        njoiApi.createPurchase(purchaseCode, user.token, language, deeplinkUrl, "")
            .map { Purchase(it.response.atvTransactionId ?: "") }

    /**
     * Prunes stale transaction events from the cache. With nothing cached it emits Unit without
     * writing anything.
     */
    override fun refreshBalance(): Observable<Unit> = localStorage
        .getString("KEY_TRANSACTION")
        .flatMap { cachedTransactionString ->
            if (cachedTransactionString.isEmpty()) {
                observableOf(Unit)
            } else {
                val transactionEventHistory = decodeTransactions(cachedTransactionString)
                // Events older than 24 hours are dropped from the cache
                val oldEntries = transactionEventHistory.transactionEvents.filter {
                    // until counts whole hours, so an event created 23h59m ago gives 23 and is
                    // kept, while one created 25h ago gives 25 and is removed.
                    Instant.fromEpochMilliseconds(it.value.createdAt)
                        .until(Clock.System.now(), DateTimeUnit.HOUR, TimeZone.currentSystemDefault()) >= 24
                }
                // The old entries are collected into a separate map by filter first, so the
                // removals do not change the map while it is being iterated.
                oldEntries.forEach { transactionEventHistory.transactionEvents.remove(it.key) }
                saveTransactions(transactionEventHistory)
            }
        }

    /**
     * The JVM getter name is changed because the default getWalletBalance() would clash with the
     * override function of the same signature further down.
     */
    @get:JvmName("walletBalanceStream")
    val walletBalance: Observable<Pair<WalletBalance?, Throwable?>?> =
        walletBalanceSubject

    /**
     * Decodes, drops one key and saves back. An unknown id leaves the map unchanged, but it is
     * still rewritten.
     */
    override fun removeTransactionEvent(transactionId: String): Observable<Unit> =
        localStorage.getString("KEY_TRANSACTION")
            .flatMap {
                val collection = decodeTransactions(it)
                collection.transactionEvents.remove(transactionId)
                saveTransactions(collection)
            }

    /**
     * Missing transactionId or redirectUrl become empty strings, so callers must check for ""
     * rather than null.
     */
    override fun initiateTopUp(user: User, amount: Float, deeplinkUrl: String, notificationToken: String, partnerChannel: String, type: String, language: String, purchaseCode: String): Observable<InitiateTopUp> =
        njoiApi.initiateTopUp(user.token, amount, deeplinkUrl, "", partnerChannel, type, language, purchaseCode)
            .map { InitiateTopUp(it.response.transactionId ?: "", it.response.redirectUrl ?: "") }

    /**
     * Inserts or overwrites the event keyed by its transactionId. Logging the same id twice keeps
     * only the latest.
     */
    override fun logTransactionEvent(transactionEventParam: TransactionEventParam): Observable<Unit> =
        localStorage.getString("KEY_TRANSACTION")
            .flatMap {
                val collection = decodeTransactions(it)
                collection.transactionEvents[transactionEventParam.transactionId] = transactionEventParam
                saveTransactions(collection)
            }

    /**
     * A null topup or purchase list becomes an empty list, and each null field inside an entry
     * becomes an empty string.
     */
    override fun getTransactionHistory(user: User): Observable<TransactionHistory> = njoiApi.getTransactionHistory(user.token)
        .map {
            TransactionHistory(
                topUpTransactions = it.response.topup?.map { history ->
                    TopUpTransactionHistory(
                        date = history.date ?: "",
                        invoiceNumber = history.invoiceId ?: "",
                        topUpDescription = history.description ?: "",
                        amount = history.amount ?: "",
                        paymentGateway = history.method ?: ""
                    )
                } ?: listOf(),
                purchaseTransactions = it.response.purchase?.map { history ->
                    PurchaseTransactionHistory(
                        date = history.date ?: "",
                        invoiceNumber = history.invoiceId ?: "",
                        purchaseDescription = history.description ?: "",
                        keycode = history.amount ?: "",
                        purchaseName = history.title ?: ""
                    )
                } ?: listOf()
            )
        }

    /**
     * Returns null when the id is absent from the cache. If the key exists but maps to null, a
     * default TransactionEventParam is returned instead.
     */
    override fun createTransactionEvent(transactionId: String): Observable<TransactionEventParam?> =
        localStorage.getString("KEY_TRANSACTION")
            .map {
                val collection = decodeTransactions(it)
                if (collection.transactionEvents.containsKey(transactionId)) {
                    collection.transactionEvents[transactionId] ?: TransactionEventParam()
                } else {
                    null
                }
            }

    /**
     * Every null status field becomes an empty string.
     */
    override fun getPaymentStatus(user: User, transactionId: String): Observable<PaymentStatus> = njoiApi.getPaymentStatus(user.token, transactionId)
        .map { PaymentStatus(it.response.status ?: "", it.response.type ?: "", it.response.deeplinkUrl ?: "", it.response.reason ?: "") }

    /**
     * A null entitledRebate is treated as false. All other null fields become empty strings.
     */
    override fun getPurchaseStatus(user: User, transactionId: String): Observable<PurchaseStatus> = njoiApi.getPurchaseStatus(user.token, transactionId)
        .map {
            PurchaseStatus(
                status = it.response.status ?: "",
                id = it.response.id ?: "",
                purchaseCode = it.response.purchaseCode ?: "",
                purchaseName = it.response.purchaseName ?: "",
                reason = it.response.reason ?: "",
                expiryDate = it.response.expiryDate ?: "",
                entitledRebate = it.response.entitledRebate ?: false
            )
        }

    /**
     * Subscribers of walletBalance see the null, while getWalletBalance filters it out.
     */
    override fun clearWalletBalance() {
        walletBalanceSubject.onNext(null)
    }

    /**
     * A non-empty cache is decoded and returned directly. An empty cache returns an empty
     * Entitlement when fetchIfEmpty is false, or triggers cancelPurchase and waits for its result.
     */
    override fun getEntitlement(user: User, language: String, fetchIfEmpty: Boolean): Observable<Entitlement> = localStorage
        .getString("KEY_ENTITLEMENT")
        .flatMap {
            if (it.isEmpty()) {
                if (!fetchIfEmpty) {
                    observableOf(Entitlement())
                } else {
                    cancelPurchase(user, language)
                    // skip(1) drops the value the BehaviorSubject replays on subscription, and
                    // take(1) waits for the next push, so the result depends on cancelPurchase
                    // emitting a new pair.
                    entitlementSubject
                        .skip(1)
                        .take(1)
                        .map { entitlement -> entitlement?.first ?: throw (entitlement?.second ?: IllegalStateException()) }
                }
            } else {
                val entitle = App.json.decodeFromString<Entitlement>(Entitlement.serializer(), it)
                observableOf(entitle)
            }
        }

    /**
     * Resetting the subject and blanking the cache means the next getEntitlement call takes the
     * empty-cache path and fetches again when asked to.
     */
    override fun clearEntitlement(): Observable<Unit> {
        entitlementSubject.onNext(null)
        return localStorage.putString("KEY_ENTITLEMENT", "")
    }

    override val promotionCountdown: Observable<Long?> =
        countdownSubject

    /**
     * Despite the name, this starts the entitlement fetch and caches the result. It does nothing
     * for User.DEFAULT or while a previous fetch is still running.
     */
    override fun cancelPurchase(user: User, language: String) {
        if (user == User.DEFAULT) {
            return
        } else if (entitlementDisposable?.isDisposed == false) {
            return
        }

        entitlementDisposable = njoiApi.getEntitlement(user.token, language)
            .map { entitlementResponse ->
                val mapper = EntitlementPackageMapper()
                val response = entitlementResponse.response
                val packages = ArrayList<Entitlement.Package>()
                // Packages the mapper returns null for are dropped. A null packages list gives an
                // empty package list.
                response.packages?.forEach { responsePackage ->
                    mapper.mapPackage(responsePackage)?.let { entitlementPackage -> packages.add(entitlementPackage) }
                }
                Entitlement(mapper.mapAccount(response.account), packages, response.updatedAt ?: "")
            }
            .flatMap { entitle: Entitlement ->
                val encode = App.json.encodeToString(Entitlement.serializer(), entitle)
                // The entitlement is persisted under KEY_ENTITLEMENT before being emitted, so a
                // later getEntitlement can read it from the cache.
                localStorage.putString("KEY_ENTITLEMENT", encode).map { entitle }
            }
            .doOnBeforeFinally {
                // Clearing the field when the stream ends, on success or error, releases the
                // in-flight guard so the next call can fetch again.
                entitlementDisposable?.dispose()
                entitlementDisposable = null
            }
            .subscribe(
                onError = {
                    if (it is ContentException) {
                        // Every code, including the else branch, logs errorDetail the same way.
                        // Errors that are not ContentException are not logged but are still
                        // published below.
                        when (it.code) {
                            "DES_INVALID_RESPONSE" -> logger.logError(it.errorDetail())
                            "VALIDATION_ERROR" -> logger.logError(it.errorDetail())
                            "INACTIVE_ACCOUNT" -> logger.logError(it.errorDetail())
                            "DES_REQUEST_FAILED" -> logger.logError(it.errorDetail())
                            "DES_ENTITLEMENT_TECHNICAL_ERROR" -> logger.logError(it.errorDetail())
                            "INVALID_CUSTOMER" -> logger.logError(it.errorDetail())
                            "FAILED_TO_FETCH_FILE" -> logger.logError(it.errorDetail())
                            "SCHEDULED_MAINTENANCE" -> logger.logError(it.errorDetail())
                            "INVALID_ACCOUNT" -> logger.logError(it.errorDetail())
                            else -> logger.logError(it.errorDetail())
                        }
                    }
                    entitlementSubject.onNext(Pair(null, it))
                },
                onNext = {
                    entitlementSubject.onNext(Pair(it, null))
                }
            )
    }

    override val entitlement: Observable<Pair<Entitlement?, Throwable?>?> =
        entitlementSubject

    /**
     * Despite the name, this fetches the wallet balance for the token and publishes it to
     * walletBalanceSubject. It returns early while a previous fetch is running.
     */
    override fun deleteTransaction(token: String) {
        if (walletDisposable?.isDisposed == false) {
            return
        }

        walletDisposable = njoiApi.getWalletBalance(token)
            .map {
                // Null total, main or bonus amounts become 0.0f and a null unit becomes "". The
                // two expiry values are passed through as received.
                WalletBalance(
                    it.response.total ?: 0.0f,
                    it.response.mainBalance ?: 0.0f,
                    it.response.bonusBalance ?: 0.0f,
                    it.response.unit ?: "",
                    it.response.mainBucketExpiry,
                    it.response.bonusBucketExpiry
                )
            }
            .doOnBeforeFinally {
                // Releases the in-flight guard on completion or error, so the next call can fetch
                // again.
                walletDisposable?.dispose()
                walletDisposable = null
            }
            .subscribe(
                onError = {
                    if (it is ContentException) {
                        // All branches log identically. Non-ContentException errors reach
                        // subscribers without being logged.
                        when (it.code) {
                            "AMDOCS_INVALID_RESPONSE" -> logger.logError(it.errorDetail())
                            "UNCAUGHT" -> logger.logError(it.errorDetail())
                            "SCHEDULED_MAINTENANCE" -> logger.logError(it.errorDetail())
                            "AMDOCS_REQUEST_FAILED" -> logger.logError(it.errorDetail())
                            else -> logger.logError(it.errorDetail())
                        }
                    }
                    walletBalanceSubject.onNext(Pair(null, it))
                },
                onNext = {
                    walletBalanceSubject.onNext(Pair(it, null))
                }
            )
    }

    /**
     * Same mapping as initiateTopUp, but this calls the API overload that takes no language or
     * purchaseCode.
     */
    override fun initiateTopUpWithDetails(user: User, amount: Float, deeplinkUrl: String, notificationToken: String, partnerChannel: String, type: String): Observable<InitiateTopUp> =
        njoiApi.initiateTopUp(user.token, amount, deeplinkUrl, "", partnerChannel, type)
            .map { InitiateTopUp(it.response.transactionId ?: "", it.response.redirectUrl ?: "") }

    /**
     * Emits the mapped promotion once, and as a side effect restarts or clears the countdown
     * stream.
     */
    override fun getEntitledPromotionAndReset(user: User, language: String): Observable<EntitledPromotion> {
        return njoiApi.getEntitledPromotion(user.token, language)
            .flatMap {
                // Any timer from an earlier call is stopped first, so repeated calls never leave
                // two timers writing to countdownSubject.
                promotionTimerDisposable?.dispose()
                // The countdown only starts if the promotion flag is true, both timestamps are
                // present and the listing is non-empty. Otherwise the countdown is cleared.
                if (it.response.isEntitledPromotion == true &&
                    it.response.expiryDate != null && it.response.serverTime != null && !it.response.purchasePromotionListing.isNullOrEmpty()) {
                    val endTime = calculateTimeInMillis(it.response.serverTime, it.response.expiryDate)
                    // A null result counts as 0, so only a positive value is pushed before the
                    // timer's first tick.
                    if ((endTime ?: 0L) > 0L) {
                        countdownSubject.onNext(endTime)
                    }
                    // Ticks every 1000 ms on the injected scheduler and recomputes from the same
                    // serverTime and expiryDate. The tick values are emitted unchecked, including
                    // null, and the timer stops after emitting a null or non-positive value.
                    promotionTimerDisposable =
                        observableInterval(1000L, scheduler)
                            .subscribe(
                                onNext = { _ ->
                                    val endTime2 = calculateTimeInMillis(it.response.serverTime!!, it.response.expiryDate!!)
                                    countdownSubject.onNext(endTime2)
                                    if ((endTime2 ?: 0L) <= 0L) {
                                        // Disposing from inside onNext stops further ticks once
                                        // the value reaches zero, goes negative or is null.
                                        promotionTimerDisposable?.dispose()
                                    }
                                }
                            )
                    // The response passes through unchanged for mapping below, and the timer keeps
                    // running independently of this stream.
                    observableOf(it)
                } else {
                    // Pushing null clears any countdown shown from an earlier promotion.
                    countdownSubject.onNext(null)
                    observableOf(it)
                }
            }
            .map { response ->
                EntitledPromotion(
                    isEntitledPromotion = response.response.isEntitledPromotion ?: false,
                    expiryDate = response.response.expiryDate,
                    purchasePromotionListing = response.response.purchasePromotionListing?.run {
                        // A null listing stays null. Only a present listing is mapped.
                        PackageMapper().map(this)
                    },
                    serverTime = response.response.serverTime ?: "",
                    secondsUntilExpired = calculateTimeInMillis(response.response.serverTime ?: "", response.response.expiryDate ?: "") ?: 0L
                )
            }
    }

    // The interface's other names for the members above.

    override fun getWalletBalance(): Observable<Pair<WalletBalance?, Throwable?>> = walletBalance.notNull()

    /**
     * notNull drops the initial and cleared null states, so subscribers see only real results or
     * errors.
     */
    override fun getEntitlementResult(): Observable<Pair<Entitlement?, Throwable?>> = entitlement.notNull()

    /**
     * Unlike the other two streams, this is not filtered, so null values from countdownSubject
     * reach subscribers.
     */
    override fun getCountdown(): Observable<Long?> = promotionCountdown

    /**
     * Delegates to clearEntitlement: it resets the subject and blanks the cached entitlement.
     */
    override fun refreshPurchases(): Observable<Unit> = clearEntitlement()

    /**
     * Forwards user and purchaseId directly to getEntitledPromotionAndReset, so the countdown side
     * effects happen here too.
     */
    override fun getPurchaseResult(user: User, purchaseId: String): Observable<EntitledPromotion> =
        getEntitledPromotionAndReset(user, purchaseId)

    /**
     * Only resets the wallet-balance subject. The stored transaction events and entitlement are
     * left untouched.
     */
    override fun clearCache() = clearWalletBalance()
}
