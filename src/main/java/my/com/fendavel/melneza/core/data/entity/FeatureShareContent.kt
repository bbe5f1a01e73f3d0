/*
 * Serializable share setting holding a minimum version string, defaulting to "0.0.1".
 */
package my.com.fendavel.melneza.core.data.entity

import feature.Feature
import kotlinx.serialization.Serializable

@Serializable
data class FeatureShareContent(
    val minVersionShareContentShown: String = "0.0.1"
) : Feature
