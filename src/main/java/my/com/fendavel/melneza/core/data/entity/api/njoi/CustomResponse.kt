/*
 * Defines a kotlinx-serializable data holder whose five string fields are nullable and default to
 * null, so inputs missing any of them still decode.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class CustomResponse(
    val cta: String? = null,
    val ctaType: String? = null,
    val imageUrl: String? = null,
    val title: String? = null,
    val type: String? = null
)
