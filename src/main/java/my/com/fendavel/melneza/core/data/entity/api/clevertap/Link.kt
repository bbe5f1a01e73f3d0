/*
 * Serializable link with optional styling and text; a missing url decodes as a default Url(),
 * never null.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val bg: String? = null,
    val color: String? = null,
    val text: String? = null,
    val type: String? = null,
    val url: Url = Url()
)
