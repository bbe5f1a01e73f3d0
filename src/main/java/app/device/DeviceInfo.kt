/*
 * Supplies the environment model with build flags from BuildConfig, device and OS details from
 * Build, and a tablet check from the current screen configuration. Each value is read when
 * accessed, while buildNumber, versionName and isStaging return fixed literals.
 */
package app.device

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.quarolin.environment.model.DeviceEnvironment
import my.com.fendavel.melneza.BuildConfig
import kotlin.text.contains

class DeviceInfo(val context: Context): DeviceEnvironment {
    override val appId: String
        get() = BuildConfig.APPLICATION_ID
    override val isDebug: Boolean
        get() = BuildConfig.DEBUG
    override val deviceId: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids naming the maker twice: manufacturer "Acme" with model "Acme X1" gives "Acme
            // X1", and model "X1" also gives "Acme X1". The match is case-sensitive.
            return if (model.contains(manufacturer)) {
                model
            } else {
                "$manufacturer $model"
            }
        }

    override val osVersion: String
        get() {
            val version = Build.VERSION.SDK_INT
            return "Android OS " + Build.VERSION.RELEASE  + " (SDK " + version + ")"
        }
    override val buildNumber: String
        get() = 3275.toString()
    override val isTablet: Boolean
        get() = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
    override val platform: String
        get() = BuildConfig.APPLICATION_ID
    override val isStaging: Boolean
        get() = false
    override val versionName: String
        get() = "1.5.0"
}
