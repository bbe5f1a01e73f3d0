/*
 * Announcement with title and description; as a TypedItem its itemType defaults to "announcement"
 * but can be passed in.
 */
package my.com.fendavel.melneza.core.data.entity

import items.TypedItem

import kotlinx.serialization.Serializable

@Serializable
data class Announcement(
    val title: String = "",
    val description: String = "",
    override val itemType: String = "announcement"
) : TypedItem
