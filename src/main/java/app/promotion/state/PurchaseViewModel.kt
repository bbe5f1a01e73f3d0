/*
 * Backs a purchase screen for one ContentDetail. Construction turns the detail's offers into
 * selectable offers with a per-day price and preselects one. bindView must be called to wire the
 * view's streams into the subjects exposed through uiState and navigationEvents. It loads config
 * to list enabled payment methods and applies wallet balance to the title of method id 4. It also
 * reacts to offer and method picks and dialog results. loadUser and purchaseStatus run the
 * purchase flow through helper handlers. handleError turns failures into alerts, error dialogs or
 * navigation. Every subscription these methods start, except logTransaction's, goes into the
 * eventSink that bindView creates and returns.
 */
package app.promotion.state

import app.base.BaseViewModel
import app.model.ContentDetail
import app.model.ContentException
import app.model.ErrorType
import app.model.PurchaseOffer
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import offers.model.SelectableObject
import app.localization2.Localizer
import app.quarolin.logging.Logger2
import app.quarolin.playback.transaction.TopUpListener
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.Offer
import my.com.fendavel.melneza.core.data.entity.Purchase
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import my.com.fendavel.melneza.core.data.entity.User
import my.com.fendavel.melneza.core.data.entity.WalletBalance
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOf
import app.extensions.formatAmount
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.zip
import com.badoo.reaktive.observable.takeUntil
import com.badoo.reaktive.observable.retry
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.observable.observeOn
import app.rx.bindTo
import app.rx.subscribeBy
import rx.flatMapSingle
import java.time.Clock
import java.time.Instant

