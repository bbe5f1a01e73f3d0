package app.domain

import android.net.Uri

/**
 * Host is a known web host, or for custom schemes the first segment itself.
 */
class DeepLink(
    private val host: String,
    val paths: List<String> = listOf(),
    val queryParameters: Map<String, String> = mapOf(),
    valid: Boolean = true,
) {
    private var cachedHost: String? = null
    private var cachedPath: String? = null

    /**
     * Deeplink validation status
     */
    var valid: Boolean = valid
        private set

    /**
     * Deeplink origin host
     */
    fun getHost(): String {
        // Computed once and cached; host and paths never change after construction.
        if (cachedHost == null) {
            cachedHost = getSegment(1)
        }
        return cachedHost ?: ""
    }

    fun getSegment(index: Int): String {
        if (index < 1) {
            return ""
        }

        return if (KNOWN_HOSTS.contains(host)) {
            if (paths.isEmpty()) {
                ""
            } else {
                // An out-of-range index yields an empty string and never throws.
                if (paths.size > index - 1) paths[index - 1].trim() else ""
            }
        } else if (index == 1) {
            host.trim()
        } else {
            if (paths.isEmpty()) {
                ""
            } else {
                if (paths.size > index - 2) paths[index - 2].trim() else ""
            }
        }
    }

    fun getQueryParameter(key: String) = queryParameters[key] ?: ""

    fun getFirstPath(): String {
        if (cachedPath == null) {
            cachedPath = getSegment(2)
        }
        return cachedPath ?: ""
    }

    /**
     * Checking specific deeplink types
     */

    fun isBundleLink() = getHost() == "bundle" && getFirstPath().isNotBlank()

    fun isChannelLink() = getHost() == "channel" && getFirstPath().isNotBlank()

    fun isHomeLink() = getHost() == "home"

    fun isListingLink() = getHost() == "listing" && getFirstPath().isNotBlank()

    fun isMovieLink() = getHost() == "movie" && getFirstPath().isNotBlank()

    fun isAlraZoLink() = getHost() == "alrazo"

    /**
     * Link types that need no path segment to be opened.
     */
    fun isNavigable(): Boolean {
        return isHomeLink() || isAlraZoLink() || isSettingsLink() || isNotificationsLink()
    }

    /**
     * Link kinds the app opens: those the root hands to its screens (DefaultRootViewModel), a
     * "transactions" host included. An app link whose path no route takes is none of them.
     */
    fun isRouted(): Boolean {
        return isHomeLink() || isAlraZoLink() || isListingLink() || isSettingsLink() || isNotificationsLink() ||
            isMelneZaLink() || isMovieLink() || isChannelLink() || isBundleLink() || isPromotionLink() ||
            isPackageLink() || isPaymentLink() || isVideoLink() || getHost() == "transactions"
    }

    fun isMelneZaLink() = getHost() == "melneza"

    fun isNotificationsLink() = getHost() == "notifications"

    fun isPackageLink() = getHost() == "package" && getFirstPath().isNotBlank()

    fun isPaymentLink() = getHost() == "payment"

    fun isPromotionLink() = getHost() == "promotion" && getFirstPath().isNotBlank()

    fun isSettingsLink() = getHost() == "settings"

    fun isVideoLink() = getHost() == "video" && getFirstPath().isNotBlank()

    companion object {
        /**
         * List of targeted deeplink hosts
         */
        private val KNOWN_HOSTS = listOf(
            "apps-stg.example",
            "web-app-staging.example",
            "apps.example",
            "web-app-production.example",
        )

        // New invalid link returned each time the input has no scheme or no host.
        val EMPTY: DeepLink
            get() = DeepLink("", valid = false)

        /**
         * Same as parse.
         */
        fun from(deeplink: String): DeepLink = parse(deeplink)

        /**
         * Parse deeplink URLs and must have one of the following prefix:
         * - http:// | https:// for app-links
         * - njoi:// | melneza:// for custom schemes
         */
        fun parse(deeplink: String): DeepLink {
            val parts = deeplink.split("://").filter { it.isNotBlank() }
            val scheme = if (parts.size >= 2) parts[0] else ""
            if (parts.size <= 1) {
                return EMPTY
            }

            // A second "://" stays inside hostAndRest rather than starting another split.
            val hostAndRest = if (parts.size == 2) parts[1] else deeplink.removePrefix("${parts[0]}://")

            val segments = hostAndRest.split("?").filter { it.isNotBlank() }
            val uri = segments.firstOrNull() ?: return EMPTY

            // List to store deeplink paths
            val paths = mutableListOf<String>()
            // Map to store deeplink query parameters
            val queryParameters = mutableMapOf<String, String>()

            val uriSegments = uri.split("/").filter { it.isNotBlank() }
            if (uriSegments.isEmpty()) {
                return EMPTY
            }

            val host = uriSegments[0]
            if (uriSegments.size > 1) {
                paths.addAll(uriSegments.slice(1 until uriSegments.size))
            }

            if (segments.size > 1) {
                // Removing "$uri?" keeps any later '?' inside parameter values.
                val paramString = hostAndRest.removePrefix("$uri?")
                val querySegments = paramString.split("&").filter { it.isNotBlank() }
                for (querySegment in querySegments) {
                    val pairs = querySegment.split("=")
                    // The value keeps everything after the first '=', so a=b=c maps a to "b=c"; a
                    // bare key maps to empty; a repeated key keeps its last value.
                    // Percent-escapes are decoded, so a value may carry its own '&' or link.
                    val value = if (pairs.size > 1) querySegment.removePrefix("${pairs[0]}=") else ""
                    queryParameters[pairs[0]] = Uri.decode(value)
                }
            }

            // (http|https):// app-links are valid only when targeting a known host,
            // custom schemes only when the scheme is njoi or melneza
            val deepLink = DeepLink(host, paths, queryParameters)
            val valid = when {
                scheme.isNotEmpty() -> {
                    if ("^(http|https)://.*$".toRegex().containsMatchIn(deeplink)) {
                        if (!KNOWN_HOSTS.contains(host)) {
                            false
                        } else {
                            deepLink.valid
                        }
                    } else {
                        if (scheme != "njoi" && scheme != "melneza") {
                            false
                        } else {
                            deepLink.valid
                        }
                    }
                }

                else -> false
            }
            if (!valid) {
                // Rejected input becomes a link whose host is the whole raw string, so no type
                // check such as isMovieLink matches it.
                return DeepLink(deeplink, valid = false)
            }
            return deepLink
        }
    }

    /**
     * The validation status under the name the deeplink router uses; the router clears it once a
     * link has been routed.
     */
    var isValid: Boolean
        get() = valid
        set(value) {
            valid = value
        }
}
