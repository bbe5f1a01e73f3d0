/*
 * A ContentSummary for a purchasable package, holding its asset id and price.
 */
package app.model

class PackageCard(
    override val title: String,
    override val imageUrl: String,
    index: Int,
    val packageAssetId: String,
    val price: String,
    purchaseCode: String,
    override val type: String
) : ContentSummary {

    /**
     * The default card has price "0.00" and type "first".
     */
    constructor() : this("", "", 0, "", "0.00","", "first")
}
