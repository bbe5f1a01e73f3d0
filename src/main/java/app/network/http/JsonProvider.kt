package app.network.http

import app.App
import kotlinx.serialization.json.Json

/**
 * The app's shared Json instance.
 */
internal fun json(): Json = App.json
