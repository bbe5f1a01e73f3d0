/*
 * Fans each screen callback out to the ScreenCallbacks added through addListener. Each override
 * passes its method name as a string literal, along with a lambda, to dispatch. dispatch logs the
 * name when loggingEnabled is set, then runs the lambda on each listener in list order. Arguments
 * are forwarded untouched, so localization, null handling and conversion to event values all
 * happen inside each listener. The class keeps only the listener list and the logging flag, so
 * trackers must be added before the first callback they are meant to record.
 */
package app.analytics2

import android.util.Log
import app.domain.data.service.analytics.AnalyticsService
import share.ShareHandler
import app.model.ContentDetail
import app.model.ContentSummary
import app.model.OnboardingContent
import app.model.PaymentQueryParam
import app.model.PromoBanner
import app.model.SwimLaneConfig
import app.quarolin.playback.transaction.TransactionType
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.Notification
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import my.com.fendavel.melneza.core.data.entity.User
import my.com.fendavel.melneza.core.data.entity.Video
import my.com.fendavel.melneza.core.data.entity.WalletBalance

/**
 * The one analytics service of the app: every screen event is handed to each added tracker, in the
 * order they were added.
 */
class DefaultAnalyticsService : ViewCallbackAdapter(), AnalyticsService, ShareHandler {

    /**
     * Allows duplicates: adding the same tracker twice makes it receive every event twice, and
     * this class has no way to remove an entry.
     */
    private val listeners = mutableListOf<ScreenCallbacks>()

    /**
     * When set, each event name is also written to the log.
     */
    var loggingEnabled: Boolean = false

    /**
     * Appends to the end, so a new tracker hears each event after every tracker added before it.
     */
    fun addListener(listener: ScreenCallbacks) {
        listeners.add(listener)
    }

    /**
     * Every override funnels through here, so logging and listener order are decided in one place;
     * the log line is written even when the list is empty.
     */
    private fun dispatch(event: String, call: (ScreenCallbacks) -> Unit) {
        if (loggingEnabled) {
            // Only the caller's literal name is logged, never the arguments, so values such as
            // emails or smartcard numbers stay out of the log from here.
            Log.d("Analytics", event)
        }
        // Listeners run in order on the calling thread; if one throws, forEach stops and the
        // listeners after it miss that event.
        listeners.forEach(call)
    }

    /**
     * Reaches each tracker's register; AnalyticsTracker's version resets its provider, so one call
     * resets them all.
     */
    override fun register() {
        dispatch("register") { it.register() }
    }

    /**
     * ShareHandler is a separate interface, so the as? cast skips listeners that don't implement
     * it without error; AnalyticsTracker implements it and gets the call.
     */
    override fun onShared(title: String, type: String, packageName: String?) {
        dispatch("onShared") { (it as? ShareHandler)?.onShared(title, type, packageName) }
    }

    /**
     * The logged name is a string literal, so renaming a method leaves its log text unchanged; the
     * same holds for every override below.
     */
    override fun onCatalogSwimLaneShown(swimLaneConfig: SwimLaneConfig) {
        dispatch("onCatalogSwimLaneShown") { it.onCatalogSwimLaneShown(swimLaneConfig) }
    }

    override fun trackCatalogNavigationBack() {
        dispatch("trackCatalogNavigationBack") { it.trackCatalogNavigationBack() }
    }

    override fun trackCatalogLinkNavigation() {
        dispatch("trackCatalogLinkNavigation") { it.trackCatalogLinkNavigation() }
    }

    /**
     * index is forwarded as is; no range check happens at this layer.
     */
    override fun onCatalogPageChanged(index: Int) {
        dispatch("onCatalogPageChanged") { it.onCatalogPageChanged(index) }
    }

    /**
     * Both objects are handed on as the same instances; turning them into event values is left to
     * each listener.
     */
    override fun onSwimLaneItemClicked(swimLaneConfig: SwimLaneConfig, njoiObject: ContentSummary) {
        dispatch("onSwimLaneItemClicked") { it.onSwimLaneItemClicked(swimLaneConfig, njoiObject) }
    }

