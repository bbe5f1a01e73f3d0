/*
 * Serializable holder for seven optional strings: type, title, ctaType, cta, buttonType and two
 * image URLs.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * Every field has a null default, so decoding accepts input that leaves out any of them.
 */
@Serializable
data class PromotionActionResponse(
    val type: String? = null,
    val title: String? = null,
    val ctaType: String? = null,
    val cta: String? = null,
    val buttonType: String? = null,
    val imageUrl: String? = null,
    val imageUrlLarge: String? = null,
)
