package my.com.fendavel.melneza.presentation.common.adapter

import my.com.fendavel.melneza.core.data.entity.Offer

/**
 * An offer's values under the names the offer rows read: the days it lasts, its discounted price
 * (blank without a discount) and its description, which replaces the day count when it has text.
 */
internal val Offer.durationDays: Int get() = validity
internal val Offer.promoPrice: String get() = discountedPrice
internal val Offer.durationLabel: String? get() = description?.takeIf { it.isNotBlank() }
