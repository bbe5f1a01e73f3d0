/*
 * Serializable video record; each field defaults, so absent keys still decode.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Video(
    val id: Int = 0,
    val ratio: String = "",
    val playbackUrl: String = "",
    val title: String = "",
)