    override fun trackHeroSlideNavigation(njoiObject: ContentSummary) {
        dispatch("trackHeroSlideNavigation") { it.trackHeroSlideNavigation(njoiObject) }
    }

    /**
     * A screen callback; AnalyticsTracker turns it into a trackAction screen view, not a named
     * event.
     */
    override fun trackFeaturedScreen() {
        dispatch("trackFeaturedScreen") { it.trackFeaturedScreen() }
    }

    /**
     * No arguments, so every listener gets the bare call and the log shows only the name.
     */
    override fun trackRetry() {
        dispatch("trackRetry") { it.trackRetry() }
    }

    override fun trackSwimLaneViewed(laneIndex: Int) {
        dispatch("trackSwimLaneViewed") { it.trackSwimLaneViewed(laneIndex) }
    }

    /**
     * The banner is forwarded unchanged; each listener decides how to represent it.
     */
    override fun trackBannerClicked(banner: PromoBanner) {
        dispatch("trackBannerClicked") { it.trackBannerClicked(banner) }
    }

    override fun trackContentClicked(swimLaneConfig: SwimLaneConfig, content: ContentSummary) {
        dispatch("trackContentClicked") { it.trackContentClicked(swimLaneConfig, content) }
    }

    override fun trackSwimLaneClicked(swimLaneConfig: SwimLaneConfig) {
        dispatch("trackSwimLaneClicked") { it.trackSwimLaneClicked(swimLaneConfig) }
    }

    /**
     * The balance arrives as a String and is forwarded without parsing.
     */
    override fun trackWalletBalanceClicked(walletBalance: String) {
        dispatch("trackWalletBalanceClicked") { it.trackWalletBalanceClicked(walletBalance) }
    }

    /**
     * The listing-screen callbacks and their non-Screen twins below stay distinct here, so each
     * listener sees both if a caller makes both calls.
     */
    override fun trackChannelListingScreen() {
        dispatch("trackChannelListingScreen") { it.trackChannelListingScreen() }
    }

    override fun trackPackageListingScreen() {
        dispatch("trackPackageListingScreen") { it.trackPackageListingScreen() }
    }

    override fun trackMovieListingScreen() {
        dispatch("trackMovieListingScreen") { it.trackMovieListingScreen() }
    }

    override fun trackBundleListingScreen() {
        dispatch("trackBundleListingScreen") { it.trackBundleListingScreen() }
    }

    override fun trackPromotionListingScreen() {
        dispatch("trackPromotionListingScreen") { it.trackPromotionListingScreen() }
    }

    override fun trackCustomListingScreen() {
        dispatch("trackCustomListingScreen") { it.trackCustomListingScreen() }
    }

    /**
     * Both values go out in argument order, and listeners receive the same ContentSummary
     * instance.
     */
    override fun trackListingItemView(listingName: String, njoiObject: ContentSummary) {
        dispatch("trackListingItemView") { it.trackListingItemView(listingName, njoiObject) }
    }

    override fun trackListingBack(listingName: String) {
        dispatch("trackListingBack") { it.trackListingBack(listingName) }
    }

    override fun onCheckoutStep(listingName: String, selectedFilter: String) {
        dispatch("onCheckoutStep") { it.onCheckoutStep(listingName, selectedFilter) }
    }

    /**
     * Forwarded as its own callback, distinct from trackChannelListingScreen above.
     */
    override fun trackChannelListing() {
        dispatch("trackChannelListing") { it.trackChannelListing() }
    }

    override fun trackMovieListing() {
        dispatch("trackMovieListing") { it.trackMovieListing() }
    }

    override fun trackPackageListing() {
        dispatch("trackPackageListing") { it.trackPackageListing() }
    }

    /**
     * No Screen counterpart exists among these overrides.
     */
    override fun trackPackageDetailListing() {
        dispatch("trackPackageDetailListing") { it.trackPackageDetailListing() }
    }

