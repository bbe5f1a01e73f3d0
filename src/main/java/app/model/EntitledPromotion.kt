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
): ItemTypeProvider, ContentSummary
