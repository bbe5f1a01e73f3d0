/*
 * Maps each screen callback onto AnalyticsApi. Screen callbacks call trackAction with a fixed
 * lower-case name, identifyUser and onUserLoggedIn call identifyUser with the user's smcNumber,
 * and register calls reset. All the rest go through send, which builds a snake_case property map
 * and calls trackEvent. Key-named parameters (buttonNameKey, errorKey) pass through Localizer
 * before send, while buttonText and other strings go as given. Apart from its two constructor
 * values the class keeps no state, so callbacks may come in any order. CatalogAnalyticsTracker
 * extends it without overriding anything.
 */
package app.analytics2

import app.analytics.AnalyticsApi
import app.localization2.Localizer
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
 * Sends every screen event to one analytics provider: screens as screen views, the signed-in user
 * as the provider's identity, everything else as a named event with its values. Button keys are
 * sent as their localized text.
 */
open class AnalyticsTracker(
    private val analyticsProvider: AnalyticsApi,
    private val localizer: Localizer
) : ViewCallbackAdapter(), ShareHandler {

    /**
     * Values a provider can't take as they are are sent as text; null values are left out.
     */
    private fun send(event: String, vararg params: Pair<String, Any?>) {
        // A fresh map per call, so no property carries over from an earlier event.
        val properties = mutableMapOf<String, Any>()
        // Pairs are applied in argument order; if two share a key, a later non-null value
        // overwrites the earlier one, while a later null leaves it in place.
        params.forEach { (key, value) ->
            when (value) {
                // A null adds no key at all: onDetailLoaded(null) sends detail_loaded with an
                // empty map, not a content entry holding null.
                null -> {}
                is String, is Int, is Boolean, is Float, is Double, is Long -> properties[key] = value
                else -> properties[key] = value.toString()
            }
        }
        // Runs even when the map is empty, so events with no pairs, such as retry or play, still
        // reach the provider by name alone.
        analyticsProvider.trackEvent(event, properties)
    }

    /**
     * Sends no event and only calls the provider's reset. DefaultAnalyticsService.register reaches
     * every added tracker, so each of their providers is reset on that one call.
     */
    override fun register() {
        analyticsProvider.reset()
    }

    /**
     * packageName may be null, in which case shared goes out with just title and type.
     */
    override fun onShared(title: String, type: String, packageName: String?) {
        send("shared", "title" to title, "type" to type, "package_name" to packageName)
    }

    /**
     * Only smcNumber reaches the provider here; no other User field is sent and no event is
     * recorded.
     */
    override fun identifyUser(user: User) {
        analyticsProvider.identifyUser(user.smcNumber)
    }

    /**
     * Identity is set before user_logged_in is sent, so on the same provider the event follows the
     * identify call; swapping the two lines would change that order.
     */
    override fun onUserLoggedIn(user: User) {
        analyticsProvider.identifyUser(user.smcNumber)
        send("user_logged_in")
    }

    /**
     * SwimLaneConfig is none of the kept types, so the map holds its toString text under
     * swim_lane_config.
     */
    override fun onCatalogSwimLaneShown(swimLaneConfig: SwimLaneConfig) {
        send("catalog_swim_lane_shown", "swim_lane_config" to swimLaneConfig)
    }

    /**
     * Carries no properties; the provider sees the event name only.
     */
    override fun trackCatalogNavigationBack() {
        send("catalog_navigation_back")
    }

    override fun trackCatalogLinkNavigation() {
        send("catalog_link_navigation")
    }

    /**
     * index is an Int, one of the types send keeps as is, so a page index of 2 arrives as the
     * number 2, not as text.
     */
    override fun onCatalogPageChanged(index: Int) {
        send("catalog_page_changed", "index" to index)
    }

    /**
     * Both objects fall to send's text branch, giving two string properties.
     */
    override fun onSwimLaneItemClicked(swimLaneConfig: SwimLaneConfig, njoiObject: ContentSummary) {
        send("swim_lane_item_clicked", "swim_lane_config" to swimLaneConfig, "njoi_object" to njoiObject)
    }

    override fun trackHeroSlideNavigation(njoiObject: ContentSummary) {
        send("hero_slide_navigation", "njoi_object" to njoiObject)
    }

    /**
     * Screen callbacks use trackAction with a fixed lower-case name and no properties, bypassing
     * send; each ...Screen method in this class follows that pattern.
     */
    override fun trackFeaturedScreen() {
        analyticsProvider.trackAction("featured")
    }

    override fun trackRetry() {
        send("retry")
    }

    /**
     * laneIndex is passed on without any range check.
     */
    override fun trackSwimLaneViewed(laneIndex: Int) {
        send("swim_lane_viewed", "lane_index" to laneIndex)
    }

    /**
     * The PromoBanner is sent as its toString text.
     */
    override fun trackBannerClicked(banner: PromoBanner) {
        send("banner_clicked", "banner" to banner)
    }

    override fun trackContentClicked(swimLaneConfig: SwimLaneConfig, content: ContentSummary) {
        send("content_clicked", "swim_lane_config" to swimLaneConfig, "content" to content)
    }

    override fun trackSwimLaneClicked(swimLaneConfig: SwimLaneConfig) {
        send("swim_lane_clicked", "swim_lane_config" to swimLaneConfig)
    }

    /**
     * walletBalance is already a String, so it goes out unchanged; onWalletBalance further down
     * sends a WalletBalance object as text instead.
     */
    override fun trackWalletBalanceClicked(walletBalance: String) {
        send("wallet_balance_clicked", "wallet_balance" to walletBalance)
    }

    override fun trackChannelListingScreen() {
        analyticsProvider.trackAction("channel_listing")
    }

    override fun trackPackageListingScreen() {
        analyticsProvider.trackAction("package_listing")
    }

    override fun trackMovieListingScreen() {
        analyticsProvider.trackAction("movie_listing")
    }

    override fun trackBundleListingScreen() {
        analyticsProvider.trackAction("bundle_listing")
    }

    override fun trackPromotionListingScreen() {
        analyticsProvider.trackAction("promotion_listing")
    }

    override fun trackCustomListingScreen() {
        analyticsProvider.trackAction("custom_listing")
    }

    /**
     * listingName is kept verbatim while the ContentSummary becomes text, so one event carries
     * both a plain name and the object's text.
     */
    override fun trackListingItemView(listingName: String, njoiObject: ContentSummary) {
        send("listing_item_view", "listing_name" to listingName, "njoi_object" to njoiObject)
    }

    override fun trackListingBack(listingName: String) {
        send("listing_back", "listing_name" to listingName)
    }

    /**
     * Both strings are sent as given under listing_name and selected_filter.
     */
    override fun onCheckoutStep(listingName: String, selectedFilter: String) {
        send("checkout_step", "listing_name" to listingName, "selected_filter" to selectedFilter)
    }

    /**
     * This is a named event through send, unlike trackChannelListingScreen, which is a trackAction
     * screen view. The movie, package, bundle, promotion and custom pairs split the same way.
     */
    override fun trackChannelListing() {
        send("channel_listing")
    }

    override fun trackMovieListing() {
        send("movie_listing")
    }

    override fun trackPackageListing() {
        send("package_listing")
    }

    /**
     * Has no ...Screen counterpart in this class.
     */
    override fun trackPackageDetailListing() {
        send("package_detail_listing")
    }

    override fun trackBundleListing() {
        send("bundle_listing")
    }

    override fun trackPromotionListing() {
        send("promotion_listing")
    }

    override fun trackCustomListing() {
        send("custom_listing")
    }

    override fun trackTitleClick(title: String) {
        send("title_click", "title" to title)
    }

    override fun trackPromotionTitleClick() {
        send("promotion_title_click")
    }

    /**
     * title and the ContentSummary's text go into the same event, under title and njoi_object.
     */
    override fun trackItemClick(title: String, njoiObject: ContentSummary) {
        send("item_click", "title" to title, "njoi_object" to njoiObject)
    }

    override fun trackPromotionItemClick(njoiObject: ContentSummary) {
        send("promotion_item_click", "njoi_object" to njoiObject)
    }

    /**
     * Home and AlraZo are screen views; the tab-opened callbacks below are separate named events
     * with no properties.
     */
    override fun trackHomeScreen() {
        analyticsProvider.trackAction("home")
    }

    override fun trackAlraZoScreen() {
        analyticsProvider.trackAction("alra_zo")
    }

    override fun trackWalletTopUpButton(walletBalance: String) {
        send("wallet_top_up_button", "wallet_balance" to walletBalance)
    }

    override fun onNavigationStart() {
        send("navigation_start")
    }

    override fun onNavigationEnd() {
        send("navigation_end")
    }

    override fun trackAlraZoNavigation() {
        send("alra_zo_navigation")
    }

    /**
     * Despite the log prefix, this sends a named provider event; nothing is written to a local log
     * here.
     */
    override fun logHomeTabOpened() {
        send("log_home_tab_opened")
    }

    override fun logMyPageTabOpened() {
        send("log_my_page_tab_opened")
    }

    override fun logNotificationsTabOpened() {
        send("log_notifications_tab_opened")
    }

    override fun logSettingsTabOpened() {
        send("log_settings_tab_opened")
    }

    /**
     * This is a named event called screen_view, not a trackAction call, so it carries no screen
     * name.
     */
    override fun trackScreenView() {
        send("screen_view")
    }

    override fun trackWalletClick(walletBalance: String) {
        send("wallet_click", "wallet_balance" to walletBalance)
    }

    override fun trackHdPackageClick(title: String) {
        send("hd_package_click", "title" to title)
    }

    /**
     * Entitlement.Package is sent as its text next to the plain title.
     */
    override fun trackPackageClick(title: String, entitlementPackage: Entitlement.Package) {
        send("package_click", "title" to title, "entitlement_package" to entitlementPackage)
    }

    override fun trackNoPackageClick() {
        send("no_package_click")
    }

    override fun trackPromotionClick(buttonText: String) {
        send("promotion_click", "button_text" to buttonText)
    }

    override fun trackTransactionHistoryClick(buttonText: String) {
        send("transaction_history_click", "button_text" to buttonText)
    }

    /**
     * content is nullable; when it is null, the content key is left out and detail_loaded still
     * goes out with an empty map.
     */
    override fun onDetailLoaded(content: ContentDetail?) {
        send("detail_loaded", "content" to content)
    }

    override fun onDetailShared(content: ContentDetail?) {
        send("detail_shared", "content" to content)
    }

    /**
     * isPackage stays a Boolean, buttonText stays a String, and the ContentDetail becomes text,
     * giving three properties.
     */
    override fun onDetailBuyClicked(njoiDetailObject: ContentDetail, buttonText: String, isPackage: Boolean) {
        send("detail_buy_clicked", "njoi_detail_object" to njoiDetailObject, "button_text" to buttonText, "is_package" to isPackage)
    }

    override fun onDetailOpened(content: ContentDetail?) {
        send("detail_opened", "content" to content)
    }

    override fun onDetailHidden(content: ContentDetail?) {
        send("detail_hidden", "content" to content)
    }

    /**
     * Like the other detail callbacks, a null content still sends the event, only without
     * properties.
     */
    override fun onDetailClosed(content: ContentDetail?) {
        send("detail_closed", "content" to content)
    }

    override fun onDetailResumed(content: ContentDetail?) {
        send("detail_resumed", "content" to content)
    }

    override fun onPromotionDetailViewed(content: ContentDetail?) {
        send("promotion_detail_viewed", "content" to content)
    }

    override fun trackTopUpButtonClick(walletBalance: String) {
        send("top_up_button_click", "wallet_balance" to walletBalance)
    }

    /**
     * The only screen view among the purchase-with-purchase callbacks; the view, promo view and
     * back calls below are named events.
     */
    override fun trackPurchaseWithPurchaseScreen() {
        analyticsProvider.trackAction("purchase_with_purchase")
    }

    /**
     * purchaseObjectType is a free-form String and is not checked against any list here.
     */
    override fun trackPurchaseWithPurchaseView(purchaseObjectType: String) {
        send("purchase_with_purchase_view", "purchase_object_type" to purchaseObjectType)
    }

    override fun trackPurchaseWithPurchasePromoView(njoiObject: ContentSummary) {
        send("purchase_with_purchase_promo_view", "njoi_object" to njoiObject)
    }

    override fun trackPurchaseWithPurchaseBack() {
        send("purchase_with_purchase_back")
    }

    /**
     * buttonText is sent as given, not localized, unlike the key-named parameters further down.
     */
    override fun onSubscriptionSelected(buttonText: String, entitlementPackage: Entitlement.Package) {
        send("subscription_selected", "button_text" to buttonText, "entitlement_package" to entitlementPackage)
    }

    /**
     * The Notification is sent as its toString text; the same goes for every notification-taking
     * method below.
     */
    override fun onNotificationDismissed(notification: Notification) {
        send("notification_dismissed", "notification" to notification)
    }

    override fun onNotificationOpened(notification: Notification) {
        send("notification_opened", "notification" to notification)
    }

    override fun trackNotificationView(notification: Notification) {
        send("notification_view", "notification" to notification)
    }

    override fun trackNotificationNavigation() {
        send("notification_navigation")
    }

    override fun trackNotificationScreen() {
        analyticsProvider.trackAction("notification")
    }

    /**
     * The key is localized before send, so a changed translation changes the value the provider
     * sees for the same button.
     */
    override fun trackNotificationButtonClick(buttonNameKey: String) {
        send("notification_button_click", "button_name_key" to localizer.localize(buttonNameKey))
    }

    override fun trackNotificationDelete(notification: Notification) {
        send("notification_delete", "notification" to notification)
    }

    override fun trackMarkAllNotificationsRead() {
        send("mark_all_notifications_read")
    }

    /**
     * Only the button key is localized; the Notification still goes as text.
     */
    override fun trackNotificationDeleteConfirm(notification: Notification, buttonNameKey: String) {
        send("notification_delete_confirm", "notification" to notification, "button_name_key" to localizer.localize(buttonNameKey))
    }

    override fun trackMarkReadConfirm(buttonNameKey: String) {
        send("mark_read_confirm", "button_name_key" to localizer.localize(buttonNameKey))
    }

    override fun trackDeleteAllClick() {
        send("delete_all_click")
    }

    override fun trackMarkAllReadClick() {
        send("mark_all_read_click")
    }

    override fun trackDeleteClick(notification: Notification) {
        send("delete_click", "notification" to notification)
    }

    /**
     * The localized button text is the only property.
     */
    override fun trackDeleteAllDialogDismiss(buttonNameKey: String) {
        send("delete_all_dialog_dismiss", "button_name_key" to localizer.localize(buttonNameKey))
    }

    override fun trackDeleteDialogDismiss(notification: Notification, buttonNameKey: String) {
        send("delete_dialog_dismiss", "notification" to notification, "button_name_key" to localizer.localize(buttonNameKey))
    }

    override fun trackMarkAllReadDialogDismiss(buttonNameKey: String) {
        send("mark_all_read_dialog_dismiss", "button_name_key" to localizer.localize(buttonNameKey))
    }

    /**
     * errorKey is localized like the button keys; onTopUpFailed treats its key the same way.
     */
    override fun onSettingsError(errorKey: String) {
        send("settings_error", "error_key" to localizer.localize(errorKey))
    }

    override fun trackSettingsScreen() {
        analyticsProvider.trackAction("settings")
    }

    override fun trackTransactionHistoryView(buttonText: String) {
        send("transaction_history_view", "button_text" to buttonText)
    }

    override fun trackPrivacySettings() {
        send("privacy_settings")
    }

    override fun trackTermsSettings() {
        send("terms_settings")
    }

    override fun trackFaqSettings() {
        send("faq_settings")
    }

    override fun trackContactUsSettings() {
        send("contact_us_settings")
    }

    override fun trackWhatsAppSettings() {
        send("whats_app_settings")
    }

    override fun trackSettingsListNavigation() {
        send("settings_list_navigation")
    }

    /**
     * buttonText is sent unlocalized under button_text.
     */
    override fun trackButtonClick(buttonText: String) {
        send("button_click", "button_text" to buttonText)
    }

    /**
     * The whole Config is sent as one text value under config.
     */
    override fun onConfigLoaded(config: Config) {
        send("config_loaded", "config" to config)
    }

    override fun trackSplashScreen() {
        analyticsProvider.trackAction("splash")
    }

    override fun trackLandingScreen() {
        analyticsProvider.trackAction("landing")
    }

    /**
     * The OnboardingContent is sent as text; swipe, next and get-started each use their own event
     * name, even when given the same content.
     */
    override fun trackOnboardingSwipe(content: OnboardingContent) {
        send("onboarding_swipe", "content" to content)
    }

    override fun trackOnboardingNext(content: OnboardingContent) {
        send("onboarding_next", "content" to content)
    }

    override fun trackOnboardingGetStarted(content: OnboardingContent) {
        send("onboarding_get_started", "content" to content)
    }

    override fun trackOnboardingScreen() {
        analyticsProvider.trackAction("onboarding")
    }

    /**
     * This is a separate event from onboarding_swipe, though both take OnboardingContent; calling
     * both produces two events under different names.
     */
    override fun trackPageSwiped(content: OnboardingContent) {
        send("page_swiped", "content" to content)
    }

    override fun trackNextClicked(content: OnboardingContent) {
        send("next_clicked", "content" to content)
    }

    /**
     * The only onboarding click without content, so skip_clicked carries no properties.
     */
    override fun trackSkipClicked() {
        send("skip_clicked")
    }

    override fun trackStartClicked(content: OnboardingContent) {
        send("start_clicked", "content" to content)
    }

    override fun onAccountAction(buttonText: String) {
        send("account_action", "button_text" to buttonText)
    }

    /**
     * The smartcard number is sent unchanged, under smartcard_number.
     */
    override fun onSmartcardEntered(smartcardNumber: String) {
        send("smartcard_entered", "smartcard_number" to smartcardNumber)
    }

    override fun trackSmartcardSettings() {
        send("smartcard_settings")
    }

    override fun trackSmartcardHelp() {
        send("smartcard_help")
    }

    override fun trackQuadaTraScreen() {
        analyticsProvider.trackAction("quada_tra")
    }

    override fun onScreenShown() {
        send("screen_shown")
    }

    override fun onBackClicked() {
        send("back_clicked")
    }

    override fun onClose() {
        send("close")
    }

    /**
     * Receives the WalletBalance object rather than a formatted amount, so the provider gets its
     * toString text.
     */
    override fun onWalletBalance(walletBalance: WalletBalance) {
        send("wallet_balance", "wallet_balance" to walletBalance)
    }

    override fun onEntitlement(entitlement: Entitlement) {
        send("entitlement", "entitlement" to entitlement)
    }

    override fun onPlaybackEnded() {
        send("playback_ended")
    }

    override fun onPlaybackError() {
        send("playback_error")
    }

    override fun trackShoutoutShown() {
        send("shoutout_shown")
    }

    override fun trackWatchClick() {
        send("watch_click")
    }

    /**
     * play and pause carry no properties, so nothing in them ties the event to a particular video.
     */
    override fun play() {
        send("play")
    }

    override fun pause() {
        send("pause")
    }

    /**
     * action may be null, in which case only the video key is sent.
     */
    override fun onVideoAction(action: String?, video: Video) {
        send("video_action", "action" to action, "video" to video)
    }

    override fun onPurchaseStarted(paymentQueryParam: PaymentQueryParam, transactionEventParam: TransactionEventParam) {
        send("purchase_started", "payment_query_param" to paymentQueryParam, "transaction_event_param" to transactionEventParam)
    }

    override fun onPurchaseFailed(paymentQueryParam: PaymentQueryParam, transactionEventParam: TransactionEventParam, reason: String) {
        send("purchase_failed", "payment_query_param" to paymentQueryParam, "transaction_event_param" to transactionEventParam, "reason" to reason)
    }

    /**
     * Every argument becomes a property. amount is dropped when null, price stays a Double and
     * isRetry stays a Boolean. transactionType and paymentMethod go as text, while email and
     * returnUrl go as given. Example: with amount null and price 9.9, the event has eight keys,
     * with price as the number 9.9.
     */
    override fun onPaymentSubmitted(transactionType: TransactionType, transactionId: String, amount: Int?, price: Double, paymentMethod: FeaturePayment.PaymentMethod, currency: String, email: String, returnUrl: String, isRetry: Boolean) {
        send("payment_submitted", "transaction_type" to transactionType, "transaction_id" to transactionId, "amount" to amount, "price" to price, "payment_method" to paymentMethod, "currency" to currency, "email" to email, "return_url" to returnUrl, "is_retry" to isRetry)
    }

    /**
     * transactionId passes unchanged as a String; both parameter objects become text.
     */
    override fun onPurchaseSucceeded(paymentQueryParam: PaymentQueryParam, transactionId: String, transactionEventParam: TransactionEventParam) {
        send("purchase_succeeded", "payment_query_param" to paymentQueryParam, "transaction_id" to transactionId, "transaction_event_param" to transactionEventParam)
    }

    override fun onTopUpStarted(purchaseObjectType: String) {
        send("top_up_started", "purchase_object_type" to purchaseObjectType)
    }

    /**
     * The failure key is localized before sending, so the provider sees text rather than the key.
     */
    override fun onTopUpFailed(errorKey: String) {
        send("top_up_failed", "error_key" to localizer.localize(errorKey))
    }

    override fun trackPurchaseScreen(purchaseObjectType: String) {
        send("purchase_screen", "purchase_object_type" to purchaseObjectType)
    }

    /**
     * purchaseObjectType is sent the same way as in trackPurchaseScreen, so the two events can be
     * paired by that value.
     */
    override fun trackPurchaseBack(purchaseObjectType: String) {
        send("purchase_back", "purchase_object_type" to purchaseObjectType)
    }

    /**
     * The three direct-purchase events carry no properties; the provider sees only the event
     * names.
     */
    override fun onDirectPurchaseStarted() {
        send("direct_purchase_started")
    }

    override fun onDirectPurchaseCompleted() {
        send("direct_purchase_completed")
    }

    override fun onDirectPurchaseCancelled() {
        send("direct_purchase_cancelled")
    }

    /**
     * Screen view for top-up, separate from onTopUpStarted, which is a named event.
     */
    override fun trackTopUpScreen() {
        analyticsProvider.trackAction("top_up")
    }

    override fun trackCloseClick() {
        send("close_click")
    }

    override fun trackWalletBalanceClick() {
        send("wallet_balance_click")
    }

    override fun trackScreenExit() {
        send("screen_exit")
    }

    /**
     * Each call sends its own load_more event; repeated calls are not merged or throttled here.
     */
    override fun trackLoadMore() {
        send("load_more")
    }
}
