/*
 * Serializable reward entry within a giftbox campaign, with a rank and localized name and image.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

/**
 * prizeRank stays null when absent rather than taking a numeric default.
 */
@Serializable
data class FeatureGiftboxCampaignReward(
    val prizeRank: Int? = null,
    val prizeName: LocalizableString = LocalizableString(),
    val imageUrl: LocalizableString = LocalizableString()
)
