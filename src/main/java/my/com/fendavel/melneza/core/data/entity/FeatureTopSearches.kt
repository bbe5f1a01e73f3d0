/*
 * Holds a serializable list of TopSearch entries as a Feature, with equality and hash code taken
 * from that list alone.
 */
package my.com.fendavel.melneza.core.data.entity

import feature.Feature
import kotlinx.serialization.Serializable

/**
 * When the topSearches key is absent, decoding falls back to the empty-list default.
 */
@Serializable
class FeatureTopSearches(
    val topSearches: List<TopSearch> = emptyList()
) : Feature {
    override fun toString(): String {
        return "FeatureTopSearches(topSearches=$topSearches)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureTopSearches) return false
        if (topSearches != other.topSearches) return false
        return true
    }

    override fun hashCode(): Int {
        return topSearches.hashCode()
    }
}
