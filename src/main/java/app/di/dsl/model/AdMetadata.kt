package app.di.dsl.model

/**
 * The ad-tracking data a stream carries in its timed metadata, as JSON.
 */
data class AdMetadata(
    val event: String? = null,
    val url: String? = null
)
