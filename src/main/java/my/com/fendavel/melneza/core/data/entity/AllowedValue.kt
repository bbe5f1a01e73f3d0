/*
 * One permitted value with an id; dialog stays null unless one is supplied.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class AllowedValue(
    val id: String = "",
    val value: String = "",
    val dialog: AllowedValueDialog? = null
)
