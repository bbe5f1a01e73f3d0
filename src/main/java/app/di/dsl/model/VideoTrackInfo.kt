package app.di.dsl.model

/**
 * One video quality of the stream: its size, bitrate and format id, and where it sits in the
 * player's track groups (unknown positions are -1).
 */
data class VideoTrackInfo(
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val id: String?,
    val trackIndex: Int = -1,
    val groupIndex: Int = -1,
    val rendererIndex: Int = -1
) {
    /**
     * The quality level by its line count, e.g. 720.
     */
    val level: Int
        get() = height
}
