/*
 * Serializable holder whose two fields fall back to an empty string and zero.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class FeatureAlraZo(
    val noMelneZaPackageImageUrl: String = "",
    val segmentedProgressThresholdValue: Int = 0,
)
