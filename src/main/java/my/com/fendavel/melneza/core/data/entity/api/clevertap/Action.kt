/*
 * Decodes link options: absent flags become false, absent links an empty list, and an absent url
 * becomes Url().
 */
package my.com.fendavel.melneza.core.data.entity.api.clevertap

import kotlinx.serialization.Serializable

@Serializable
data class Action(
    val hasLinks: Boolean? = false,
    val hasUrl: Boolean? = false,
    val links: List<Link>? = listOf(),
    val url: Url = Url()
)
