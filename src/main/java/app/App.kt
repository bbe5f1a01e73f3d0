package app

import app.domain.JsonConfigurator
import kotlinx.serialization.json.Json

/**
 * Holds the app's shared Json instance, configured by JsonConfigurator.
 */
object App {
    val json = Json(builderAction = JsonConfigurator)
}
