/*
 * Serializable Feature carrying one image string, empty when absent; equality and hash code follow
 * that string only.
 */
package my.com.fendavel.melneza.core.data.entity

import feature.Feature
import kotlinx.serialization.Serializable

@Serializable
class FeatureVoucher(
    val image: String = ""
) : Feature {
    override fun toString(): String {
        return "FeatureVoucher(image=$image)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureVoucher) return false
        // Strings compare by content, so separately decoded vouchers with the same image match.
        if (image != other.image) return false
        return true
    }

    override fun hashCode(): Int {
        return image.hashCode()
    }
}
