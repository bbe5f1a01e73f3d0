/*
 * Models a wallet balance reply with main and bonus amounts and their expiry strings.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so a missing key decodes as null.
 */
@Serializable
data class WalletBalanceResponse(
    val total: Float? = null,
    val mainBalance: Float? = null,
    val bonusBalance: Float? = null,
    val unit: String? = null,
    val mainBucketExpiry: String? = null,
    val bonusBucketExpiry: String? = null
)
