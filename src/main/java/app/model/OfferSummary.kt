/*
 * Holds the listing data for one offer as a ContentSummary, with every field assigned once in the
 * secondary constructor.
 */
package app.model

/**
 * Offer Summary
 */
class OfferSummary: ContentSummary {

    override val title: String
    override val imageUrl: String
    val id: String
    val position: Int
    /**
     * Kept as text, not a number, and defaults to "0.00" instead of empty.
     */
    val startingPrice: String
    override val type: String

    /**
     * Called with no arguments, it yields an empty offer typed "package" at position 0.
     */
    constructor(
        title: String = "",  // offer's title
        imageUrl: String = "",
        id: String = "",
        position: Int = 0,
        startingPrice: String = "0.00",
        type: String = "package"
    ) {
        this.title = title
        this.imageUrl = imageUrl
        this.id = id
        this.position = position
        this.startingPrice = startingPrice
        this.type = type
    }

}
