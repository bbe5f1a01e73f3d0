/*
 * Declares tracking calls for the home container's tabs, navigation start and end, and the my-page
 * entries (wallet, packages, promotion and transaction history). The wallet calls get the current
 * balance already formatted as a string.
 */
package app.analytics2

import my.com.fendavel.melneza.core.data.entity.Entitlement

/**
 * Home container tabs and the my-page entries.
 */
interface NavigationTrackingListener {
    fun trackHomeScreen()
    fun trackAlraZoScreen()
    fun trackWalletTopUpButton(walletBalance: String)
    fun onNavigationStart()
    fun onNavigationEnd()
    fun trackAlraZoNavigation()
    fun logHomeTabOpened()
    fun logMyPageTabOpened()
    fun logNotificationsTabOpened()
    fun logSettingsTabOpened()
    fun trackScreenView()
    fun trackWalletClick(walletBalance: String)
    fun trackHdPackageClick(title: String)
    /**
     * Unlike the HD package click, this gets the chosen entitlement package along with its title.
     */
    fun trackPackageClick(title: String, entitlementPackage: Entitlement.Package)
    /**
     * This package click takes no arguments.
     */
    fun trackNoPackageClick()
    fun trackPromotionClick(buttonText: String)
    fun trackTransactionHistoryClick(buttonText: String)
}
