/*
 * A CtaBanner whose defaults are ctaType "none" and type "custom".
 */
package app.model

class CallToAction (
    title: String = "", imageUrl: String = "", ctaType: String = "none", cta: String = "", type: String = "custom"
): CtaBanner(title, imageUrl, ctaType, cta, type)
