/*
 * Holds six serializable on/off flags for coach marks, all defaulting to false, so any key missing
 * from decoded input leaves that coach mark disabled.
 */
package my.com.fendavel.melneza.core.data.entity

import base.BaseEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureCoachMark(
  @SerialName("enableSwitchSmartCardCoachMark")
  val isSwitchSmartCardCoachMarkEnabled: Boolean = false,
  @SerialName("enableManageSmartCardCoachMark")
  val isManageSmartCardCoachMarkEnabled: Boolean = false,
  @SerialName("enableRefreshSmartCardCoachMark")
  val isRefreshSmartCardCoachMarkEnabled: Boolean = false,
  @SerialName("enableRewardCoachMark")
  val isRewardCoachMarkEnabled: Boolean = false,
  @SerialName("enableLanguageCoachMark")
  val isLanguageCoachMarkEnabled: Boolean = false,
  @SerialName("enableTvShowCoachMark")
  val isTvShowCoachMarkEnabled: Boolean = false
) : BaseEntity
