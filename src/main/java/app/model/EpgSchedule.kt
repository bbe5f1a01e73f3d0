/*
 * One schedule entry: episode, program and channel title, all defaulting to empty.
 */
package app.model

data class EpgSchedule(
    val episodeId: String = "",
    val title: String = "",
    val programId: String = "",
    val channelTitle: String = ""
)
