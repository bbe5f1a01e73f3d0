package app.detail.page

import offers.model.OffersFooter

/**
 * Builds the footer from the texts a detail page composes: the reference text comes first and the
 * subsequent price, when there is one, is the price after discount. With a subsequent price the
 * reference is the struck-through original price; without one the reference is the price itself.
 * The price text is shown on the validity line.
 */
internal fun OffersFooter(
    referenceText: String,
    priceText: String,
    ctaButtonText: String,
    subsequentPriceText: String = ""
): OffersFooter = if (subsequentPriceText.isNotBlank()) {
    OffersFooter(
        price = subsequentPriceText,
        validity = priceText,
        ctaButtonText = ctaButtonText,
        originalPrice = referenceText
    )
} else {
    OffersFooter(price = referenceText, validity = priceText, ctaButtonText = ctaButtonText)
}
