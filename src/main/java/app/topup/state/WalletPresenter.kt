/*
 * Drives a wallet top-up screen: it loads the wallet balance and the payment options, and it
 * tracks which preset or custom amount and which payment method the user has chosen. It then
 * submits the top-up request. The view's input streams come in through observeInput. Each handler
 * updates Reaktive subjects, and the view reads those subjects back through viewState. The
 * selection state lives in those subjects and in a few mutable fields. submitTopUp and the
 * dialog-retry path read this shared state. observeInput must run before submitTopUp or
 * fetchWalletBalance, because both add their subscriptions to the eventSink that observeInput sets
 * up.
 */
package app.topup.state

import app.quarolin.playback.transaction.DirectPurchaseListener
import app.base.BaseViewModel
import app.localization2.Localizer
import app.quarolin.logging.Logger2
import app.model.ErrorType
import app.redirect.RedirectViewEvent
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import kotlin.jvm.internal.Ref
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.FeatureTopUp
import my.com.fendavel.melneza.core.data.entity.WalletBalance
import offers.model.SelectableObject
import app.domain.formatDate
import app.extensions.formatAmount
import app.rx.bindTo
import com.badoo.reaktive.observable.doOnAfterFinally
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.observable.zip
import com.badoo.reaktive.subject.replay.ReplaySubject
import kotlinx.datetime.toInstant

