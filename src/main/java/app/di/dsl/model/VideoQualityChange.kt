package app.di.dsl.model

/**
 * A change of the video quality played: why it changed, what set it off, and the new track.
 */
data class VideoQualityChange(
    val reason: ChangeReason,
    val trigger: ChangeTrigger,
    val track: VideoTrackInfo
) {
    enum class ChangeReason { AUTO, MANUAL }

    // The names the player screen logs the change by: the new track, why and what set it off
    val qualityLevel: VideoTrackInfo
        get() = track

    val oldQuality: ChangeReason
        get() = reason

    val newQuality: ChangeTrigger
        get() = trigger

    enum class ChangeTrigger { INITIAL, UNKNOWN }
}
