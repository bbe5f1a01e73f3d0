package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing landingImage or size key decodes to empty strings.
 */
@Serializable
data class Theme(@SerialName("landingImage") val landingImage: LandingImage = LandingImage()) {
    @Serializable
    data class LandingImage(
        @SerialName("lg") val lg: String = "",
        @SerialName("md") val md: String = "",
        @SerialName("sm") val sm: String = ""
    ) {
        /** The landing image URL: the largest one given, blank when none is. */
        val text: String get() = lg.ifBlank { md.ifBlank { sm } }
    }

    /** The landing screen's image. */
    val localization: LandingImage get() = landingImage
}
