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

    enum class ChangeTrigger { INITIAL, UNKNOWN }
}
