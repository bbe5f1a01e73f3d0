/*
 * Staging counterpart of ProductionEnvironment, with staging API and assets hosts, a development
 * config file and test credentials; device facts come from the platform.
 */
package app.quarolin.environment.config

class StagingEnvironment(platformEnvironment: PlatformEnvironment) : PlatformEnvironmentBase(platformEnvironment) {
    override fun getCredentials() = CleverTapCredentials("TEST_CLEVERTAP_ACCOUNT_ID", "TEST_CLEVERTAP_TOKEN", "sg1")
    override fun getApiBaseUrl() = "https://api-stg.example"
    override fun getConfigUrl() = "https://config-dev.example/dev/config/DEV_CONFIG_ID/config.json"
    override fun getAssetsBaseUrl() = "https://app-api-stg.example"
}
