package app.model

/**
 * Mutable vars count in equals and hashCode, so changing one changes the hash.
 */
data class EntitledPromotion (
    val isEntitledPromotion : Boolean = false,
    val expiryDate: String? = null,
    val purchasePromotionListing: List<OfferSummary>? = null,
    val serverTime: String = "",
    override var itemType: String = "entitledPromotion",
    var promotionTitle: String = "",
    var promotionMessage: String = "",
    var secondsUntilExpired: Long = 0,
    override var title: String = "",
    override var type: String = "entitledPromotion",
    override var imageUrl: String = ""
): ItemTypeProvider, ContentSummary {
    // The promotion under the names the account screen reads.

    /** Whether the account has an entitled promotion. */
    val isEnabled: Boolean get() = isEntitledPromotion

    /** The server's time when the promotion was read. */
    val startTime: String get() = serverTime

    /** When the promotion ends. */
    val endTime: String? get() = expiryDate

    /** The packages on promotion. */
    val items: List<OfferSummary>? get() = purchasePromotionListing

    /** The message the account card shows under the promotion's title. */
    var alraZoMessage: String
        get() = promotionMessage
        set(value) {
            promotionMessage = value
        }

    /** The message for the promotion's listing page. */
    var listingMessage: String = ""

    /** Time left until the promotion ends, as the countdown counts it. */
    var remainingTime: Long
        get() = secondsUntilExpired
        set(value) {
            secondsUntilExpired = value
        }
}
