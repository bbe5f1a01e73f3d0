package app.model

/**
 * An error that can be shown to the user as it is.
 */
interface DisplayableError {
    val title: String
    val actionLabel: String
    val status: String
    val hint: String
}
