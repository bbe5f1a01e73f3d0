package app.ui.orientation

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity

/**
 * Locks the activities orientation into landscape
 */
internal class LandscapeLock(private val activity: AppCompatActivity)
    : OrientationController {

    override fun enable() {
        // Sensor landscape allows either landscape direction; the lock stays in place after
        // disable.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun setOrientation(orientation: Int) {
        // Do nothing
    }


    /**
     * Nothing to disable here
     */
    override fun disable() = Unit
}
