package app.model

import my.com.fendavel.melneza.core.data.entity.Offer

/**
 * Purchase Offer. An offer that can be purchased
 */
data class PurchaseOffer(
    val offer: Offer = Offer(),
    val dailySubscriptionPrice: String = ""
)
