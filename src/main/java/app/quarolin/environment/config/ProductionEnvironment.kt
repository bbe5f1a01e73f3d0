/*
 * Production setup with production API, config and assets endpoints and production credentials in
 * region sg1; device and build facts come from the wrapped platform.
 */
package app.quarolin.environment.config

class ProductionEnvironment(platformEnvironment: PlatformEnvironment) : PlatformEnvironmentBase(platformEnvironment) {
    override fun getCredentials() = CleverTapCredentials("CLEVERTAP_ACCOUNT_ID", "CLEVERTAP_TOKEN", "sg1")
    override fun getApiBaseUrl() = "https://api.example"
    override fun getConfigUrl() = "https://config-assets.example/prod/config/PROD_CONFIG_ID/config.json"
    override fun getAssetsBaseUrl() = "https://app-api.example"
}
