/*
 * Holds the decoded JSON details of one catalogue item: its offers, schedule entries, package
 * data, synopses, credits, audio and subtitle lists, images and publish window. Every property is
 * nullable and defaults to null, so a key absent from the payload decodes to null instead of
 * failing.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property name is used as its JSON key, except epgSchedules, which is read from
 * "epgSchedule".
 */
@Serializable
data class AFABDetailResponse(
    val id: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val offers: List<OfferResponse>? = null,
    @SerialName("epgSchedule")
    val epgSchedules: List<EpgScheduleResponse>? = null,
    val packageAsset: String? = null,
    val packageName: String? = null,
    val packageType: Int? = null,
    val shortSynopsis: String? = null,
    val longSynopsis: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val certification: String? = null,
    val language: String? = null,
    val filter: String? = null,
    val subFilter: List<String>? = null,
    val duration: Double? = null,
    val formatLabel: String? = null,
    val subtitles: List<String>? = null,
    val audioLanguages: List<String>? = null,
    val subtitleExist: Boolean? = null,
    val multipleAudioExist: Boolean? = null,
    val linearChannelAvailability: List<String>? = null,
    val landscapeImageUrl: String? = null,
    val portraitImageUrl: String? = null,
    val publishFrom: String? = null,
    val publishTo: String? = null
)