class PurchaseViewModel(
    val njoiDetailObject: ContentDetail,
    val fallbackRedirectUrl: String,

    val initialOfferId: String?,
    val isReturningUser: Boolean,

    val analyticsService: TopUpListener,

    val authenticationRepository: AuthRepository,

    val purchaseRepository: WalletRepository,

    val configRepository: SettingsRepository,

    val localizationService: Localizer,

    val loggerService: Logger2
): BaseViewModel(), PromotionContract {

    /**
     * Starts as an empty User. Once config has loaded, it is replaced by each emission of
     * authenticationRepository.user. PurchaseActionHandler passes it to purchaseStatus.
     */
    var user: User = User()
    /**
     * When non-null, a kind-0 result polls this purchase's status instead of reloading the user. A
     * kind-1 result clears it.
     */
    var pendingPurchase: Purchase? = null
    /**
     * Holds only the latest action, so a subscriber that arrives late still receives the most
     * recent navigation.
     */
    val navigationEvents: ReplaySubject<PromotionContract.PaymentNavAction> = bufferedRelay(1)
    /**
     * Null until the first balance arrives. While null, method titles carry no balance and the
     * insufficient-balance message fills {{balance}} with an empty string.
     */
    var walletBalance: WalletBalance? = null
    /**
     * Assigned at the end of init, after the preselected offer is known.
     */
    val offers: BehaviorSubject<List<SelectableObject<PurchaseOffer>>>
    /**
     * An empty list also gates the config load in bindView. Once it has content, retry events no
     * longer refetch config.
     */
    val paymentMethods: BehaviorSubject<List<SelectableObject<FeaturePayment.PaymentMethod>>> = BehaviorSubject(emptyList())

    val isButtonEnabled: PublishSubject<Boolean> = PublishSubject()
    val isLoading: PublishSubject<Boolean> = PublishSubject()
    /**
     * errorDialog is exposed as uiState.total and alert as uiState.discount.
     */
    val errorDialog: PublishSubject<ErrorType> = PublishSubject()
    val alert: PublishSubject<ErrorType> = PublishSubject()

    /**
     * Config loading sets it to method id 4 if present, and view picks override it. It can hold
     * the title with the balance suffix appended.
     */
    val selectedPaymentMethod: BehaviorSubject<FeaturePayment.PaymentMethod?> = BehaviorSubject(null)
    val selectedOffer: BehaviorSubject<Offer?> = BehaviorSubject(null)
    var config: Config? = null

    /**
     * The enabled methods from config, narrowed to id 4 when walletOnly. Balance updates rebuild
     * the list from this, not from paymentMethods.
     */
    var availablePaymentMethods: List<FeaturePayment.PaymentMethod> = emptyList()

    /**
     * Read when config loads and when building the insufficient-balance alert.
     */
    var walletOnly = false


    init {
        val purchaseOffers = mutableListOf<PurchaseOffer>()
        njoiDetailObject.offers.forEach { offer ->
            val price = if (!offer.promotionalPrice.isNullOrEmpty()) offer.promotionalPrice else offer.price
            // For example, price "30.00" over 30 days gives 1.0 before formatting. A non-numeric
            // price throws NumberFormatException, and zero days gives an infinite or NaN float.
            val pricePerDay = (price.toFloat() / offer.days).formatPrice()

            purchaseOffers.add(PurchaseOffer(offer, pricePerDay))
        }
        var selectedIndex = 0
        // Preselect the offer matching initialOfferId, otherwise the first offer.
        if(!initialOfferId.isNullOrBlank())
            // For example, with offer ids [a, b, c] and initialOfferId "b", the index is 1. An
            // unknown id gives -1, which falls back to 0.
            selectedIndex = purchaseOffers.indexOfFirst { it.offer.id == initialOfferId }.takeIf { it != -1 } ?: 0


        val offerList = purchaseOffers.mapIndexed { index, item -> SelectableObject(item, index == selectedIndex) }

        // getOrNull makes an empty offer list emit a null selected offer instead of throwing.
        selectedOffer.onNext(offerList.getOrNull(selectedIndex)?.data?.offer)

        offers = BehaviorSubject(offerList)
    }

    /**
     * Starts from a single item, maps it through PurchaseStatusPollStarter, and completes after
     * the first result that PurchaseStatusPredicate accepts. Work runs on ioScheduler, and results
     * arrive on loadingScheduler.
     */
    fun purchaseStatus(purchase: Purchase, user: User) {
        val c = observableOf(true)
            .flatMapSingle(PurchaseStatusPollStarter(this, user, purchase))
            // A status still "init" fails as PENDING_PURCHASE after 5 s and is asked again, up to 7 times.
            .retry(PendingPurchaseRetryPredicate)
            .takeUntil(PurchaseStatusPredicate)
            .subscribeOn(ioScheduler).observeOn(loadingScheduler)

        // Results go to PurchaseSuccessHandler and errors to PollPurchaseErrorHandler. Disposing
        // the bound eventSink stops polling.
        eventSink.add(
            c.subscribeBy(
                onNext = PurchaseSuccessHandler(this, purchase),
                onError = PollPurchaseErrorHandler(this)
            )
        )
    }

    fun logTransaction(purchaseStatus: String, totalPrice: String?) {
        val payMethodName = getSelectedPaymentMethodName()
        // A null totalPrice logs 0.0. A non-numeric one throws NumberFormatException.
        val price = totalPrice?.toDouble() ?: 0.0
        // Null when no offer is selected.
        val paymentInterval = selectedOffer.value?.days
        val paymentDesc = getDisplayTitle()
        val now = Clock.systemUTC().instant()
        // Clamp to the Long range when the instant cannot be expressed in epoch milliseconds
        val paymentDate = try {
            now.toEpochMilli()
        } catch (e: ArithmeticException) {
            if (now.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
        }
        val selfcare = this.njoiDetailObject.title


        // The returned stream is subscribed but not kept in eventSink, so disposing the binding
        // does not cancel it.
        purchaseRepository.logTransactionEvent(
            TransactionEventParam(
                purchaseStatus,
                payMethodName,
                price,
                paymentInterval,
                paymentDesc,
                paymentDate,
                selfcare,
                isReturningUser
            )
        )
            .subscribeBy()
    }

    /**
     * Shows loading first. Then each user emission is mapped through UserLoadHandler with
     * forceRefresh. Results go to EntitlementFeatureHandler and errors to
     * ListEntitlementsErrorHandler.
     */
    fun loadUser(forceRefresh: Boolean) {
        isLoading.onNext(true)
        val events = authenticationRepository.user
            .flatMapSingle(UserLoadHandler(this, forceRefresh))
            .subscribeOn(ioScheduler).observeOn(loadingScheduler)

        eventSink.add(
            events.subscribeBy(
                onNext = EntitlementFeatureHandler(this, forceRefresh),
                onError = ListEntitlementsErrorHandler(this)
            )
        )
    }

    /**
     * A ContentException is mapped by its code to an alert or navigation. Any other throwable is
     * logged and shown as the GENERIC error dialog.
     */
    fun handleError(throwable: Throwable) {
        when (throwable) {
            is ContentException -> {
                when (throwable.code) {
                    "DUPLICATE_PURCHASE" -> alert.onNext(ErrorType.DUPLICATE)
                    "SCHEDULED_MAINTENANCE" -> alert.onNext(ErrorType.MAINTENANCE)
                    "INSUFFICIENT_BALANCE" -> {
                        val neutralBtnText: String
                        val positiveBtnText: String
                        // In wallet-only mode, the neutral button takes the positive label and the
                        // positive label is empty. Otherwise, neutral and positive keep their own
                        // labels.
                        if(walletOnly) {
                            neutralBtnText = "PURCHASE_INSUFFICIENT_BALANCE_POSITIVE_CTA"
                            positiveBtnText = ""
                        } else {
                            neutralBtnText = "PURCHASE_INSUFFICIENT_BALANCE_NEUTRAL_CTA"
                            positiveBtnText = "PURCHASE_INSUFFICIENT_BALANCE_POSITIVE_CTA"
                        }
                        val text = localizationService.localize("PURCHASE_INSUFFICIENT_BALANCE_MESSAGE")
                        // For example, "Balance: {{balance}}" becomes the message with the balance
                        // total formatted through formatAmount. A null balance or total leaves the
                        // placeholder replaced by an empty string.
                        val errorMsg = text.replace("{{balance}}", walletBalance?.total?.formatPrice().orEmpty())

                        // This title is what PurchaseActionHandler compares against to recognise
                        // the insufficient-balance case.
                        val errorType = ErrorType.insufficientBalance(
                            "PURCHASE_INSUFFICIENT_BALANCE_TITLE",
                            errorMsg,
                            "PURCHASE_INSUFFICIENT_BALANCE_NEGATIVE_CTA",
                            neutralBtnText,
                            positiveBtnText
                        )
                        alert.onNext(errorType)
                    }

                    "REQUIRES_MELNEZA_PURCHASE" -> {
                        // Both actions are pushed in order. Because the relay replays one item, a
                        // subscriber arriving afterwards sees only DismissAction.
                        navigationEvents.onNext(PromotionContract.PaymentNavAction.CloseAction)
                        navigationEvents.onNext(PromotionContract.PaymentNavAction.DismissAction)
                    }

                    else -> alert.onNext(ErrorType.DEFAULT)
                }
            }
            else -> {
                loggerService.logException(throwable)
                errorDialog.onNext(ErrorType.GENERIC)
            }
        }
    }

    /**
     * For id 4, the config title is preferred because the selected method's title may carry the
     * appended balance. It falls back to the selected title when config or that method is missing.
     */
    fun getSelectedPaymentMethodName(): String =
        if(selectedPaymentMethod.value?.id == 4) {
            config?.featurePayment?.methods?.firstOrNull{ it.id == 4 }?.title
                ?: selectedPaymentMethod.value?.title.orEmpty()
        } else {
            selectedPaymentMethod.value?.title.orEmpty()
        }

    /**
     * Content of type "melneza" is always logged as "NJOI HD". Other content uses its own title.
     */
    fun getDisplayTitle(): String =
        if (njoiDetailObject.type == "melneza") {
            "NJOI HD"
        } else {
            njoiDetailObject.title
        }

    override fun navigationEvents(): Observable<PromotionContract.PaymentNavAction> = navigationEvents

    /**
     * Each access builds a new wrapper, but every field points at the same subjects, so
     * subscribers share state.
     */
    override val uiState: PromotionContract.PromotionStateFlows
        get() = object : PromotionContract.PromotionStateFlows {
            override val processing: Observable<Boolean> = isLoading
            override val total: Observable<ErrorType> = errorDialog
            override val discount: Observable<ErrorType> = alert
            override val promotions: Observable<List<SelectableObject<PurchaseOffer>>> = offers
            override val paymentOptions: Observable<List<SelectableObject<FeaturePayment.PaymentMethod>>> = paymentMethods
            override val buttonEnabled: Observable<Boolean> = isButtonEnabled
        }

    /**
     * Creates a fresh eventSink, adds every view subscription to it, and returns it for the caller
     * to dispose.
     */
    override fun bindView(viewEvent: PromotionContract.PromotionUiState): Disposable {
        this.eventSink = CompositeDisposable()

        // Close on navigable or payment deep links
        eventSink.add(
            viewEvent.versionInfo
                .filter(PurchaseStatePredicate)
                .map(ViewStateMapper)
                .bindTo(navigationEvents)
        )

       // Payment methods and selected payment method
        val config = viewEvent.retryEvents
            .filter { paymentMethods.value.isEmpty() }
            .flatMapSingle {
                analyticsService.trackPurchaseScreen(njoiDetailObject.type)
                zip(
                    configRepository.config,
                    configRepository.fetchConfig(),
                ) { settings, _ ->
                    this.config = settings
                    settings
                }
            }.subscribeOn(ioScheduler)
            .observeOn(loadingScheduler)
        // On each config emission, methods are rebuilt and id 4 is preselected. A subscription
        // that copies each user into user is also added.
        eventSink.add(
            config.subscribeBy(
                onNext = {
                    availablePaymentMethods = it.featurePayment.methods.filter { method -> method.enabled }

                     if(walletOnly) {
                         availablePaymentMethods = availablePaymentMethods.filter { method -> method.id == 4 }
                     }

                    val mappedList = availablePaymentMethods.map { method ->
                        val paymentMethod = if(walletBalance != null && method.id == 4) {
                            // For example, a method titled "Wallet" becomes "Wallet - " plus the
                            // localized "RM" and the formatted total.
                            method.copy(title = method.title + " - " + localizationService.localize("RM") + walletBalance?.total?.formatPrice())
                        } else {
                            method
                        }

                        // This path always selects id 4, whatever was selected before. If no
                        // method has id 4, selectedPaymentMethod keeps its old value.
                        val isSelected = method.id == 4
                        val item: SelectableObject<FeaturePayment.PaymentMethod> = SelectableObject(paymentMethod, isSelected)
                        if (isSelected) {
                            selectedPaymentMethod.onNext(item.data)
                        }
                        item
                    }
                     paymentMethods.onNext(mappedList)

                    eventSink.add(
                        authenticationRepository.user
                            .subscribeBy(
                                onNext = {
                                    user = it
                                }
                            )
                    )
                },
                onError = PaymentMethodsErrorLogger
            )
        )

        // Each refresh event records the back action and then closes.
        eventSink.add(
            viewEvent.refreshEvents.map {
                analyticsService.trackPurchaseBack(njoiDetailObject.type)

                PromotionContract.PaymentNavAction.CloseAction
            }.bindTo(navigationEvents)
        )

        // A picked method is matched by id, and the list is re-emitted with only that item
        // selected. An id not in the list leaves none marked, though selectedPaymentMethod is
        // still set.
        viewEvent.paymentMethods.subscribeBy(
            onNext = {
                val paymentMethodsList = paymentMethods.value
                val selectedIndex = paymentMethodsList.indexOfFirst { item -> item.data.id == it.data.id }

                val refreshList = paymentMethodsList.mapIndexed { index, item -> SelectableObject(item.data, index == selectedIndex) }
                paymentMethods.onNext(refreshList)
                selectedPaymentMethod.onNext(it.data)
            }
        ).also(eventSink::add)

        // The same as the method pick but for offers, matched by offer id, with selectedOffer set
        // to the picked offer.
        viewEvent.promotionItems.subscribeBy(
            onNext = {
                val offerList = offers.value
                val selectedIndex = offerList.indexOfFirst { item -> item.data.offer.id == it.data.offer.id }

                val refreshList = offerList.mapIndexed { index, item -> SelectableObject(item.data, index == selectedIndex) }
                offers.onNext(refreshList)
                selectedOffer.onNext(it.data.offer)
            }
        ).also(eventSink::add)

        // Reloads the user, forcing a refresh unless the selected method is id 4.
        eventSink.add(
            viewEvent.backEvents.subscribeBy(
                onNext = {
                    val isEnabled = selectedPaymentMethod.value?.id != 4
                    loadUser(isEnabled)
                }
            )
        )

        // Kind 0 means resume polling or reload, unless the balance is insufficient.
        viewEvent.summary.subscribeBy(
            onNext = PurchaseActionHandler(0, this)
        ).also(eventSink::add)

        // Kind 1 clears the pending purchase, or reloads when there is an action label.
        viewEvent.totalAmount.subscribeBy(
            onNext = PurchaseActionHandler(1, this)
        ).also(eventSink::add)


        // Kind 2 only closes.
        viewEvent.discountAmount.subscribeBy(
            onNext = PurchaseActionHandler(2, this)
        ).also(eventSink::add)

        // Wallet balance
        eventSink.add(
            purchaseRepository.getWalletBalance()!!
                .subscribeOn(ioScheduler)
                .observeOn(loadingScheduler)
                .subscribeBy(
                    onNext = {
                        it?.second?.let { throwable ->
                            val message = "Error when loading wallet balance $throwable"
                            // Each emission pairs an optional balance with an optional error, and
                            // both parts are handled independently.
                            println("ERROR: DefaultPurchaseViewModel -> $message")
                            // Only a ContentException reaches loggerService. Other errors are only
                            // printed.
                            if (throwable is ContentException) {
                                when (throwable.status) {
                                    "AMDOCS_INVALID_RESPONSE" -> loggerService.logException(throwable.loggable())
                                    "UNCAUGHT" -> loggerService.logException(throwable.loggable())
                                    "SCHEDULED_MAINTENANCE" -> loggerService.logException(throwable.loggable())
                                    "AMDOCS_REQUEST_FAILED" -> loggerService.logException(throwable.loggable())
                                    else -> loggerService.logException(throwable.loggable())
                                }
                            }
                        }
                        it?.first?.run {
                            // Stored before the list rebuild so that the titles built below use
                            // it.
                            walletBalance = this

                            // Rebuilds only when methods are already listed. Otherwise the config
                            // load applies the balance when it builds the list.
                            if(!paymentMethods.value.isNullOrEmpty()) {
                                val walletText = if(walletBalance != null) {
                                    // Keeps the current selection by id, unlike the config path,
                                    // which forces id 4. With nothing selected, no item is marked.
                                    val selectedMethod = selectedPaymentMethod.value?.id
                                    availablePaymentMethods.map {
                                        val textData = if(it.id == 4) {
                                            it.copy(title = it.title + " - " + localizationService.localize("RM") + walletBalance?.total?.formatPrice())
                                        } else {
                                            it
                                        }

                                        val isSelected = if(selectedMethod != null) {
                                            it.id == selectedMethod
                                        } else {
                                            false
                                        }
                                        SelectableObject(textData, isSelected)
                                    }
                                } else {
                                    paymentMethods.value
                                }

                                paymentMethods.onNext(walletText)
                            }

                        }
                    }
                )
        )

        // The caller owns this disposable, and disposing it stops every subscription added above.
        return eventSink
    }

    /** The detail being bought, under the name the purchase handlers use. */
    val njoiDetail: ContentDetail
        get() = njoiDetailObject

    /** A purchase was created: its status is polled until it leaves "init". */
    fun handlePurchaseResult(purchase: Purchase, user: User) {
        purchaseStatus(purchase, user)
    }

    /** Logs the started transaction with the price paid. */
    fun trackPurchase(transactionId: String, price: String?) {
        logTransaction(transactionId, price)
    }

    /**
     * A replay subject that keeps the last bufferSize items for new subscribers.
     */
    private fun <T> bufferedRelay(bufferSize: Int): ReplaySubject<T> = ReplaySubject(bufferSize)

    /**
     * Formats a price through the shared formatAmount extension.
     */
    private fun Float.formatPrice(): String = formatAmount()
}
