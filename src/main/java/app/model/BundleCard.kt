/*
 * A ContentSummary for a bundle, carrying its id, with every argument defaulted so it can be built
 * empty.
 */
package app.model

class BundleCard(
    override val title: String = "",
    override val imageUrl: String = "",
    val bundleId: String = "",
    index: Int = 0,
    startingPrice: String = "0",
    override val type: String = "bundle"
) : ContentSummary
