/*
 * Serializable title pairing optional text with a color; both default to null when their keys are
 * absent.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable

@Serializable
data class Title(
    val color: String? = null,
    val text: String? = null
)
