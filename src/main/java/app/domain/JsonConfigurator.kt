package app.domain

import kotlinx.serialization.json.JsonBuilder

/**
 * JSON builder configuration
 */
val JsonConfigurator: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
}
