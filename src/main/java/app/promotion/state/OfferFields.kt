package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.Offer

/**
 * The names the detail and purchase pages read an offer's fields under.
 */

/** The code a direct payment names the offer by. */
val Offer.offerCode: String
    get() = purchaseCode

/** The discounted price; empty when the offer has no discount. */
val Offer.promotionalPrice: String
    get() = discountedPrice

/** The days the offer lasts. */
val Offer.days: Int
    get() = validity

/** How many items one purchase of the offer covers. */
val Offer.quantity: Int
    get() = 1
