/*
 * Gives a base for screen analytics. The abstract class supplies empty bodies for the
 * ScreenCallbacks events, so a subclass overrides only the events it reports and the rest are
 * dropped. Two helpers turn purchase data into the text labels that events use: getPurchaseLabels
 * works from a purchase type string, and describePayment works from a payment's transaction type
 * or deep link. Three alias members at the end forward to their named events, so overriding the
 * target event also catches the alias.
 */
package app.analytics2

import app.domain.DeepLink
import app.model.ContentDetail
import app.model.ContentSummary
import app.model.OnboardingContent
import app.model.PaymentQueryParam
import app.model.SwimLaneConfig
import app.model.PromoBanner
import app.quarolin.playback.transaction.TransactionType
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.Notification
import my.com.fendavel.melneza.core.data.entity.User
import my.com.fendavel.melneza.core.data.entity.Video
import my.com.fendavel.melneza.core.data.entity.WalletBalance

/**
 * The class is abstract, so it is never created directly. The empty bodies below let a subclass
 * compile while overriding only a few events, and any event the subclass leaves alone is ignored.
 */
abstract class ViewCallbackAdapter : ScreenCallbacks {

    /** Maps a purchase type to its category and purchase labels; unknown or null types give empty labels. */
    fun getPurchaseLabels(actionLabel: String?): Pair<String, String> {
        // Matching is exact and case-sensitive, and three keys share the movie labels. For
        // example, "bundle" gives ("Bundle", "Bundle Purchase") and "afab" gives ("Movie", "Movie
        // Purchase"), while "Bundle" or null falls to the else branch.
        return when (actionLabel) {
            "first", "best", "afab" -> "Movie" to "Movie Purchase"
            "channel" -> "Channel" to "Channel Purchase"
            "bundle" -> "Bundle" to "Bundle Purchase"
            "package" -> "Package" to "Package Purchase"
            "promotion" -> "Promotion" to "Promotion Purchase"
            "melneza" -> "NJOI HD" to "HD Subscription"
            else -> "" to ""
        }
    }

    /** Describes a payment by its transaction type, or by the kind of content its deep link points to. */
    fun describePayment(param: PaymentQueryParam): String {
        // The top-up check comes first and compares the exact string "topup", so a top-up is
        // labelled "Top Up" and its deep link is never parsed.
        return if (param.transactionType == "topup") "Top Up"
        else {
            val deeplinkUrl = param.deeplinkUrl
            val deepLink = DeepLink.parse(deeplinkUrl)
            // The first predicate that holds wins, so a link matching several kinds takes the
            // earlier label, such as Movie over Channel. A link matching none gives an empty
            // string, the same empty text that getPurchaseLabels returns for unknown types.
            when {
                deepLink.isMovieLink() -> "Movie"
                deepLink.isChannelLink() -> "Channel"
                deepLink.isPackageLink() -> "Package"
                deepLink.isBundleLink() -> "Bundle"
                deepLink.isPromotionLink() -> "Promotion"
                // Uses the same "NJOI HD" text that getPurchaseLabels gives as the category for
                // "melneza", so the two descriptions line up.
                deepLink.isMelneZaLink() -> "NJOI HD"
                else -> ""
            }
        }
    }