    override fun trackBundleListing() {
        dispatch("trackBundleListing") { it.trackBundleListing() }
    }

    override fun trackPromotionListing() {
        dispatch("trackPromotionListing") { it.trackPromotionListing() }
    }

    override fun trackCustomListing() {
        dispatch("trackCustomListing") { it.trackCustomListing() }
    }

    /**
     * title is forwarded verbatim; no trimming or length cap happens here.
     */
    override fun trackTitleClick(title: String) {
        dispatch("trackTitleClick") { it.trackTitleClick(title) }
    }

    override fun trackPromotionTitleClick() {
        dispatch("trackPromotionTitleClick") { it.trackPromotionTitleClick() }
    }

    override fun trackItemClick(title: String, njoiObject: ContentSummary) {
        dispatch("trackItemClick") { it.trackItemClick(title, njoiObject) }
    }

    override fun trackPromotionItemClick(njoiObject: ContentSummary) {
        dispatch("trackPromotionItemClick") { it.trackPromotionItemClick(njoiObject) }
    }

    /**
     * A home-screen callback; like other screen callbacks, it becomes a screen view in
     * AnalyticsTracker.
     */
    override fun trackHomeScreen() {
        dispatch("trackHomeScreen") { it.trackHomeScreen() }
    }

    override fun trackAlraZoScreen() {
        dispatch("trackAlraZoScreen") { it.trackAlraZoScreen() }
    }

    override fun trackWalletTopUpButton(walletBalance: String) {
        dispatch("trackWalletTopUpButton") { it.trackWalletTopUpButton(walletBalance) }
    }

    override fun onNavigationStart() {
        dispatch("onNavigationStart") { it.onNavigationStart() }
    }

    override fun onNavigationEnd() {
        dispatch("onNavigationEnd") { it.onNavigationEnd() }
    }

    override fun trackAlraZoNavigation() {
        dispatch("trackAlraZoNavigation") { it.trackAlraZoNavigation() }
    }

    /**
     * The four tab callbacks are plain forwards; nothing here tracks which tab is current.
     */
    override fun logHomeTabOpened() {
        dispatch("logHomeTabOpened") { it.logHomeTabOpened() }
    }

    override fun logMyPageTabOpened() {
        dispatch("logMyPageTabOpened") { it.logMyPageTabOpened() }
    }

    override fun logNotificationsTabOpened() {
        dispatch("logNotificationsTabOpened") { it.logNotificationsTabOpened() }
    }

    override fun logSettingsTabOpened() {
        dispatch("logSettingsTabOpened") { it.logSettingsTabOpened() }
    }

    /**
     * Carries no screen name, so listeners cannot tell from this call which screen was viewed.
     */
    override fun trackScreenView() {
        dispatch("trackScreenView") { it.trackScreenView() }
    }

    /**
     * walletBalance arrives as a String and is passed on without formatting.
     */
    override fun trackWalletClick(walletBalance: String) {
        dispatch("trackWalletClick") { it.trackWalletClick(walletBalance) }
    }

    override fun trackHdPackageClick(title: String) {
        dispatch("trackHdPackageClick") { it.trackHdPackageClick(title) }
    }

    /**
     * The Entitlement.Package instance is handed to each listener as is.
     */
    override fun trackPackageClick(title: String, entitlementPackage: Entitlement.Package) {
        dispatch("trackPackageClick") { it.trackPackageClick(title, entitlementPackage) }
    }

    override fun trackNoPackageClick() {
        dispatch("trackNoPackageClick") { it.trackNoPackageClick() }
    }

    override fun trackPromotionClick(buttonText: String) {
        dispatch("trackPromotionClick") { it.trackPromotionClick(buttonText) }
    }

    override fun trackTransactionHistoryClick(buttonText: String) {
        dispatch("trackTransactionHistoryClick") { it.trackTransactionHistoryClick(buttonText) }
    }

