package app.di.dsl.model

/**
 * A switch of the video rendition: why and what triggered it, and the rendition now playing.
 */
data class VideoQualityChange(
    val reason: ChangeReason,
    val trigger: ChangeTrigger,
    val track: VideoTrackInfo
) {
    /** The rendition now playing. */
    val qualityLevel: VideoTrackInfo
        get() = track

    /** Why the rendition changed, and what set it off. */
    val oldQuality: ChangeReason
        get() = reason
    val newQuality: ChangeTrigger
        get() = trigger

    enum class ChangeReason { AUTO, MANUAL }

    enum class ChangeTrigger { INITIAL, UNKNOWN }
}
