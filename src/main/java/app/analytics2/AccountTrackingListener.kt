/*
 * Declares the account callbacks only; in AnalyticsTracker, identifyUser and onUserLoggedIn take
 * the provider identity from the user's smcNumber.
 */
package app.analytics2

import my.com.fendavel.melneza.core.data.entity.User

/**
 * Smart-card login and the signed-in user.
 */
interface AccountTrackingListener {
    fun onAccountAction(buttonText: String)
    fun identifyUser(user: User)
    fun onSmartcardEntered(smartcardNumber: String)
    fun trackSmartcardSettings()
    fun trackSmartcardHelp()
    fun trackQuadaTraScreen()
    fun onUserLoggedIn(user: User)
    fun onScreenShown()
    fun onBackClicked()
}
