package app.di.dsl.model

/**
 * One audio track of the stream: its label and language, where it sits in the player's track
 * groups, the id of its format, and whether it is the default and the selected one.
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
