/*
 * Drives the settings tab from the view's input streams. observeInput subscribes to each input and
 * publishes results through BehaviorSubjects (card number, bottom text, backdoor and switch
 * states), which getViewState exposes, and through PublishSubjects for actions, dialogs and
 * closes. Opening the tab loads the user, feature settings and live flag together. Link rows turn
 * a click into an action built from the settings. The card row raises the logout dialog, and a
 * positive answer logs out, clears the entitlement and closes. Every subscription is added to
 * eventSink, which observeInput returns.
 */
package app.viewmodel

import app.analytics2.NavigationTrackingListener
import app.base.BaseViewModel
import app.domain.DeepLink
import app.model.ErrorType
import app.quarolin.logging.Logger2
import app.repository.AuthRepository
import app.repository.ContentService
import app.repository.SettingsRepository
import app.repository.WalletRepository
import app.settings.feature.TopUpNavigationAction
import app.settings.feature.TopUpView
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.observable.zip
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.core.data.entity.FeatureSettings

/**
 * The settings tab: the smart-card number, the rows opening the terms, privacy, FAQ, contact and
 * WhatsApp links from the config, about us, and the hidden backdoor (seven taps on the bottom text)
 * with the device token and the content preview switch. The smart-card row asks to log out; a yes
 * (the dialog's positive button) logs out and closes the home container (Action2.Close).
 */
