/*
 * Serializable Feature holding giftbox campaigns; an absent list decodes as empty.
 */
package my.com.fendavel.melneza.core.data.entity

import feature.Feature
import kotlinx.serialization.Serializable

@Serializable
data class FeatureGiftbox(
    val campaigns: List<FeatureGiftboxCampaign> = emptyList()
) : Feature
