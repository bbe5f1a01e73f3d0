package app.ui.orientation

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity

/**
 * Locks the activities orientation into portrait
 */
internal class PortraitLock(private val activity: AppCompatActivity)
    : OrientationController {

    override fun enable() {
        // Fixed portrait only; setOrientation and disable both leave this lock in place.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun setOrientation(orientation: Int) {
        // Do nothing
    }


    /**
     * Nothing to disable here
     */
    override fun disable() = Unit
}
