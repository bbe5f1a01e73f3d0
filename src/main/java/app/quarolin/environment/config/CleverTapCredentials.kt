/*
 * Holds an account id, token and region, each empty by default and compared by value.
 */
package app.quarolin.environment.config

data class CleverTapCredentials(
    val accountId: String = "",
    val token: String = "",
    val region: String = ""
)
