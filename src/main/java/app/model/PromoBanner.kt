/*
 * Adds a highlighted flag to CtaBanner. Its defaults match CtaBanner's no-arg constructor values.
 */
package app.model

class PromoBanner(
    title: String = "",
    imageUrl: String = "",
    ctaType: String = "none",
    cta: String = "",
    type: String = "banner",
    val highlighted: Boolean = false
) : CtaBanner(title, imageUrl, ctaType, cta, type)
