/*
 * Holds two serializable string lists, domains and externalUrls, as a Feature; both default to
 * empty, and equality compares each list in element order.
 */
package my.com.fendavel.melneza.core.data.entity

import feature.Feature
import kotlinx.serialization.Serializable

@Serializable
class FeatureTrustedWebsites(
    val domains: List<String> = emptyList(),
    val externalUrls: List<String> = emptyList()
) : Feature {
    override fun toString(): String {
        return "FeatureTrustedWebsites(domains=$domains, externalUrls=$externalUrls)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureTrustedWebsites) return false
        if (domains != other.domains) return false
        if (externalUrls != other.externalUrls) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes domains first and externalUrls second with factor 31, covering exactly the two
        // fields equals checks.
        var result = domains.hashCode()
        result = 31 * result + externalUrls.hashCode()
        return result
    }
}
