/*
 * Callback for a LaunchActivity that ignores the possibly null Uri it receives and opens the
 * activity's root screen.
 */
package app.launch

import android.net.Uri
import my.com.fendavel.melneza.presentation.screen.launch.LaunchActivity

class LaunchUriCallback(private val activity: LaunchActivity) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        LaunchActivity.openRootScreen(activity)
    }
}
