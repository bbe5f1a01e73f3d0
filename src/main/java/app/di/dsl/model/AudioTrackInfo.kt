package app.di.dsl.model

/**
 * One audio language of the stream and where the player finds it: renderer, track group and
 * track index, with the format id the player reports when it switches.
 */
data class AudioTrackInfo(
    val label: String?,
    val language: String?,
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int,
    val formatId: String?,
    val isDefault: Boolean,
    val isSelected: Boolean
)