    /**
     * These are catalog and listing events. Each body is empty, so the swim lane, page index and
     * clicked item are discarded unless a subclass overrides the member.
     */
    override fun onCatalogSwimLaneShown(swimLaneConfig: SwimLaneConfig) {}
    override fun trackCatalogNavigationBack() {}
    override fun trackCatalogLinkNavigation() {}
    override fun onCatalogPageChanged(index: Int) {}
    override fun onSwimLaneItemClicked(swimLaneConfig: SwimLaneConfig, njoiObject: ContentSummary) {}
    override fun trackHeroSlideNavigation(njoiObject: ContentSummary) {}
    override fun trackFeaturedScreen() {}
    override fun trackChannelListingScreen() {}
    override fun trackPackageListingScreen() {}
    override fun trackMovieListingScreen() {}
    override fun trackBundleListingScreen() {}
    override fun trackPromotionListingScreen() {}
    override fun trackCustomListingScreen() {}
    override fun trackHomeScreen() {}
    override fun trackListingItemView(listingName: String, njoiObject: ContentSummary) {}
    override fun trackListingBack(listingName: String) {}
    override fun trackAlraZoScreen() {}
    override fun trackWalletTopUpButton(walletBalance: String) {}
    /**
     * Detail events take a nullable content, so an override must handle null. Here the value is
     * ignored either way.
     */
    override fun onDetailLoaded(content: ContentDetail?) {}
    override fun onDetailShared(content: ContentDetail?) {}
    override fun onDetailBuyClicked(njoiDetailObject: ContentDetail, buttonText: String, isPackage: Boolean) {}
    override fun onDetailOpened(content: ContentDetail?) {}
    override fun onDetailHidden(content: ContentDetail?) {}
    override fun onDetailClosed(content: ContentDetail?) {}
    override fun onDetailResumed(content: ContentDetail?) {}
    override fun trackTopUpButtonClick(walletBalance: String) {}
    override fun trackPurchaseWithPurchaseScreen() {}
    override fun trackPurchaseWithPurchaseView(purchaseObjectType: String) {}
    override fun trackPurchaseWithPurchasePromoView(njoiObject: ContentSummary) {}
    override fun trackPurchaseWithPurchaseBack() {}
    override fun onCheckoutStep(listingName: String, selectedFilter: String) {}
    /**
     * Wallet balance and entitlement updates arrive as data objects. The adapter keeps no state,
     * so nothing from them survives the call.
     */
    override fun onWalletBalance(walletBalance: WalletBalance) {}
    override fun onEntitlement(entitlement: Entitlement) {}
    override fun onTopUpFailed(errorKey: String) {}
    override fun onTopUpStarted(purchaseObjectType: String) {}
    override fun onDirectPurchaseStarted() {}
    override fun onDirectPurchaseCancelled() {}
    override fun onDirectPurchaseCompleted() {}
    override fun onNavigationStart() {}
    override fun onNavigationEnd() {}
    /**
     * Each notification event takes a Notification object or a button name key and drops it.
     * onNotificationOpened is also reached through logNotificationClicked at the end of the class.
     */
    override fun onNotificationDismissed(notification: Notification) {}
    override fun onNotificationOpened(notification: Notification) {}
    override fun trackNotificationButtonClick(buttonNameKey: String) {}
    override fun trackAlraZoNavigation() {}
    override fun trackNotificationScreen() {}
    override fun trackNotificationDelete(notification: Notification) {}
    override fun trackMarkAllNotificationsRead() {}
    override fun trackNotificationDeleteConfirm(notification: Notification, buttonNameKey: String) {}
    override fun trackMarkReadConfirm(buttonNameKey: String) {}
    override fun trackNotificationNavigation() {}
    override fun trackNotificationView(notification: Notification) {}
    override fun onPlaybackEnded() {}
    override fun onPlaybackError() {}
    /**
     * play and pause have no effect here. A caller that uses this adapter as its player controls
     * gets no playback change unless a subclass overrides them.
     */
    override fun play() {}
    override fun pause() {}
    override fun onSettingsError(errorKey: String) {}
    override fun onAccountAction(buttonText: String) {}
    override fun trackSettingsScreen() {}
    override fun trackTransactionHistoryView(buttonText: String) {}
    override fun trackPrivacySettings() {}
    override fun trackTermsSettings() {}
    override fun trackFaqSettings() {}
    override fun trackContactUsSettings() {}
    override fun trackWhatsAppSettings() {}
    override fun trackSettingsListNavigation() {}
    override fun trackButtonClick(buttonText: String) {}
    /**
     * onLogin forwards to onUserLoggedIn, not to identifyUser, so an override meant to see logins
     * must choose the right member.
     */
    override fun identifyUser(user: User) {}
    override fun onConfigLoaded(config: Config) {}
    override fun onVideoAction(action: String?, video: Video) {}
    override fun onSubscriptionSelected(buttonText: String, entitlementPackage: Entitlement.Package) {}
    /**
     * The entered smartcard number arrives as a plain String and is ignored here.
     */
    override fun onSmartcardEntered(smartcardNumber: String) {}
    override fun trackSmartcardSettings() {}
    override fun trackSmartcardHelp() {}
    override fun trackQuadaTraScreen() {}
    override fun trackSplashScreen() {}
    override fun trackOnboardingSwipe(content: OnboardingContent) {}
    override fun trackOnboardingNext(content: OnboardingContent) {}
    override fun trackOnboardingGetStarted(content: OnboardingContent) {}
    override fun trackOnboardingScreen() {}

