package app.quarolin.permission

import android.os.Build
import java.io.File

/**
 * Root check of the device the app runs on: a build signed with test keys, or an su binary in one
 * of the usual places. hasPermission is true on a device that is not rooted.
 */
class RootDetector : PermissionChecker {

    override fun hasPermission(): Boolean = !isRooted()

    override fun isRooted(): Boolean {
        val testKeys = Build.TAGS?.contains("test-keys") == true
        return testKeys || SU_PATHS.any { File(it).exists() }
    }

    companion object {
        private val SU_PATHS = listOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su"
        )
    }
}
