/*
 * Holds one video record decoded by kotlinx.serialization from an API payload, with nested
 * media-play and tag response objects.
 */
package my.com.fendavel.melneza.core.data.entity.api.sfv

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that omits any field still
 * decodes. Callers must null-check each value, even id and duration.
 */
@Serializable
data class VideoResponse(
    val copyright: String? = null,
    val description: String? = null,
    val duration: Int? = null,
    val id: Int? = null,
    val isAdvertisement: Boolean? = null,
    val isVideoPreview: Boolean? = null,
    val mediaPlays: MediaPlaysResponse? = null,
    val mediaType: String? = null,
    val ratio: String? = null,
    val status: String? = null,
    val tags: List<TagsResponse>? = null,
    val title: String? = null,
    val thumbnailImage: String? = null,
    val publishDate: String? = null,
    val creationDate: String? = null,
    val playbackUrl: String? = null
)
