/*
 * Holds the price, validity, button text and original price strings, and each one defaults to
 * empty.
 */
package offers.model

data class OffersFooter(
    val price:String="",
    val validity:String="",
    val ctaButtonText:String="",
    val originalPrice:String=""
)
