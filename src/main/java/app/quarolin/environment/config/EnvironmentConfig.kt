/*
 * Joins device and build facts with per-environment endpoints and credentials. The three defaults
 * at the end derive older names from the abstract methods, so implementers supply only the base
 * methods.
 */
package app.quarolin.environment.config

interface EnvironmentConfig {

    fun getAppId(): String
    fun isDebug(): Boolean
    fun getDeviceId(): String
    fun getPlatform(): String
    fun getOsVersion(): String
    fun getBuildNumber(): String
    fun isStaging(): Boolean
    fun getVersionName(): String
    fun isTablet(): Boolean

    // --- specific env
    fun getApiBaseUrl(): String
    fun getConfigUrl(): String
    fun getCredentials(): CleverTapCredentials
    fun getAssetsBaseUrl(): String

    // --- names the network definitions read
    fun isRelease(): Boolean = !isDebug()
    fun getBaseUrl(): String = getApiBaseUrl()
    fun getAlternateBaseUrl(): String = getAssetsBaseUrl()
}
