/*
 * Declares tracking calls for the splash, landing, onboarding and settings screens, for loading
 * the config, and for the stored user logging in at launch. Onboarding calls get the
 * OnboardingContent of the page involved. Settings entries are identified by button text, and
 * settings errors by an error key.
 */
package app.analytics2

import app.model.OnboardingContent
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.User

/**
 * Splash, landing, onboarding and settings screens.
 */
interface SettingsTrackingListener {
    fun onSettingsError(errorKey: String)
    fun trackSettingsScreen()
    fun trackTransactionHistoryView(buttonText: String)
    fun trackPrivacySettings()
    fun trackTermsSettings()
    fun trackFaqSettings()
    fun trackContactUsSettings()
    fun trackWhatsAppSettings()
    fun trackSettingsListNavigation()
    fun trackButtonClick(buttonText: String)
    fun onConfigLoaded(config: Config)
    fun trackSplashScreen()
    fun trackLandingScreen()
    /**
     * There are two sets of onboarding calls that take page content: swipe, next and get-started
     * here, and page swiped, next clicked and start clicked further down.
     */
    fun trackOnboardingSwipe(content: OnboardingContent)
    fun trackOnboardingNext(content: OnboardingContent)
    fun trackOnboardingGetStarted(content: OnboardingContent)
    fun trackOnboardingScreen()
    fun trackPageSwiped(content: OnboardingContent)
    fun trackNextClicked(content: OnboardingContent)
    /**
     * Skip is the only onboarding action that gets no page content.
     */
    fun trackSkipClicked()
    fun trackStartClicked(content: OnboardingContent)

    /** The stored user logged in again at launch. */
    fun onLogin(user: User)
}