class SettingsViewModel(
    val configRepository: SettingsRepository,
    val authRepository: AuthRepository,
    val purchaseRepository: WalletRepository,
    val analyticsService: NavigationTrackingListener,
    val contentRepository: ContentService,
    val loggerService: Logger2
) : BaseViewModel(), TopUpView {

    /**
     * The screen's inputs: row clicks, the back press, the dialog buttons (positive: productionApiState,
     * negative: contentPreviewState), the bottom text taps and the two switches.
     */
    interface SettingsInput : TopUpView.TopUpInput {
        val backPressedEvents: Observable<Unit>
        val deviceTokenState: Observable<DeepLink>
        val openRelay: Observable<Unit>
        val smartCardClicks: Observable<Unit>
        val termsClicks: Observable<Unit>
        val privacyClicks: Observable<Unit>
        val faqClicks: Observable<Unit>
        val contactUsClicks: Observable<Unit>
        val whatsappClicks: Observable<Unit>
        val aboutUsClicks: Observable<Unit>
        val productionApiState: Observable<ErrorType>
        val contentPreviewState: Observable<ErrorType>
        val bottomTextClicks: Observable<Unit>
        val tapRelayEvents: Observable<Unit>
        val toggleRelayEvents: Observable<Boolean>
    }

    /** True once the config is stale and must be fetched again after the dialog. */
    var hasPendingUpdate = false

    /**
     * BehaviorSubjects replay their latest value to a view that subscribes late, and they can be
     * read synchronously, as the contact row does with smartCardNumber.value.
     */
    private val smartCardNumber = BehaviorSubject("")
    private val bottomText = BehaviorSubject("")
    private val backdoorVisible = BehaviorSubject(false)
    private val productionApi = BehaviorSubject(true)
    private val contentPreview = BehaviorSubject(false)
    /**
     * PublishSubjects reach only subscribers present at emission, so the view must subscribe
     * before these events fire.
     */
    private val dialogs = PublishSubject<ErrorType>()
    private val actions = PublishSubject<TopUpView.Action>()
    private val destinations = PublishSubject<TopUpView.Destination>()
    private val aboutUs = PublishSubject<Unit>()
    private val closes = PublishSubject<TopUpView.Action2>()
    /**
     * Counts every tap since construction and is never reset, so each tap from the seventh on
     * emits true again.
     */
    private var bottomTextTaps = 0

    private val logoutDialog: ErrorType = ErrorType.LOGOUT

    /** The about-us row's clicks: the container opens the about-us page. */
    val aboutUsRequests: Observable<Unit> get() = aboutUs

    /** Close once the user has logged out: the home container clears itself. */
    val closeActions: Observable<TopUpView.Action2> get() = closes

    override fun observeInput(input: TopUpView.TopUpInput): Disposable {
        compositeDisposable = CompositeDisposable()
        // The cast throws ClassCastException if the view passes a TopUpInput that is not a
        // SettingsInput.
        val events = input as SettingsInput
        // Each flatMap below subscribes to this stream anew on every click, so each row uses the
        // settings as they are at that click.
        val settings: Observable<FeatureSettings> = configRepository.getConfig().map { it.featureSettings }

        // zip waits for one value from each of the three sources and combines them in order. If
        // any source errors, onError swallows it and the subjects keep their empty defaults.
        eventSink.add(events.openRelay
            .flatMap { zip(authRepository.getUser(), settings, contentRepository.isLive()) { user, feature, live -> Triple(user, feature, live) } }
            .subscribeOn(ioScheduler)
            .observeOn(loadingScheduler)
            .subscribe(onError = {}) { (user, feature, live) ->
                analyticsService.logSettingsTabOpened()
                // Groups the card number in fours, so 1234567890 becomes 1234 5678 90.
                smartCardNumber.onNext(user.smcNumber.chunked(4).joinToString(" "))
                bottomText.onNext(feature.appInfo)
                contentPreview.onNext(live)
            })

        eventSink.add(merge(
            events.termsClicks.flatMap { settings.map { TopUpView.Action.OpenUrl(it.termsUrl) } },
            events.privacyClicks.flatMap { settings.map { TopUpView.Action.OpenUrl(it.privacyUrl) } },
            events.faqClicks.flatMap { settings.map { TopUpView.Action.OpenUrl(it.faqUrl) } },
            events.contactUsClicks.flatMap {
                // Appends the card number shown on screen, read from the subject at click time.
                // Before the tab has loaded it is empty, so the body ends in a space.
                settings.map { TopUpView.Action.ShareEmail(it.contactUsEmail, it.contactUsEmailSubject, "${it.contactUsEmailBody} ${smartCardNumber.value}") }
            },
            events.whatsappClicks.flatMap { settings.map { TopUpView.Action.OpenDeepLink(it.whatsAppLink, it.whatsAppDeeplink) } }
        ).subscribe(onNext = actions::onNext))

        eventSink.add(events.aboutUsClicks.subscribe { aboutUs.onNext(Unit) })

        eventSink.add(events.smartCardClicks.subscribe { dialogs.onNext(logoutDialog) })

        // Yes to the log-out question: forget the user and the wallet, then close.
        eventSink.add(events.productionApiState
            .filter { it == logoutDialog }
            .flatMap { zip(authRepository.logout(), purchaseRepository.clearEntitlement(), observableOf(Unit), TopUpNavigationAction(this, it)) }
            .subscribe(onError = {}) { closes.onNext(TopUpView.Action2.Close) })

        // Seven taps on the bottom text show the backdoor.
        eventSink.add(events.bottomTextClicks.subscribe {
            // The count is incremented before the check, so the seventh tap itself reveals the
            // backdoor, while taps one to six only count.
            bottomTextTaps++
            if (bottomTextTaps >= BACKDOOR_TAPS) {
                backdoorVisible.onNext(true)
            }
        })

        // Flips the flag from its current value. It starts true, so the first tap makes it false.
        eventSink.add(events.tapRelayEvents.subscribe { productionApi.onNext(!productionApi.value) })

        // The switch state is echoed only after setSafeMode emits, so the preview flag follows
        // what the repository accepted. An error ends this subscription without changing the flag.
        eventSink.add(events.toggleRelayEvents
            .flatMap { enabled -> contentRepository.setSafeMode(enabled).map { enabled } }
            .subscribe(onError = {}) { contentPreview.onNext(it) })

        // Back becomes a Close action on the same actions stream as the link rows.
        eventSink.add(events.backPressedEvents.subscribe { actions.onNext(TopUpView.Action.Close) })

        return eventSink
    }

    /**
     * A new object is built on each call, but its streams are the shared subjects, so every view
     * state sees the same values. The constant strings come from observableOf, which emits once
     * and completes.
     */
    override fun getViewState(): TopUpView.ViewState = object : TopUpView.ViewState {
        override fun getIsVisible(): Observable<Boolean> = backdoorVisible
        override fun getTitle(): Observable<String> = observableOf("SETTINGS_TERMS_TITLE")
        override fun getMessage(): Observable<String> = observableOf("SMARTCARD")
        override fun getPrice(): Observable<String> = smartCardNumber
        override fun getFooter(): Observable<String> = observableOf("SETTINGS_CONTACT_US_TITLE")
        override fun getIsEnabled(): Observable<Boolean> = backdoorVisible
        override fun getCtaText(): Observable<String> = observableOf("HOME_CONTAINER_BOTTOM_BAR_SETTINGS")
        override fun getNavigation(): Observable<ErrorType> = dialogs
        override fun getCode(): Observable<String> = observableOf("SETTINGS_WHATSAPP_TITLE")
        override fun getLabel(): Observable<String> = observableOf("SETTINGS_FAQ_TITLE")
        override fun getHint(): Observable<String> = bottomText
        override fun getErrorText(): Observable<String> = observableOf("ABOUT_US_PAGE_TITLE")
        override fun getSubtitle(): Observable<String> = observableOf("SETTINGS_PRIVACY_TITLE")
        override fun getIsVerified(): Observable<Boolean> = productionApi
        override fun getIsLoading(): Observable<Boolean> = contentPreview
        override fun getTarget(): Observable<ErrorType> = PublishSubject()
    }

    override fun getActions(): Observable<TopUpView.Action> = actions

    override fun getEvents(): PublishSubject<TopUpView.Destination> = destinations

    private companion object {
        const val BACKDOOR_TAPS = 7
    }
}
