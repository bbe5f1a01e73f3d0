/*
 * Callback for a LaunchActivity that ignores the exception it receives and opens the activity's
 * root screen.
 */
package app.launch

import my.com.fendavel.melneza.presentation.screen.launch.LaunchActivity

class LaunchErrorCallback(private val activity: LaunchActivity) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        LaunchActivity.openRootScreen(activity)
    }
}
