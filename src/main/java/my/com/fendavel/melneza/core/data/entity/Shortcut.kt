/*
 * Serializable shortcut entry with localizable short and long labels, an optional icon URL, a
 * deeplink, a position and an enabled flag.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing fields; an absent enabled decodes as
 * false.
 */
@Serializable
data class Shortcut(
    val id: String = "",
    val shortLabel: LocalizableString = LocalizableString(),
    val longLabel: LocalizableString = LocalizableString(),
    val iconUrl: String? = null,
    val deeplinkUrl: String = "",
    val position: Int = 0,
    val enabled: Boolean = false,
)
