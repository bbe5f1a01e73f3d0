/*
 * Wraps a serializable list of AllowedProperty entries as a Feature, comparing and hashing
 * instances only by that list.
 */
package my.com.fendavel.melneza.core.data.entity

import feature.Feature
import kotlinx.serialization.Serializable

@Serializable
class FeatureUserProperty(
    val allowedProperties: List<AllowedProperty> = emptyList()
) : Feature {
    override fun toString(): String {
        return "FeatureUserProperty(allowedProperties=$allowedProperties)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureUserProperty) return false
        // List equality checks size, then each AllowedProperty pairwise in order via its own
        // equals, so reordered lists are unequal.
        if (allowedProperties != other.allowedProperties) return false
        return true
    }

    override fun hashCode(): Int {
        return allowedProperties.hashCode()
    }
}
