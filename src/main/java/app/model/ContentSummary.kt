/*
 * Minimal shared shape of summary items, with only image, title and type.
 */
package app.model

interface ContentSummary {
    val imageUrl: String
    val title: String
    val type: String

    /**
     * Empty, but it lets extensions attach to ContentSummary.Companion.
     */
    companion object
}
