/*
 * Serializable top-search entry pairing a localizable title with a cta string; both fields have
 * defaults.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TopSearch(
    val title: LocalizableString = LocalizableString(),
    val cta: String = "",
)