class WalletPresenter(
    var redirectUrl: String,
    val authRepository: AuthRepository,
    val purchaseRepository: WalletRepository,
    val configRepository: SettingsRepository,
    val analyticsService: DirectPurchaseListener,
    val localizationService: Localizer,
    val loggerService: Logger2
) : BaseViewModel(), TopUpViewModel {

    /**
     * Replays only the latest action, so a view that subscribes late still receives a Dismiss that
     * was already emitted.
     */
    val navigationEvents = ReplaySubject<TopUpViewModel.Action>(1)
    /**
     * This localized label is prefixed to every amount shown on the screen.
     */
    val currencyLabel = localizationService.getString("RM")
    val fallbackBalanceText = localizationService.getString("WALLET_BALANCE_FALLBACK_VALUE")
    val loading = BehaviorSubject(false)
    val primaryDialog = PublishSubject<ErrorType>()
    val secondaryDialog = PublishSubject<ErrorType>()
    /**
     * Holds the header pair of total-balance text and expiry text. It starts with the same
     * fallback pair that the balance stream restores on error.
     */
    val balanceText = BehaviorSubject(
        Pair(
            "${localizationService.getString("WALLET_BALANCE_REMAINING")} - $currencyLabel$fallbackBalanceText",
            localizationService.getString("WALLET_BALANCE_NO_EXPIRATION_DATE")
        )
    )
    val infoDialog = PublishSubject<ErrorType>()
    val topUpValues = BehaviorSubject<List<SelectableObject<FeatureTopUp.TopUpValue>>>(emptyList())
    val customAmountEnabled = BehaviorSubject(false)
    val paymentMethods = BehaviorSubject<List<SelectableObject<FeaturePayment.PaymentMethod>>>(emptyList())
    val closeEvents = PublishSubject<Unit>()
    /**
     * Nothing in this class emits to it, so it keeps its initial empty value.
     */
    val amountInput = BehaviorSubject("")
    val continueEnabled = BehaviorSubject(false)
    val messageDialog = PublishSubject<ErrorType>()
    val amountText = BehaviorSubject("")
    val dismissEvents = PublishSubject<Unit>()

    /**
     * Payment returns trigger a balance refresh only while this is non-null.
     */
    var paymentReference: String? = null
    /**
     * This starts as null, so a tooltip opened before any load shows the fallback text.
     */
    var walletBalance: WalletBalance? = null
    /**
     * Holds the parsed custom amount. It is null when the input does not parse, or after the user
     * picks a preset.
     */
    var amount: Float? = null
    /**
     * These bounds are used only to validate custom amounts in submitTopUp.
     */
    var minAmount = 0f
    var maxAmount = 0f

    override val actions get() = navigationEvents
    /**
     * Each access builds a new object, but every property points at one of the shared subjects
     * above. The pairing is fixed here by assignment, so reassigning one changes what the view
     * receives under that name.
     */
    override val viewState
        get() = object : TopUpViewModel.ViewState {
            override val isVisible = loading
            override val selectedTopUp = secondaryDialog
            override val selectedPayment = primaryDialog
            override val topUpValues = this@WalletPresenter.topUpValues
            override val paymentMethods = this@WalletPresenter.paymentMethods
            override val minimumText = amountInput
            override val isBusy = customAmountEnabled
            override val status = messageDialog
            override val amountPair = balanceText
            override val nextStep = infoDialog
            override val error = amountText
            override val success = closeEvents
            override val retry = dismissEvents
            override val isEnabled = continueEnabled
        }

    override fun observeInput(viewEvent: TopUpViewModel.ViewEvent): Disposable {
        // A new container replaces any earlier one. Every later subscription, including those that
        // submitTopUp and fetchWalletBalance add, goes into this new container, and it is returned
        // to the caller to dispose.
        eventSink = CompositeDisposable()
        val event = viewEvent as RedirectViewEvent

        eventSink.add(
            event.closeEvents.map {
                    analyticsService.trackCloseClick()
                    TopUpViewModel.Action.Dismiss
                }
                .bindTo(navigationEvents)
        )

        // Loading happens only while both lists are still empty, so a retry after a successful
        // load does nothing.
        eventSink.add(event.retryEvents.filter {
            topUpValues.value.isEmpty() && paymentMethods.value.isEmpty()
        }.subscribe { _ ->
            analyticsService.trackTopUpScreen()
            // The nested config subscription is added to the same container, so disposing the
            // returned value also stops it.
            eventSink.add(
                configRepository.cachedConfig.map(ConfigLoadMapper(this))
                    .subscribe(false, null, null, null, TopUpStateUpdater(this))
            )
            fetchWalletBalance()
        })

        eventSink.add(event.balanceEvents.subscribe { _ ->
            analyticsService.trackWalletBalanceClick()
            // With no balance loaded yet, each figure falls back to the localized placeholder.
            val totalText = walletBalance?.let { it.total.formatAmount() } ?: fallbackBalanceText
            val totalLabel =
                "${localizationService.getString("WALLET_BALANCE_REMAINING")} - $currencyLabel$totalText"
            val currentBalance = walletBalance?.let { it.mainBalance.formatAmount() } ?: fallbackBalanceText
            // A zero balance or a missing expiry shows the no-expiration text. For example, a main
            // balance of 0 with an expiry present still shows no expiration.
            val currentExpiry = if (walletBalance?.mainBalance == 0f || walletBalance?.mainBucketExpiry == null) {
                localizationService.getString("WALLET_BALANCE_NO_EXPIRATION_DATE")
            } else {
                formatDate(walletBalance?.mainBucketExpiry)
            }
            val bonusBalance = walletBalance?.let { it.bonusBalance.formatAmount() } ?: fallbackBalanceText
            val bonusExpiry = if (walletBalance?.bonusBalance == 0f || walletBalance?.bonusBucketExpiry == null) {
                localizationService.getString("WALLET_BALANCE_NO_EXPIRATION_DATE")
            } else {
                formatDate(walletBalance?.bonusBucketExpiry)
            }
            // trimIndent strips the shared leading indentation. The blank line separates the main
            // and bonus sections.
            val tooltip = """
                            ${localizationService.getString("WALLET_BALANCE_CURRENT")}: $currencyLabel$currentBalance
                            ${localizationService.getString("WALLET_BALANCE_EXPIRATION")}: $currentExpiry
                            
                            ${localizationService.getString("WALLET_BALANCE_BONUS")}: $currencyLabel$bonusBalance
                            ${localizationService.getString("WALLET_BALANCE_EXPIRATION")}: $bonusExpiry
                    """.trimIndent()

            infoDialog.onNext(
                ErrorType.create(
                    totalLabel,
                    tooltip,
                    localizationService.getString("DIALOG_OK_CTA")
                )
            )
        })

        eventSink.add(event.submitEvents.subscribe { _ -> submitTopUp() })

        eventSink.add(event.topUpSelected.subscribe { selected: SelectableObject<FeatureTopUp.TopUpValue> ->
            val currentValues = topUpValues.value
            // Presets are matched by amount, so when two presets share an amount the first one
            // wins. If nothing matches, the index is -1 and every item comes out unselected.
            val selectedIndex = currentValues.indexOfFirst { it.data.amount == selected.data.amount }
            val updated = currentValues.mapIndexed { index, item ->
                SelectableObject(item.data, index == selectedIndex)
            }

            // Choosing a preset turns off custom mode and clears the typed amount and its text, so
            // submitTopUp takes the preset branch.
            topUpValues.onNext(updated)
            customAmountEnabled.onNext(false)
            amount = null
            amountText.onNext("")
            continueEnabled.onNext(false)
        })

        eventSink.add(event.clearSelection.subscribe { _ ->
            val cleared = topUpValues.value.map { SelectableObject(it.data) }
            topUpValues.onNext(cleared)
            customAmountEnabled.onNext(true)
        })

        eventSink.add(event.amountChanged.subscribe { input: String ->
            amount = input.toFloatOrNull()
        })

        eventSink.add(event.paymentSelected.subscribe { selected: SelectableObject<FeaturePayment.PaymentMethod> ->
            val currentMethods = paymentMethods.value
            // Methods are matched by id. The flag rebuilt here is what submitTopUp reads to find
            // the chosen method.
            val selectedIndex = currentMethods.indexOfFirst { it.data.id == selected.data.id }
            val updated = currentMethods.mapIndexed { index, item ->
                SelectableObject(item.data, index == selectedIndex)
            }

            paymentMethods.onNext(updated)
        })

        // When this is false, the button depends on whether the typed input parsed to an amount.
        // The field is redisplayed in formatAmount format, or emptied.
        eventSink.add(event.continueChanged.subscribe { enabled: Boolean ->
            if (enabled) {
                continueEnabled.onNext(true)
            } else {
                continueEnabled.onNext(amount != null)
                amountText.onNext(amount?.let { it.formatAmount() } ?: "")
            }
        })

        eventSink.add(event.dialogDismissed.subscribe { dialog ->
            when {
                // A dismissed general, network or server error dialog re-runs the whole submission
                // with the current selection.
                dialog == ErrorType.GENERAL_ERROR || dialog == ErrorType.NETWORK_ERROR ||
                        dialog == ErrorType.SERVER_ERROR -> submitTopUp()
                // Min and max dialogs are recognised by comparing their localized titles.
                // Dismissing one emits on dismissEvents.
                dialog.title == localizationService.getString("MIN_AMOUNT") ||
                        dialog.title == localizationService.getString("MAX_AMOUNT") -> dismissEvents.onNext(Unit)
            }
        })

        eventSink.add(event.paymentReturned.filter { paymentReference != null }.subscribe {
            fetchWalletBalance()
        })

        // Only wallet events that are navigable or payment links close the screen.
        eventSink.add(
            event.walletEvents.filter { it.isNavigable() || it.isPaymentLink() }
                    .map { TopUpViewModel.Action.Dismiss }
                    .bindTo(navigationEvents)
        )

        eventSink.add(purchaseRepository.walletBalance.subscribeOn(ioScheduler).observeOn(loadingScheduler).subscribe { pair ->
            if (pair?.second != null) {
                walletBalance = null
                balanceText.onNext(
                    Pair(
                        "${localizationService.getString("WALLET_BALANCE_REMAINING")} - $currencyLabel$fallbackBalanceText",
                        localizationService.getString("WALLET_BALANCE_NO_EXPIRATION_DATE")
                    )
                )
            } else {
                pair?.first?.let { balance ->
                    walletBalance = balance
                    val totalText = "${localizationService.getString("WALLET_BALANCE_REMAINING")} - " +
                            "$currencyLabel${balance.total.formatAmount()}"

                    // A zero total, or no expiry on either bucket, shows the no-expiration text.
                    val expiryText = if (balance.total == 0f ||
                        (balance.mainBucketExpiry == null && balance.bonusBucketExpiry == null)
                    ) {
                        localizationService.getString("WALLET_BALANCE_NO_EXPIRATION_DATE")
                    } else {
                        // Show the bucket that expires first; an empty bonus always shows the main bucket.
                        val mainExpired = if (balance.bonusBalance == 0f &&
                            balance.mainBucketExpiry != null
                        ) {
                            true
                        } else {
                            // With no main expiry here, the bonus bucket is shown.
                            if (balance.mainBucketExpiry == null) {
                                false
                            } else {
                                // A parse failure is caught and counted as 0.
                                val mainDate = try {
                                    balance.mainBucketExpiry!!.toInstant().toEpochMilliseconds() ?: 0L
                                } catch (_: Exception) {
                                    null
                                } ?: 0L
                                val bonusDate = if (balance.bonusBucketExpiry == null) {
                                    0L
                                } else {
                                    try {
                                        balance.bonusBucketExpiry!!.toInstant().toEpochMilliseconds() ?: 0L
                                    } catch (_: Exception) {
                                        null
                                    } ?: 0L
                                }

                                // The main bucket is shown unless a bonus expiry exists and the
                                // main date is at or after it. For example, main 1000 and bonus
                                // 500 shows the bonus bucket, and main 500 and bonus 1000 shows
                                // the main bucket. A tie goes to the bonus bucket.
                                !(balance.bonusBucketExpiry != null && mainDate >= bonusDate)
                            }
                        }

                        val expiryMessage =
                            if (mainExpired) {
                                "$currencyLabel${balance.mainBalance.formatAmount()} " +
                                        localizationService.getString("WALLET_BALANCE_EXPIRED_ON") + " " +
                                        formatDate(balance.mainBucketExpiry)
                            } else {
                                "$currencyLabel${balance.bonusBalance.formatAmount()} " +
                                        localizationService.getString("WALLET_BALANCE_EXPIRED_ON") + " " +
                                        formatDate(balance.bonusBucketExpiry)
                            }

                        expiryMessage
                    }

                    balanceText.onNext(Pair(totalText, expiryText))
                }
            }
        })

        return eventSink
    }

    /**
     * Works out the amount to charge, validates custom input, and starts the request only when a
     * payment method with an apgParam is selected and the amount is non-zero. Otherwise it returns
     * without emitting anything.
     */
    fun submitTopUp() {
        val selectedPayment = paymentMethods.value.firstOrNull { it.isSelected }?.data
        val apgParam = selectedPayment?.apgParam
        // The amount sits in a FloatRef so that the helper objects built below can share it.
        val topUpAmount = Ref.FloatRef()

        if (!customAmountEnabled.value) {
            // In preset mode with no preset selected, the amount is 0, which blocks the request
            // below.
            topUpAmount.element = topUpValues.value.firstOrNull { it.isSelected }?.data?.amount ?: 0f
        } else if (amount == null || amount!! < minAmount) {
            messageDialog.onNext(
                ErrorType.create(
                    localizationService.getString("MIN_AMOUNT"),
                    "${localizationService.getString("TOP_UP_MIN_AMOUNT_MESSAGE")} " +
                            "$currencyLabel${minAmount.formatAmount()}",
                    localizationService.getString("DIALOG_OK_CTA")
                )
            )

            return
        } else if ((amount ?: 0f) > maxAmount) {
            messageDialog.onNext(
                ErrorType.create(
                    localizationService.getString("MAX_AMOUNT"),
                    "${localizationService.getString("TOP_UP_MAX_AMOUNT_MESSAGE")} " +
                            "$currencyLabel${maxAmount.formatAmount()}",
                    localizationService.getString("DIALOG_OK_CTA")
                )
            )

            return
        } else {
            topUpAmount.element = amount ?: 0f
        }

        if (apgParam != null && topUpAmount.element != 0f) {
            // Loading is raised before the chain starts. The finally hook runs when the chain ends
            // with either success or error.
            loading.onNext(true)
            // Waits for one value from both the user and the region streams before the request is
            // issued.
            val action = zip(
                authRepository.user,
                this@WalletPresenter.configRepository.region,
                UserTokenPairer
            )
                .flatMap(TopUpRequester(this, topUpAmount, apgParam))
                .subscribeOn(ioScheduler)
                .observeOn(loadingScheduler)
                .doOnAfterFinally(HideLoadingAction(this))
            val onError = TopUpErrorHandler(this)
            val onSuccess = TopUpSubmitAction(this, topUpAmount, selectedPayment)

            // The arguments follow Reaktive's order: thread-local flag, onSubscribe, onError,
            // onComplete, onNext.
            eventSink.add(action.subscribe(false, null, onError, null, onSuccess))
        }
    }

    fun fetchWalletBalance() {
        // Each call adds a new subscription to the user stream. The balance itself arrives through
        // the walletBalance subscription set up in observeInput.
        eventSink.add(authRepository.user.subscribe(false, null, null, null, UserSelectHandler(this)))
    }

    companion object
}
