/*
 * Serializable holder for one optional text value, null when the key is absent.
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable

@Serializable
data class Ios(
    val text: String? = null
)
