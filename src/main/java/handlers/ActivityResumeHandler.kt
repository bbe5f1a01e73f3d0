package handlers

import androidx.appcompat.app.AppCompatActivity
import app.ui.orientation.PortraitLock

/**
 * Run on each resume of the activity: the portrait lock is enabled again, as the root activity
 * does. The number is the index its caller was given.
 */
class ActivityResumeHandler(
    private val activity: AppCompatActivity,
    private val index: Int
) {
    fun handle() {
        PortraitLock(activity).enable()
    }
}
