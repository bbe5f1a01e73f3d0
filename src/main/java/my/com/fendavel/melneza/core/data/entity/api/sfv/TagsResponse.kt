/*
 * Models one tag as four optional strings: ns, predicate, value and tag.
 */
package my.com.fendavel.melneza.core.data.entity.api.sfv

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null.
 */
@Serializable
data class TagsResponse (
    val ns: String? = null,
    val predicate: String? = null,
    val value: String? = null,
    val tag: String? = null,
)
