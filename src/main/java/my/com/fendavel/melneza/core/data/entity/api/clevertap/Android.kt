/*
 * Holds optional Android text for serialization; a missing key decodes as null.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable

@Serializable
data class Android(
    val text: String? = null
)