    /**
     * Members of the listeners added for the screens' calls; empty here as well.
     */
    override fun trackRetry() {}
    /**
     * laneIndex is taken as given, and nothing here checks its range.
     */
    override fun trackSwimLaneViewed(laneIndex: Int) {}
    override fun trackBannerClicked(banner: PromoBanner) {}
    override fun trackContentClicked(swimLaneConfig: SwimLaneConfig, content: ContentSummary) {}
    override fun trackSwimLaneClicked(swimLaneConfig: SwimLaneConfig) {}
    override fun trackWalletBalanceClicked(walletBalance: String) {}
    override fun trackChannelListing() {}
    override fun trackMovieListing() {}
    override fun trackPackageListing() {}
    override fun trackPackageDetailListing() {}
    override fun trackBundleListing() {}
    override fun trackPromotionListing() {}
    override fun trackCustomListing() {}
    override fun trackTitleClick(title: String) {}
    override fun trackPromotionTitleClick() {}
    override fun trackItemClick(title: String, njoiObject: ContentSummary) {}
    override fun trackPromotionItemClick(njoiObject: ContentSummary) {}
    override fun logHomeTabOpened() {}
    override fun logMyPageTabOpened() {}
    override fun logNotificationsTabOpened() {}
    override fun logSettingsTabOpened() {}
    /**
     * Tab and screen view events carry no data, so an override learns only that the event
     * happened.
     */
    override fun trackScreenView() {}
    override fun trackWalletClick(walletBalance: String) {}
    override fun trackHdPackageClick(title: String) {}
    override fun trackPackageClick(title: String, entitlementPackage: Entitlement.Package) {}
    override fun trackNoPackageClick() {}
    override fun trackPromotionClick(buttonText: String) {}
    override fun trackTransactionHistoryClick(buttonText: String) {}
    override fun onPromotionDetailViewed(content: ContentDetail?) {}
    override fun trackDeleteAllClick() {}
    override fun trackMarkAllReadClick() {}
    override fun trackDeleteClick(notification: Notification) {}
    override fun trackDeleteAllDialogDismiss(buttonNameKey: String) {}
    override fun trackDeleteDialogDismiss(notification: Notification, buttonNameKey: String) {}
    override fun trackMarkAllReadDialogDismiss(buttonNameKey: String) {}
    override fun trackLandingScreen() {}
    override fun trackPageSwiped(content: OnboardingContent) {}
    override fun trackNextClicked(content: OnboardingContent) {}
    override fun trackSkipClicked() {}
    override fun trackStartClicked(content: OnboardingContent) {}
    /**
     * onUserLoggedIn is also the target of onLogin, so overriding it covers both names.
     */
    override fun onUserLoggedIn(user: User) {}
    override fun onScreenShown() {}
    override fun onBackClicked() {}
    /**
     * onClose has the same signature as PurchaseListener.onClose and is empty here as well.
     */
    override fun onClose() {}
    override fun trackShoutoutShown() {}
    override fun trackWatchClick() {}
    /**
     * describePayment takes the same PaymentQueryParam, so an override of these purchase events
     * can label the purchase with it.
     */
    override fun onPurchaseStarted(paymentQueryParam: PaymentQueryParam, transactionEventParam: TransactionEventParam) {}
    override fun onPurchaseFailed(paymentQueryParam: PaymentQueryParam, transactionEventParam: TransactionEventParam, reason: String) {}
    /**
     * onPaymentSubmitted passes nine values, among them an email address and a return URL. amount
     * may be null while price may not, and all nine are dropped here.
     */
    override fun onPaymentSubmitted(transactionType: TransactionType, transactionId: String, amount: Int?, price: Double, paymentMethod: FeaturePayment.PaymentMethod, currency: String, email: String, returnUrl: String, isRetry: Boolean) {}
    override fun onPurchaseSucceeded(paymentQueryParam: PaymentQueryParam, transactionId: String, transactionEventParam: TransactionEventParam) {}
    override fun trackPurchaseScreen(purchaseObjectType: String) {}
    override fun trackPurchaseBack(purchaseObjectType: String) {}
    override fun trackTopUpScreen() {}
    override fun trackCloseClick() {}
    override fun trackWalletBalanceClick() {}
    /**
     * register is empty, so a subclass that does not override it starts no analytics providers
     * when the application calls it.
     */
    override fun register() {}
    override fun trackScreenExit() {}
    override fun trackLoadMore() {}

    // Events some screens report under other names: each is the event named on the right.
    override fun onLogin(user: User) = onUserLoggedIn(user)
    /**
     * This forwards to trackNotificationDeleteConfirm with the same arguments. Overriding only the
     * target catches both names, while overriding logDeleteDialog itself breaks the forward for
     * that name.
     */
    override fun logDeleteDialog(notification: Notification, buttonNameKey: String) =
        trackNotificationDeleteConfirm(notification, buttonNameKey)
    /**
     * This forwards to onNotificationOpened, so an override of onNotificationOpened receives
     * clicks and opens together and cannot tell them apart.
     */
    override fun logNotificationClicked(notification: Notification) = onNotificationOpened(notification)
}
