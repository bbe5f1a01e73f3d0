/*
 * Drives the entitlement home screen: it turns view events into navigation results and feeds
 * several subjects that the view reads through outputs and getViewState. After bind, the first
 * appearance loads the smart card number and the promotion, while repository streams for
 * entitlements, wallet balance and the promotion countdown keep the package rows, the balance text
 * and the promotion state current. The promotion and the package list load separately, so a valid
 * promotion is first stored in a field and is published only once the list has rows, from
 * whichever of the two streams arrives second. A refresh or error retry reruns the loads and
 * re-arms the first-load error reporting.
 */
package app.home.entitlements

import app.repository.getPromotionCountdown
import app.analytics2.ScreenCallbacks
import app.base.BaseViewModel
import app.domain.millisecondsTo
import app.extensions.becomes
import app.extensions.formatAmount
import app.extensions.splitEvery
import app.localization2.Localizer
import app.model.ContentException
import app.model.EntitledPromotion
import app.model.ErrorType
import app.model.ItemTypeProvider
import app.alrazo.AlraZoFragment
import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.combineLatest
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableTimer
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.User

class EntitledPromotionViewModel(
    private val authenticationRepository: AuthRepository,
    private val purchaseRepository: WalletRepository,
    private val configRepository: SettingsRepository,
    private val analyticsService: ScreenCallbacks,
    private val localizationService: Localizer
) : BaseViewModel(), HomeContract {
    /**
     * Set once the first appearance has started the loads; nothing in this class sets it back, so
     * a later bind does not reload on appearance.
     */
    private var isStarted = false
    /**
     * The latest valid promotion, kept even while the package list is empty; navigation on
     * promotion clicks and the countdown both read this field.
     */
    private var promotion: EntitledPromotion? = null

    // Set when a deep link opens this screen, so that its next appearance does not scroll the list to the top
    private var isOpenedFromDeepLink = false

    /**
     * Delivers each navigation result only to the current subscribers; nothing is replayed to a
     * new subscriber.
     */
    private val navigationEvents = PublishSubject<HomeContract.Result>()
    override val viewEvents: PublishSubject<HomeContract.Action> = PublishSubject()

    /**
     * The currency label followed by the fallback value, shown whenever the balance is loading or
     * failed.
     */
    private val walletPlaceholder = "${localizationService.getString("RM")}${localizationService.getString("WALLET_BALANCE_FALLBACK_VALUE")}"

    private val confirmEvents = PublishSubject<Unit>()

    private val isLoading = BehaviorSubject(false)
    private val isRefreshing = BehaviorSubject(false)
    private val maintenanceErrorType = PublishSubject<ErrorType>()
    private val genericErrorType = PublishSubject<ErrorType>()
    private val errorEvents = PublishSubject<Unit>()

    /**
     * Holds the formatted card number, starting as an empty string until the user stream emits.
     */
    private val smcNumber = BehaviorSubject("")
    private val walletBalanceText = BehaviorSubject(walletPlaceholder)
    private val walletBalanceError = BehaviorSubject(false)
    /**
     * The current rows; an empty value means no entitlement result has produced rows yet, which
     * decides whether the promotion may be shown.
     */
    private val packages = BehaviorSubject<List<ItemTypeProvider>>(emptyList())
    private val scrollEvents = PublishSubject<Unit>()
    private val selectedPromotion = BehaviorSubject<EntitledPromotion?>(null)
    /**
     * Emits false whenever the promotion is cleared and true when one is published.
     */
    private val promotionVisible = PublishSubject<Boolean>()

    /**
     * True until the first entitlement result after start or reload arrives; only then are errors
     * sent with a type, later errors just fire errorEvents.
     */
    private var isFirstLoad = true

    override val navigation: Observable<HomeContract.Result> get() = navigationEvents

    /**
     * Results pushed in from outside, e.g. when the tab is selected again.
     */
    override val resultState: PublishSubject<HomeContract.Result> = PublishSubject()

    /**
     * The shown promotion as a view state, and its confirmation.
     */
    override fun getViewState(): Observable<HomeContract.ViewState> = merge(
        selectedPromotion.map { HomeContract.ViewState.PackageState(it) },
        confirmEvents.map { HomeContract.ViewState.ConfirmState }
    )

    /**
     * Each read builds a fresh object, but all of its members are the same shared subjects.
     */
    override val outputs: HomeContract.Outputs
        get() = object : HomeContract.Outputs {
            override val confirm: Observable<Unit> = confirmEvents
            override val loading: Observable<Boolean> = isLoading
            override val refreshing: Observable<Boolean> = isRefreshing
            override val maintenanceErrorType: Observable<ErrorType> = this@EntitledPromotionViewModel.maintenanceErrorType
            override val genericErrorType: Observable<ErrorType> = this@EntitledPromotionViewModel.genericErrorType
            override val error: Observable<Unit> = errorEvents
            override val smcNumber: Observable<String> = this@EntitledPromotionViewModel.smcNumber
            override val walletBalance: Observable<String> = walletBalanceText
            override val walletError: Observable<Boolean> = walletBalanceError
            override val packages: Observable<List<ItemTypeProvider>> = this@EntitledPromotionViewModel.packages
            override val scroll: Observable<Unit> = scrollEvents
            override val promotion: Observable<EntitledPromotion?> = selectedPromotion
            override val isVisible: Observable<Boolean> = promotionVisible
        }

    override fun bind(viewEvent: HomeContract.Listener): Disposable {
        // A new container replaces the previous one on every bind and is returned at the end, so
        // the caller owns disposal; the helper methods below add to whichever container is
        // current.
        compositeDisposable = CompositeDisposable()
        // Confirm actions from the view are forwarded into confirmEvents, the same subject the
        // promotion logic fires.
        compositeDisposable.add(viewEvents.filter { it is HomeContract.Action.Confirm }.map { Unit } becomes confirmEvents)
        // The listener must be this fragment's event type, otherwise the cast throws
        // ClassCastException.
        with(viewEvent as AlraZoFragment.EntitlementViewEvent) {
            compositeDisposable.add(
                viewAppearances
                    .map {
                        // Every appearance scrolls to the top once rows exist, except the one that
                        // follows a deep link; that appearance only clears the flag.
                        if (packages.value.isNotEmpty() && !isOpenedFromDeepLink) {
                            scrollEvents.onNext(Unit)
                        }
                        if (isOpenedFromDeepLink) {
                            isOpenedFromDeepLink = false
                        }
                        Unit
                    }
                    .filter { !isStarted }
                    .subscribe {
                        // Only the first appearance gets past the filter, so the screen view is
                        // tracked and the loads start once per view model.
                        analyticsService.trackScreenView()
                        loadSmcNumber()
                        loadPromotion()
                        isStarted = true
                    }
            )
            compositeDisposable.add(refreshes.subscribe { reload() })
            compositeDisposable.add(errorRetries.subscribe { reload() })
            compositeDisposable.add(
                walletClicks.subscribe {
                    // While the balance is in its error state a click retries all loads instead of
                    // opening top-up.
                    if (walletBalanceError.value) {
                        reload()
                    } else {
                        analyticsService.trackWalletClick(walletBalanceText.value)
                        navigationEvents.onNext(HomeContract.Result.TopUp)
                    }
                }
            )
            compositeDisposable.add(
                hdBannerClicks.subscribe {
                    // The HD row is the first item of either HD type; when toItems built it as an
                    // infographic its index picks the buy or extend label and the flag passed to
                    // navigation.
                    val hdPackage = packages.value.firstOrNull {
                        it.itemType == "hdInfographic" || it.itemType == "brownfieldHdNotSubscribed"
                    } as? Entitlement.Package
                    if (hdPackage != null) {
                        analyticsService.trackHdPackageClick(getPackageTitle(hdPackage.index))
                        navigationEvents.onNext(HomeContract.Result.HdPackage(hdPackage.url, hdPackage.index == 0))
                    }
                }
            )
            compositeDisposable.add(
                packageClicks.filter { it.name != null && it.type != "noPackage" }.subscribe { selectedPackage ->
                    val title = getPackageTitle(selectedPackage.index)
                    // Analytics is recorded for every named package click, even when its product
                    // type matches none of the four branches and nothing is navigated.
                    analyticsService.trackPackageClick(title, selectedPackage)
                    when (selectedPackage.productType) {
                        "bundle" -> {
                            navigationEvents.onNext(HomeContract.Result.Bundle(selectedPackage.name ?: "", selectedPackage.url ?: ""))
                        }
                        "package" -> {
                            navigationEvents.onNext(HomeContract.Result.Package(selectedPackage.name ?: "", selectedPackage.url ?: ""))
                        }
                        "afab" -> {
                            navigationEvents.onNext(HomeContract.Result.Afab(selectedPackage.name ?: "", selectedPackage.url ?: ""))
                        }
                        "channel" -> {
                            navigationEvents.onNext(HomeContract.Result.Channel(selectedPackage.name ?: "", selectedPackage.url ?: ""))
                        }
                    }
                }
            )
            compositeDisposable.add(
                packageClicks.filter { it.type == "noPackage" }.map {
                    analyticsService.trackNoPackageClick()
                    HomeContract.Result.NoPackage
                } becomes navigationEvents
            )
            compositeDisposable.add(
                promotionClicks.subscribe {
                    analyticsService.trackPromotionClick(localizationService.getString("ENTITLED_PROMOTION_BUTTON_SEE_MORE"))
                    // Passes the stored promotion field, which may be null if the promotion was
                    // cleared.
                    navigationEvents.onNext(HomeContract.Result.Promotion(promotion))
                }
            )
            compositeDisposable.add(
                transactionHistoryClicks.map {
                    analyticsService.trackTransactionHistoryClick(localizationService.getString("TRANSACTION_HISTORY"))
                    HomeContract.Result.TransactionHistory
                } becomes navigationEvents
            )
            compositeDisposable.add(
                purchaseRepository.getEntitlements()
                    .subscribeOn(backgroundScheduler)
                    .observeOn(mainScheduler)
                    .subscribe { result ->
                        if (result == null) {
                            // A null result means a load is in progress; any non-null result ends
                            // both the loading and the refreshing indicators.
                            isLoading.onNext(true)
                        } else {
                            isLoading.onNext(false)
                            isRefreshing.onNext(false)
                            when (val error = result.second) {
                                is ContentException -> {
                                    if (isStarted && isFirstLoad) {
                                        // For example an error code of SCHEDULED_MAINTENANCE gives
                                        // MAINTENANCE and any other code gives SERVER_ERROR; both
                                        // go out on the maintenance subject.
                                        val e = if (error.errorCode == "SCHEDULED_MAINTENANCE")
                                            ErrorType.MAINTENANCE
                                        else
                                            ErrorType.SERVER_ERROR

                                        maintenanceErrorType.onNext(e)
                                    }
                                    errorEvents.onNext(Unit)
                                }
                                is Exception -> {
                                    if (isStarted && isFirstLoad) {
                                        genericErrorType.onNext(ErrorType.GENERIC_ERROR)
                                    }
                                    errorEvents.onNext(Unit)
                                }
                                else -> {
                                    // Each successful result adds another config and user
                                    // subscription to the container, and every one of them
                                    // rebuilds the rows when config or user changes.
                                    val entitlement = result.first ?: Entitlement()
                                    compositeDisposable.add(
                                        combineLatest(configRepository.getConfig(), authenticationRepository.getUser()) { config, user -> config to user }
                                            .subscribeOn(backgroundScheduler)
                                            .observeOn(mainScheduler)
                                            .subscribe { (config, user) ->
                                                val wasEmpty = packages.value.isEmpty()
                                                packages.onNext(entitlement.toItems(config, user))
                                                // Covers the case where the promotion arrived before
                                                // the packages: loadPromotion stored it but held it
                                                // back, and it is shown here.
                                                if (wasEmpty && promotion != null && packages.value.isNotEmpty()) {
                                                    updatePromotion(promotion)
                                                    confirmEvents.onNext(Unit)
                                                }
                                            }
                                    )
                                }
                            }

                            // Set after any result, error or not, so only the first result after
                            // start or reload can report a typed error.
                            isFirstLoad = false
                        }
                    }
            )
            compositeDisposable.add(
                purchaseRepository.getWalletBalance()
                    .subscribeOn(backgroundScheduler)
                    .observeOn(mainScheduler)
                    .subscribe { result ->
                        when {
                            result == null -> {
                                // A null result resets the text to the placeholder but leaves the
                                // error flag as it was.
                                walletBalanceText.onNext(walletPlaceholder)
                            }
                            result.second != null -> {
                                walletBalanceError.onNext(true)
                                walletBalanceText.onNext(walletPlaceholder)
                            }
                            else -> {
                                walletBalanceError.onNext(false)
                                // The currency label is followed directly by the formatted total,
                                // with no separator.
                                val value = "${localizationService.getString("RM")}${result.first?.total?.formatAmount()}"
                                walletBalanceText.onNext(value)
                            }
                        }
                    }
            )
            compositeDisposable.add(
                deepLinks.filter { it.isAlraZoLink() }.subscribe {
                    // The flag lasts until the next appearance clears it or 500 milliseconds pass
                    // on the timer, whichever comes first, so a late appearance still scrolls
                    // normally.
                    isOpenedFromDeepLink = true
                    compositeDisposable.add(
                        observableTimer(500L, backgroundScheduler)
                            .subscribeOn(backgroundScheduler)
                            .observeOn(mainScheduler)
                            .subscribe {
                                isOpenedFromDeepLink = false
                            }
                    )
                }
            )
            compositeDisposable.add(
                purchaseRepository.getPromotionCountdown()
                    .filter { promotion != null }
                    .subscribeOn(backgroundScheduler)
                    .observeOn(mainScheduler)
                    .subscribe {
                        if (it == null) {
                            // A null tick clears both the field and the shown promotion.
                            promotion = null
                            updatePromotion(null)
                        } else {
                            // The stored object is changed in place and the same instance is
                            // emitted again so the view redraws the remaining time.
                            promotion?.remainingTime = it
                            selectedPromotion.onNext(promotion)
                        }
                    }
            )
        }
        return compositeDisposable
    }

    /**
     * Re-arms typed error reporting and shows the refresh indicator, which the next entitlement
     * result clears; the balance and the entitlements are refreshed through separate user
     * subscriptions, and the card number and promotion are loaded again.
     */
    private fun reload() {
        loadSmcNumber()
        compositeDisposable.add(
            authenticationRepository.getUser().subscribe {
                purchaseRepository.refreshWalletBalance(it)
            }
        )
        isFirstLoad = true
        isRefreshing.onNext(true)
        compositeDisposable.add(
            authenticationRepository.getUser().subscribe {
                purchaseRepository.refreshEntitlements(it)
            }
        )
        loadPromotion()
    }

    private fun loadSmcNumber() {
        compositeDisposable.add(
            authenticationRepository.getUser()
                .map { it.smcNumber.splitEvery(4).joinToString(" ") }
                .subscribe {
                    smcNumber.onNext(it)
                }
        )
    }

    /**
     * Index 0 gets the buy label and any other index the extend label.
     */
    private fun getPackageTitle(index: Int): String =
        if (index == 0) localizationService.getString("ALRAZO_PACKAGE_BUY")
        else localizationService.getString("ALRAZO_PACKAGE_EXTEND")

    /**
     * Publishes the promotion and its visibility together so both outputs agree.
     */
    private fun updatePromotion(promo: EntitledPromotion?) {
        selectedPromotion.onNext(promo)
        promotionVisible.onNext(promo != null)
    }

    private fun loadPromotion() {
        // Each call adds a new subscription, so a reload leaves earlier promotion streams running
        // alongside the new one.
        val source = authenticationRepository.getUser()
            .flatMap { purchaseRepository.getEntitledPromotion(it, "may") }
            .subscribeOn(backgroundScheduler)
            .observeOn(mainScheduler)

        // An error is swallowed: the stream ends and the stored and shown promotion stay as they
        // were.
        compositeDisposable.add(source.subscribe(onError = {}, onNext = {
            val endTime = it.endTime

            val isPromotionValid = endTime != null && (it.startTime.millisecondsTo(endTime) ?: 0L) > 0L

            if (!it.isEnabled || !isPromotionValid || it.items.isNullOrEmpty()) {
                promotion = null
                updatePromotion(null)
            } else {
                // The display texts are written onto the received object before it is stored.
                it.title = localizationService.getString("ENTITLED_PROMOTION_TITLE")
                it.alraZoMessage = localizationService.getString("ENTITLED_PROMOTION_ALRAZO_MESSAGE")
                it.listingMessage = localizationService.getString("ENTITLED_PROMOTION_LISTING_MESSAGE")

                promotion = it
                // Without rows the promotion stays only in the field; the entitlement stream
                // publishes it once the rows arrive.
                if (packages.value.isEmpty()) return@subscribe
                updatePromotion(promotion)
                confirmEvents.onNext(Unit)
            }
        }))
    }

    /**
     * The account rows. The HD row comes first: its infographic when the HD package exists or the
     * user is green-field, else the not-subscribed banner. Then each package (the first one under
     * the section's title), or the empty marker when there is none.
     */
    private fun Entitlement.toItems(config: Config, user: User): List<ItemTypeProvider> {
        // For example a green-field user without the HD package and with two packages gets an
        // empty infographic, then firstPackage, then otherPackage.
        val items = mutableListOf<ItemTypeProvider>()
        val alraZo = config.featureAlraZo
        val hdPackage = melneZaPackage
        if (hdPackage != null || user.isGreenField) {
            // A green-field user without the HD package sees an empty infographic to buy it.
            val infographic = hdPackage ?: Entitlement.Package()
            // The HD row is marked as infographic whether it is the real package or the empty one
            // built for a green-field user.
            infographic.itemType = "hdInfographic"
            infographic.segmentProgressThresholdValue = alraZo.segmentedProgressThresholdValue
            infographic.displayCtaName = getPackageTitle(infographic.index)
            items.add(infographic)
        } else {
            // Users who are neither subscribed to HD nor green-field get a banner using the image
            // from the feature config.
            items.add(Entitlement.Package(imageUrl = alraZo.noMelneZaPackageImageUrl, itemType = "brownfieldHdNotSubscribed"))
        }

        if (packages.isEmpty()) {
            // The marker has type noPackage, which the package click handlers use to choose the
            // no-package navigation.
            items.add(Entitlement.Package(type = "noPackage", itemType = "noPackage"))
        } else {
            packages.forEachIndexed { position, entitledPackage ->
                val validity = entitledPackage.progressValidity
                // A validity of 0 shows the expired text; otherwise the unit picks the text, for
                // example unit hours with validity 5 puts 5 in place of the placeholder in the
                // hours text.
                entitledPackage.displayRemainingDuration = if (validity == 0) {
                    localizationService.getString("ALRAZO_PACKAGE_VALIDITY_EXPIRED")
                } else {
                    val key = when (entitledPackage.unitValidity) {
                        "minutes" -> "ALRAZO_PACKAGE_VALIDITY_MINUTES"
                        "hours" -> "ALRAZO_PACKAGE_VALIDITY_HOURS"
                        else -> "ALRAZO_PACKAGE_VALIDITY_DAYS"
                    }
                    localizationService.getString(key).replace("{{validity}}", validity.toString())
                }
                entitledPackage.displayCtaName = getPackageTitle(entitledPackage.index)
                // A package the config lists as a disallowed duplicate can't be bought again.
                entitledPackage.shouldHidePurchaseButton = config.featureDetail.disallowedDuplicatePurchases.any {
                    it.type == entitledPackage.type && it.id == entitledPackage.id
                }
                // Only the first package is marked firstPackage, which the section title attaches
                // to.
                entitledPackage.itemType = if (position == 0) "firstPackage" else "otherPackage"
                items.add(entitledPackage)
            }
        }
        return items
    }

    companion object
}
