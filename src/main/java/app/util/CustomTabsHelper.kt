package app.util

/**
 * The browser package chosen for Custom Tabs, looked up once and kept for the process.
 */
object CustomTabsHelper {
    var packageNameToUse: String? = null
}