    /**
     * content may be null and is forwarded as null; AnalyticsTracker then sends the event without
     * a content key.
     */
    override fun onDetailLoaded(content: ContentDetail?) {
        dispatch("onDetailLoaded") { it.onDetailLoaded(content) }
    }

    override fun onDetailShared(content: ContentDetail?) {
        dispatch("onDetailShared") { it.onDetailShared(content) }
    }

    /**
     * The detail object is non-null here, unlike in the other detail callbacks, so listeners can
     * rely on it.
     */
    override fun onDetailBuyClicked(njoiDetailObject: ContentDetail, buttonText: String, isPackage: Boolean) {
        dispatch("onDetailBuyClicked") { it.onDetailBuyClicked(njoiDetailObject, buttonText, isPackage) }
    }

    override fun onDetailOpened(content: ContentDetail?) {
        dispatch("onDetailOpened") { it.onDetailOpened(content) }
    }

    override fun onDetailHidden(content: ContentDetail?) {
        dispatch("onDetailHidden") { it.onDetailHidden(content) }
    }

    override fun onDetailClosed(content: ContentDetail?) {
        dispatch("onDetailClosed") { it.onDetailClosed(content) }
    }

    override fun onDetailResumed(content: ContentDetail?) {
        dispatch("onDetailResumed") { it.onDetailResumed(content) }
    }

    /**
     * Nullable like the other detail callbacks, and forwarded the same way.
     */
    override fun onPromotionDetailViewed(content: ContentDetail?) {
        dispatch("onPromotionDetailViewed") { it.onPromotionDetailViewed(content) }
    }

    override fun trackTopUpButtonClick(walletBalance: String) {
        dispatch("trackTopUpButtonClick") { it.trackTopUpButtonClick(walletBalance) }
    }

    /**
     * A screen callback, forwarded with no arguments.
     */
    override fun trackPurchaseWithPurchaseScreen() {
        dispatch("trackPurchaseWithPurchaseScreen") { it.trackPurchaseWithPurchaseScreen() }
    }

    override fun trackPurchaseWithPurchaseView(purchaseObjectType: String) {
        dispatch("trackPurchaseWithPurchaseView") { it.trackPurchaseWithPurchaseView(purchaseObjectType) }
    }

    override fun trackPurchaseWithPurchasePromoView(njoiObject: ContentSummary) {
        dispatch("trackPurchaseWithPurchasePromoView") { it.trackPurchaseWithPurchasePromoView(njoiObject) }
    }

    override fun trackPurchaseWithPurchaseBack() {
        dispatch("trackPurchaseWithPurchaseBack") { it.trackPurchaseWithPurchaseBack() }
    }

    /**
     * buttonText is forwarded raw, and AnalyticsTracker also sends it unlocalized.
     */
    override fun onSubscriptionSelected(buttonText: String, entitlementPackage: Entitlement.Package) {
        dispatch("onSubscriptionSelected") { it.onSubscriptionSelected(buttonText, entitlementPackage) }
    }

    /**
     * The Notification is forwarded unchanged; each notification callback below passes on the same
     * instance it was given.
     */
    override fun onNotificationDismissed(notification: Notification) {
        dispatch("onNotificationDismissed") { it.onNotificationDismissed(notification) }
    }

    override fun onNotificationOpened(notification: Notification) {
        dispatch("onNotificationOpened") { it.onNotificationOpened(notification) }
    }

    override fun trackNotificationView(notification: Notification) {
        dispatch("trackNotificationView") { it.trackNotificationView(notification) }
    }

    override fun trackNotificationNavigation() {
        dispatch("trackNotificationNavigation") { it.trackNotificationNavigation() }
    }

    override fun trackNotificationScreen() {
        dispatch("trackNotificationScreen") { it.trackNotificationScreen() }
    }

    /**
     * The key goes out unlocalized. Each AnalyticsTracker localizes it with its own Localizer, so
     * two trackers with different localizers could send different text for one click.
     */
    override fun trackNotificationButtonClick(buttonNameKey: String) {
        dispatch("trackNotificationButtonClick") { it.trackNotificationButtonClick(buttonNameKey) }
    }

