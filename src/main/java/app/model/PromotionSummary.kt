/*
 * Holds the listing data for one promotion as a ContentSummary, adding promotionalImageUrl
 * alongside the regular imageUrl.
 */
package app.model

/**
 * Promotion Summary
 */
class PromotionSummary: ContentSummary {

    override val title: String
    override val imageUrl: String
    val id: String
    val promotionalImageUrl: String
    override val type: String

    /**
     * All fields are assigned once here; with no arguments it builds an empty summary typed
     * "promotion".
     */
    constructor(
        title: String = "",
        imageUrl: String = "",
        id: String = "",
        promotionalImageUrl: String = "",
        type: String = "promotion"
    ) {
        this.title = title
        this.imageUrl = imageUrl
        this.id = id
        this.promotionalImageUrl = promotionalImageUrl
        this.type = type
    }

}
