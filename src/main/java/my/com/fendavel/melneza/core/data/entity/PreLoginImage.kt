/*
 * Serializable holder of three string fields, each defaulting to empty.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class PreLoginImage(
    val sm: String = "",
    val md: String = "",
    val lg: String = ""
)
