/*
 * Holds favorite settings: a minimum version string, defaulting to 0.0.1, and a per-type count
 * defaulting to zero.
 */
package my.com.fendavel.melneza.core.data.entity

import base.BaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class FeatureFavorite(
  val minVersionFavoriteShown: String = "0.0.1",
  val maxFavoriteCountPerType: Int = 0
) : BaseEntity
