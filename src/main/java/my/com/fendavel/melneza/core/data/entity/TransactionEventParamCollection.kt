/*
 * A serializable map of transaction records keyed by string, empty by default.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TransactionEventParamCollection (
    val transactions : HashMap<String, TransactionEventParam> = HashMap()
)
