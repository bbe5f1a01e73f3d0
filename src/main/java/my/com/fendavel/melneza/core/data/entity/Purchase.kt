/*
 * Holds only a purchase's transaction id; a missing field decodes as empty.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Purchase (
    val transactionId:String = ""
)
