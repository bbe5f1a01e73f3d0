/*
 * Exposes an itemType string that implementers override, as EntitledPromotion does.
 */
package app.model

interface ItemTypeProvider {
    val itemType: String

    companion object
}
