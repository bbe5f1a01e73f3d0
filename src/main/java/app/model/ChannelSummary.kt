/*
 * Channel summary for listings. As a plain class rather than a data class, it compares by
 * identity.
 */
package app.model

/**
 * startingPrice is a string that defaults to "0".
 */
class ChannelSummary (
    override val title: String = "",
    override val imageUrl: String = "",
    val id: String = "",
    // Accepted but not stored.
    stbNumber: String = "",
    val language: String = "",
    val category: String = "",
    val startingPrice: String = "0",
    override val type: String = "channel"
) : ContentSummary
