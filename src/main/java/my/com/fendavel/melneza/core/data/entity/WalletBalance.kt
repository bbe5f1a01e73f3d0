/*
 * Serializable wallet balance with separate main and bonus amounts; both bucket expiries are
 * nullable.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class WalletBalance(
    val total: Float = 0f,
    val mainBalance: Float = 0f,
    val bonusBalance: Float = 0f,
    val unit: String = "",
    val mainBucketExpiry: String? = null,
    val bonusBucketExpiry: String? = null
)
