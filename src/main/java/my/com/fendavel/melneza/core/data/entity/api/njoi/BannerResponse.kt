/*
 * Decodes one banner via kotlinx.serialization; each field defaults to null, so absent JSON keys
 * stay null.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class BannerResponse (
    val cta: String? = null,

    val ctaType: String? = null,

    val imageUrl : String? = null,

    val title: String? = null,
    val type: String? = null
)
