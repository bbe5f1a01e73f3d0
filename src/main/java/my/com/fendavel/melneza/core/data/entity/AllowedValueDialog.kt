/*
 * Dialog title and message, both LocalizableString, each defaulting to a fresh no-argument
 * instance.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class AllowedValueDialog(
    val title: LocalizableString = LocalizableString(),
    val message: LocalizableString = LocalizableString()
)
