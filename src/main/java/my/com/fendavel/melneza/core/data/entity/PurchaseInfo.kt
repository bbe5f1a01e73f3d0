/*
 * Serializable purchase code and price; missing fields default to empty and zero.
 */
package my.com.fendavel.melneza.core.data.entity

@kotlinx.serialization.Serializable
data class PurchaseInfo(val code: String = "", val price: Float = 0f)
