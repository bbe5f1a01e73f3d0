package events

/**
 * Asks the web view screen to show the page at [url], with [title] (none when null).
 */
data class OpenWebViewEvent(val url: String, val title: String?)
