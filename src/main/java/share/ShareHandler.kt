package share

/**
 * Told when the user has shared something through the share sheet: its title and type, and the
 * package of the app chosen, when known.
 */
interface ShareHandler {
    fun onShared(title: String, type: String, packageName: String?)
}
