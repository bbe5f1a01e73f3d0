/*
 * Adapts a DeviceEnvironment to PlatformEnvironment by forwarding each getter to the matching
 * property. Values are read from device on every call, not captured at construction.
 */
package app.quarolin.environment.config

import app.quarolin.environment.model.DeviceEnvironment

/**
 * The PlatformEnvironment of the device the app runs on, read from [device].
 */
class DevicePlatformEnvironment(private val device: DeviceEnvironment) : PlatformEnvironment {
    override fun getAppId() = device.appId
    override fun isDebug() = device.isDebug
    override fun getDeviceId() = device.deviceId
    override fun getPlatform() = device.platform
    override fun getOsVersion() = device.osVersion
    override fun getBuildNumber() = device.buildNumber
    override fun isStaging() = device.isStaging
    override fun getVersionName() = device.versionName
    override fun isTablet() = device.isTablet
}
