package app.model

/**
 * Promotional Content. Used in Package Offer and Promotion detail
 */
data class PromotionalContent(  // promotion assets
    val imageUrl: String = "",
    val sfvId: String = ""
)
