/*
 * Holds one decoded search response, grouping matched channels, bundles, packages and movies
 * alongside the server's time string.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable
import my.com.fendavel.melneza.core.data.entity.api.channel.ChannelResponse

/**
 * Every property defaults to null, so a payload that omits a result category still decodes,
 * leaving that list null rather than empty.
 */
@Serializable
data class SearchResultResponse(
    var serverTime: String? = null,
    var channels: List<ChannelResponse>? = null,
    var bundles: List<BundleResponse>? = null,
    var packages: List<PackageResponse>? = null,
    var movies: List<MovieResponse>? = null
)
