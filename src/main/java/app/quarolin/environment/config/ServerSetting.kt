package app.quarolin.environment.config

import java.net.URI

/**
 * The "app.server" setting (a system property such as "http://127.0.0.1:PORT/"): when set, the API
 * and assets base URLs are that origin and the config URL is that origin plus this environment's
 * own config path. Unset, the environment stays as it is.
 */
fun EnvironmentConfig.withServerSetting(): EnvironmentConfig {
    val server = System.getProperty("app.server")?.takeIf { it.isNotBlank() } ?: return this
    val origin = server.trimEnd('/')
    val base = this
    return object : EnvironmentConfig by base {
        override fun getApiBaseUrl() = origin
        override fun getAssetsBaseUrl() = origin
        override fun getConfigUrl() = origin + URI(base.getConfigUrl()).path
        override fun getBaseUrl() = origin
        override fun getAlternateBaseUrl() = origin
    }
}
