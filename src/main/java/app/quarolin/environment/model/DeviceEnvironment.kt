/*
 * Read-only device and build facts, which DevicePlatformEnvironment forwards one to one as
 * PlatformEnvironment getters.
 */
package app.quarolin.environment.model

/**
 * Device and build facts as properties.
 */
interface DeviceEnvironment {
    val appId: String
    val isDebug: Boolean
    val deviceId: String
    val osVersion: String
    val buildNumber: String
    val isTablet: Boolean
    val platform: String
    val isStaging: Boolean
    val versionName: String
}