    override fun trackNotificationDelete(notification: Notification) {
        dispatch("trackNotificationDelete") { it.trackNotificationDelete(notification) }
    }

    override fun trackMarkAllNotificationsRead() {
        dispatch("trackMarkAllNotificationsRead") { it.trackMarkAllNotificationsRead() }
    }

    /**
     * Notification and key keep their argument order; only the key is later localized by
     * AnalyticsTracker.
     */
    override fun trackNotificationDeleteConfirm(notification: Notification, buttonNameKey: String) {
        dispatch("trackNotificationDeleteConfirm") { it.trackNotificationDeleteConfirm(notification, buttonNameKey) }
    }

    override fun trackMarkReadConfirm(buttonNameKey: String) {
        dispatch("trackMarkReadConfirm") { it.trackMarkReadConfirm(buttonNameKey) }
    }

    override fun trackDeleteAllClick() {
        dispatch("trackDeleteAllClick") { it.trackDeleteAllClick() }
    }

    override fun trackMarkAllReadClick() {
        dispatch("trackMarkAllReadClick") { it.trackMarkAllReadClick() }
    }

    override fun trackDeleteClick(notification: Notification) {
        dispatch("trackDeleteClick") { it.trackDeleteClick(notification) }
    }

    /**
     * The dialog-dismiss keys are also forwarded unlocalized.
     */
    override fun trackDeleteAllDialogDismiss(buttonNameKey: String) {
        dispatch("trackDeleteAllDialogDismiss") { it.trackDeleteAllDialogDismiss(buttonNameKey) }
    }

    override fun trackDeleteDialogDismiss(notification: Notification, buttonNameKey: String) {
        dispatch("trackDeleteDialogDismiss") { it.trackDeleteDialogDismiss(notification, buttonNameKey) }
    }

    override fun trackMarkAllReadDialogDismiss(buttonNameKey: String) {
        dispatch("trackMarkAllReadDialogDismiss") { it.trackMarkAllReadDialogDismiss(buttonNameKey) }
    }

    /**
     * errorKey is a key, not text; localization happens in each listener.
     */
    override fun onSettingsError(errorKey: String) {
        dispatch("onSettingsError") { it.onSettingsError(errorKey) }
    }

    override fun trackSettingsScreen() {
        dispatch("trackSettingsScreen") { it.trackSettingsScreen() }
    }

    /**
     * buttonText here is forwarded as plain text, unlike the key-named parameters above.
     */
    override fun trackTransactionHistoryView(buttonText: String) {
        dispatch("trackTransactionHistoryView") { it.trackTransactionHistoryView(buttonText) }
    }

    override fun trackPrivacySettings() {
        dispatch("trackPrivacySettings") { it.trackPrivacySettings() }
    }

    override fun trackTermsSettings() {
        dispatch("trackTermsSettings") { it.trackTermsSettings() }
    }

    override fun trackFaqSettings() {
        dispatch("trackFaqSettings") { it.trackFaqSettings() }
    }

    override fun trackContactUsSettings() {
        dispatch("trackContactUsSettings") { it.trackContactUsSettings() }
    }

    override fun trackWhatsAppSettings() {
        dispatch("trackWhatsAppSettings") { it.trackWhatsAppSettings() }
    }

    override fun trackSettingsListNavigation() {
        dispatch("trackSettingsListNavigation") { it.trackSettingsListNavigation() }
    }

    override fun trackButtonClick(buttonText: String) {
        dispatch("trackButtonClick") { it.trackButtonClick(buttonText) }
    }

    /**
     * The whole Config is forwarded; this class reads nothing from it.
     */
    override fun onConfigLoaded(config: Config) {
        dispatch("onConfigLoaded") { it.onConfigLoaded(config) }
    }

    override fun trackSplashScreen() {
        dispatch("trackSplashScreen") { it.trackSplashScreen() }
    }

    override fun trackLandingScreen() {
        dispatch("trackLandingScreen") { it.trackLandingScreen() }
    }

