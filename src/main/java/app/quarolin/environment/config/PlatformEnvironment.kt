/*
 * Device and build facts supplied by the platform, which PlatformEnvironmentBase forwards one to
 * one into EnvironmentConfig.
 */
package app.quarolin.environment.config

interface PlatformEnvironment {

    fun getAppId(): String

    fun isDebug(): Boolean

    fun getDeviceId(): String

    fun getPlatform(): String

    fun getOsVersion(): String

    fun getBuildNumber(): String

    fun isStaging(): Boolean

    fun getVersionName(): String

    fun isTablet(): Boolean
}
