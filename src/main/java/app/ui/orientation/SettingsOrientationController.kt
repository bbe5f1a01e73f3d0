/*
 * Works the same way as the sensor-based controller, locking to the orientation given by
 * setOrientation and releasing the lock one second after accelerometer readings leave it. The
 * difference is that each reading is ignored unless the system auto-rotate setting is on.
 * setOrientation and the listener share state. disable removes pending unlocks and unregisters the
 * listener.
 */
package app.ui.orientation

import android.annotation.SuppressLint
import android.content.Context.SENSOR_SERVICE
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity

/**
 * Orientation controller that checks the tilt of the device and its own state
 * to set the orientation of the activity, while also checking if the user has enabled auto-rotation
 *
 * Default state is initially set to [OrientationState.PORTRAIT]
 */
internal class SettingsOrientationController (private val activity: AppCompatActivity)
    : OrientationController {
    /**
     * Replaced by PORTRAIT in init. NONE marks a lock whose release has already been posted.
     */
    private var state = OrientationState.NONE

    private val handler = Handler()

    init {
        state = OrientationState.PORTRAIT
    }

    override fun setOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                state = OrientationState.LANDSCAPE
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                state = OrientationState.PORTRAIT
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun enable() {
        val sensorManager = activity.getSystemService(SENSOR_SERVICE) as SensorManager

        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun disable() {
        // Drops any posted unlock so the activity keeps its orientation after disable.
        handler.removeCallbacksAndMessages(null)

        val sensorManager = activity.getSystemService(SENSOR_SERVICE) as SensorManager

        sensorManager.unregisterListener(sensorListener)
    }

    private val sensorListener = object : SensorEventListener {

        override fun onSensorChanged(event: SensorEvent) {

            val current = OrientationState.NONE
            // The setting is read on every reading, with 0 used if it is absent. Any value other
            // than 1 returns early, so with auto-rotate off the lock and state both stay as they
            // are.
            val autolockStatus = Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)

            if(autolockStatus != 1)
                return

            // If |y| is below 6.5 a LANDSCAPE lock is released, and otherwise a PORTRAIT lock is.
            // For example, y = -2.0 while LANDSCAPE posts the unlock, and y = -8.0 while PORTRAIT
            // does as well.
            if (event.values[1] < 6.5 && event.values[1] > -6.5) {
                if (state == OrientationState.LANDSCAPE) {
                    // After this, further readings post no more unlocks until setOrientation
                    // records a new lock.
                    state = current

                    handler.postDelayed(delayedUnlock, 1000)
                }
            } else {
                if (state == OrientationState.PORTRAIT) {
                    state = current

                    handler.postDelayed(delayedUnlock, 1000)
                }
            }

        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // Do nothing
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private val delayedUnlock = Runnable {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }


    enum class OrientationState {
        LANDSCAPE,
        PORTRAIT,
        NONE
    }
}
