/*
 * Holds a serializable entitlement: an optional main package, a list of other packages and a
 * server time string. isValid accepts only a main package with a non-blank unit, non-negative
 * progress and positive maximum.
 */
package my.com.fendavel.melneza.core.data.entity

import app.model.ItemTypeProvider
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing fields decode to no main package, an empty list and an
 * empty time.
 */
@Serializable
data class Entitlement(
    val melneZaPackage: Package? = null,
    val packages: List<Package> = listOf(),
    val serverTime: String = ""
) {
    // The NJOI HD package is present and carries usable validity values.
    fun isValid() = melneZaPackage != null &&
            melneZaPackage.unitValidity.isNotBlank() &&
            melneZaPackage.progressValidity >= 0 &&
            melneZaPackage.maxValidity > 0

    /**
     * The var fields, including the overridden itemType, can be changed after decoding.
     */
    @Serializable
    data class Package(
        val amdocsId: String = "",
        val expiryDate: String = "",
        val id: String? = null,
        val imageUrl: String? = null,
        val offers: List<Offer> = listOf(),
        val title: String = "",
        val type: String? = null,
        val detailUrl: String? = null,
        val selectedOffer: String? = null,
        val unitValidity: String = "",
        val progressValidity: Int = 0,
        val maxValidity: Int = 0,
        var displayRemainingDuration: String = "",
        var displayCtaName: String = "",
        override var itemType: String = "",
        var segmentProgressThresholdValue: Int = 120,
        var shouldHidePurchaseButton: Boolean = false
    ) : ItemTypeProvider {
        companion object {
            /**
             * One shared instance with every other field at its default, so changing its var
             * fields affects every place that uses it.
             */
            val EMPTY = Package(itemType = "noPackage")
        }
    }
}
