/*
 * Base for the concrete environments. It forwards all nine device and build queries to the wrapped
 * platform environment and leaves only the endpoint and credential methods abstract, so subclasses
 * differ just in URLs and credentials.
 */
package app.quarolin.environment.config

abstract class PlatformEnvironmentBase(val platformEnvironment: PlatformEnvironment) : EnvironmentConfig {
    override fun getAppId() = platformEnvironment.getAppId()
    override fun isDebug() = platformEnvironment.isDebug()
    override fun getDeviceId() = platformEnvironment.getDeviceId()
    override fun getPlatform() = platformEnvironment.getPlatform()
    override fun getOsVersion() = platformEnvironment.getOsVersion()
    override fun getBuildNumber() = platformEnvironment.getBuildNumber()
    override fun isStaging() = platformEnvironment.isStaging()
    override fun getVersionName() = platformEnvironment.getVersionName()
    override fun isTablet() = platformEnvironment.isTablet()
}
