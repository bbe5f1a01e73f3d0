/*
 * Id, logo URL and stbNumber of a channel, all defaulting to empty.
 */
package app.model

data class ChannelInfo(
    val id: String = "",
    val logoUrl: String = "",
    val stbNumber: String = ""
)