    /**
     * The onboarding callbacks forward the same OnboardingContent instance to each listener.
     */
    override fun trackOnboardingSwipe(content: OnboardingContent) {
        dispatch("trackOnboardingSwipe") { it.trackOnboardingSwipe(content) }
    }

    override fun trackOnboardingNext(content: OnboardingContent) {
        dispatch("trackOnboardingNext") { it.trackOnboardingNext(content) }
    }

    override fun trackOnboardingGetStarted(content: OnboardingContent) {
        dispatch("trackOnboardingGetStarted") { it.trackOnboardingGetStarted(content) }
    }

    override fun trackOnboardingScreen() {
        dispatch("trackOnboardingScreen") { it.trackOnboardingScreen() }
    }

    override fun trackPageSwiped(content: OnboardingContent) {
        dispatch("trackPageSwiped") { it.trackPageSwiped(content) }
    }

    override fun trackNextClicked(content: OnboardingContent) {
        dispatch("trackNextClicked") { it.trackNextClicked(content) }
    }

    /**
     * The only onboarding click with no content argument.
     */
    override fun trackSkipClicked() {
        dispatch("trackSkipClicked") { it.trackSkipClicked() }
    }

    override fun trackStartClicked(content: OnboardingContent) {
        dispatch("trackStartClicked") { it.trackStartClicked(content) }
    }

    override fun onAccountAction(buttonText: String) {
        dispatch("onAccountAction") { it.onAccountAction(buttonText) }
    }

    /**
     * The whole User is forwarded; AnalyticsTracker reads only its smcNumber.
     */
    override fun identifyUser(user: User) {
        dispatch("identifyUser") { it.identifyUser(user) }
    }

    /**
     * The smartcard number reaches every listener, but with logging on only the method name is
     * logged.
     */
    override fun onSmartcardEntered(smartcardNumber: String) {
        dispatch("onSmartcardEntered") { it.onSmartcardEntered(smartcardNumber) }
    }

    override fun trackSmartcardSettings() {
        dispatch("trackSmartcardSettings") { it.trackSmartcardSettings() }
    }

    override fun trackSmartcardHelp() {
        dispatch("trackSmartcardHelp") { it.trackSmartcardHelp() }
    }

    override fun trackQuadaTraScreen() {
        dispatch("trackQuadaTraScreen") { it.trackQuadaTraScreen() }
    }

    /**
     * Each listener handles login on its own; AnalyticsTracker both identifies the user and sends
     * an event.
     */
    override fun onUserLoggedIn(user: User) {
        dispatch("onUserLoggedIn") { it.onUserLoggedIn(user) }
    }

    override fun onScreenShown() {
        dispatch("onScreenShown") { it.onScreenShown() }
    }

    override fun onBackClicked() {
        dispatch("onBackClicked") { it.onBackClicked() }
    }

    /**
     * Forwarded with no arguments; nothing here says what is being closed.
     */
    override fun onClose() {
        dispatch("onClose") { it.onClose() }
    }

    /**
     * The WalletBalance object itself is forwarded, not a String as in the wallet-click callbacks.
     */
    override fun onWalletBalance(walletBalance: WalletBalance) {
        dispatch("onWalletBalance") { it.onWalletBalance(walletBalance) }
    }

    override fun onEntitlement(entitlement: Entitlement) {
        dispatch("onEntitlement") { it.onEntitlement(entitlement) }
    }

    override fun onPlaybackEnded() {
        dispatch("onPlaybackEnded") { it.onPlaybackEnded() }
    }

    override fun onPlaybackError() {
        dispatch("onPlaybackError") { it.onPlaybackError() }
    }

    override fun trackShoutoutShown() {
        dispatch("trackShoutoutShown") { it.trackShoutoutShown() }
    }

    override fun trackWatchClick() {
        dispatch("trackWatchClick") { it.trackWatchClick() }
    }

    /**
     * play and pause take no arguments, so listeners get no video context from them.
     */
    override fun play() {
        dispatch("play") { it.play() }
    }

