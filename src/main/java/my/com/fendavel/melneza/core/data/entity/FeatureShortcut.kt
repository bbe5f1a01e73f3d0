/*
 * Serializable shortcut list feature; a missing list decodes as empty.
 */
package my.com.fendavel.melneza.core.data.entity

import feature.Feature
import kotlinx.serialization.Serializable

@Serializable
data class FeatureShortcut(
    val shortcuts: List<Shortcut> = emptyList()
) : Feature
