/*
 * Serializable campaign entry nested in FeatureGiftbox, holding its type, promotion id, running
 * flag, rewards and localized texts.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so fields missing from the input decode as empty or false.
 */
@Serializable
data class FeatureGiftboxCampaign(
    val campaignType: String = "",
    val promotionId: String = "",
    val isRunning: Boolean = false,
    val rewards: List<FeatureGiftboxCampaignReward> = emptyList(),
    val monetaryImageUrl: LocalizableString = LocalizableString(),
    val campaignName: LocalizableString = LocalizableString()
)
