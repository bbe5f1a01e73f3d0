package app.deeplink

import app.domain.DeepLink

/**
 * The link an in-app path stands for, or null when the path is no link the app knows: a
 * rejected path parses to a link whose host is the whole path.
 */
fun fromDeeplinkPath(path: String): DeepLink? =
    DeepLink.parse(path).takeIf { it.getHost().isNotEmpty() && it.getHost() != path }
