/*
 * An open banner summary that adds a call-to-action type and target. PromoBanner extends it.
 */
package app.model

open class CtaBanner(override val title: String, override val imageUrl: String, val ctaType: String, val cta: String, override val type :String): ContentSummary {

    /**
     * The empty banner has ctaType "none" and type "banner".
     */
    constructor() : this("", "", "none", "", "banner")

    companion object
}