    override fun pause() {
        dispatch("pause") { it.pause() }
    }

    /**
     * action may be null and is forwarded as null; video is always given.
     */
    override fun onVideoAction(action: String?, video: Video) {
        dispatch("onVideoAction") { it.onVideoAction(action, video) }
    }

    override fun onPurchaseStarted(paymentQueryParam: PaymentQueryParam, transactionEventParam: TransactionEventParam) {
        dispatch("onPurchaseStarted") { it.onPurchaseStarted(paymentQueryParam, transactionEventParam) }
    }

    override fun onPurchaseFailed(paymentQueryParam: PaymentQueryParam, transactionEventParam: TransactionEventParam, reason: String) {
        dispatch("onPurchaseFailed") { it.onPurchaseFailed(paymentQueryParam, transactionEventParam, reason) }
    }

    /**
     * All nine arguments are forwarded in the same order, including email and returnUrl. amount
     * may be null, and each listener decides whether to drop it.
     */
    override fun onPaymentSubmitted(transactionType: TransactionType, transactionId: String, amount: Int?, price: Double, paymentMethod: FeaturePayment.PaymentMethod, currency: String, email: String, returnUrl: String, isRetry: Boolean) {
        dispatch("onPaymentSubmitted") { it.onPaymentSubmitted(transactionType, transactionId, amount, price, paymentMethod, currency, email, returnUrl, isRetry) }
    }

    /**
     * transactionId sits between the two parameter objects, and listeners receive them in that
     * order.
     */
    override fun onPurchaseSucceeded(paymentQueryParam: PaymentQueryParam, transactionId: String, transactionEventParam: TransactionEventParam) {
        dispatch("onPurchaseSucceeded") { it.onPurchaseSucceeded(paymentQueryParam, transactionId, transactionEventParam) }
    }

    override fun onTopUpStarted(purchaseObjectType: String) {
        dispatch("onTopUpStarted") { it.onTopUpStarted(purchaseObjectType) }
    }

    /**
     * errorKey is forwarded unlocalized, as with onSettingsError.
     */
    override fun onTopUpFailed(errorKey: String) {
        dispatch("onTopUpFailed") { it.onTopUpFailed(errorKey) }
    }

    override fun trackPurchaseScreen(purchaseObjectType: String) {
        dispatch("trackPurchaseScreen") { it.trackPurchaseScreen(purchaseObjectType) }
    }

    override fun trackPurchaseBack(purchaseObjectType: String) {
        dispatch("trackPurchaseBack") { it.trackPurchaseBack(purchaseObjectType) }
    }

    /**
     * The direct-purchase callbacks take no arguments and are forwarded in whatever order callers
     * make them; nothing here enforces start before completed or cancelled.
     */
    override fun onDirectPurchaseStarted() {
        dispatch("onDirectPurchaseStarted") { it.onDirectPurchaseStarted() }
    }

    override fun onDirectPurchaseCompleted() {
        dispatch("onDirectPurchaseCompleted") { it.onDirectPurchaseCompleted() }
    }

    override fun onDirectPurchaseCancelled() {
        dispatch("onDirectPurchaseCancelled") { it.onDirectPurchaseCancelled() }
    }

    /**
     * The top-up screen callback, separate from onTopUpStarted above.
     */
    override fun trackTopUpScreen() {
        dispatch("trackTopUpScreen") { it.trackTopUpScreen() }
    }

    override fun trackCloseClick() {
        dispatch("trackCloseClick") { it.trackCloseClick() }
    }

    override fun trackWalletBalanceClick() {
        dispatch("trackWalletBalanceClick") { it.trackWalletBalanceClick() }
    }

    override fun trackScreenExit() {
        dispatch("trackScreenExit") { it.trackScreenExit() }
    }

    /**
     * Each call is dispatched at once; nothing here batches or throttles repeated load-more calls.
     */
    override fun trackLoadMore() {
        dispatch("trackLoadMore") { it.trackLoadMore() }
    }
}
