/*
 * Combines the tracking, transaction, top-up, direct purchase, navigation, notification, video and
 * player listener interfaces into one callback type that a screen can hold. The only member it
 * adds is register.
 */
package app.analytics2

import app.quarolin.playback.transaction.DirectPurchaseListener
import app.quarolin.playback.transaction.TopUpListener
import app.quarolin.playback.transaction.TransactionListener

interface ScreenCallbacks : SettingsTrackingListener,
    AccountTrackingListener,
    CatalogTrackingListener,
    DetailTrackingListener,
    CheckoutTrackingListener,
    PlaybackListener,
    SubscriptionTrackingListener,
    TransactionListener,
    TopUpListener,
    DirectPurchaseListener,
    NavigationTrackingListener,
    NotificationActionListener,
    NotificationTrackingListener,
    VideoActionListener,
    PlayerControls {

    /**
     * Starts the analytics providers; called once when the application starts.
     */
    fun register()

    /**
     * This empty companion gives the interface a named companion, so extension members can be
     * declared on it as ScreenCallbacks.name.
     */
    companion object
}
