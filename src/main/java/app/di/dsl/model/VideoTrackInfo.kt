package app.di.dsl.model

/**
 * One video rendition of the stream: its size, bitrate and format id, and where the player finds
 * it when the position is known.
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
    /** The rendition's quality level: its height in pixels. */
    val level: Int
        get() = height
}
