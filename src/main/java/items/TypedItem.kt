package items

/**
 * An item that names its own kind, e.g. "announcement".
 */
interface TypedItem {
    val itemType: String
}
