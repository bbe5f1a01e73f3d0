package app.quarolin.permission

/**
 * Single yes or no permission query; which permission is the implementation's choice.
 */
interface PermissionChecker {
    fun hasPermission(): Boolean

    /** Whether the device is rooted. */
    fun isRooted(): Boolean
}
