package app.settings.feature

import app.analytics2.NavigationTrackingListener
import app.analytics2.ScreenCallbacks

/**
 * Forgets the signed-in user in the analytics providers (logout): registering again resets each
 * provider, as at the application's start.
 */
fun NavigationTrackingListener.reset() {
    (this as? ScreenCallbacks)?.register()
}
