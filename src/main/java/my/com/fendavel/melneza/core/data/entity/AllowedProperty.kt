/*
 * Property key with its permitted values; each field has a default, so absent fields decode as
 * empty.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class AllowedProperty(
    val id: String = "",
    val key: String = "",
    val showDialog: Boolean = false,
    val allowedValues: List<AllowedValue> = listOf()
)
