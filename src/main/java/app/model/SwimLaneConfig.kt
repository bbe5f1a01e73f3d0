/*
 * Describes one content row: its titles, visibility, language limits, asset cap and data source.
 * The loading, error and items fields are mutable, and they take part in equals and hashCode.
 * Changing them therefore changes the equality of a shared instance.
 */
package app.model

data class SwimLaneConfig(
    val title: String = "",
    val titleBm: String = "",
    val visibility: Boolean = false,
    val languageSpecific: Boolean = false,
    val language: String? = null,
    val showViewAll: Boolean = false,
    val maxAsset: Int = 0,
    val type: String = "",
    val dataSource: String = "",
    var loading: Boolean = false,
    var error: Boolean = false,
    var items: List<ContentSummary> = emptyList()
) {
    companion object
}
