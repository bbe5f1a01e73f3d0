/*
 * Serializable error payload: an optional list of Error entries, each of which may carry an
 * ErrorAttributes; every field is nullable with a null default.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val errors: List<Error>? = null
) {
    /**
     * SerialName maps the prefixed JSON keys, such as errorCode, onto the shorter property names,
     * and encoding writes the prefixed names back.
     */
    @Serializable
    data class Error(
        @SerialName("errorAttributes")
        val attributes: ErrorAttributes? = null,
        @SerialName("errorCode")
        val code: String? = null,
        @SerialName("errorDebugDescription")
        val debugDescription: String? = null,
        @SerialName("errorDescription")
        val description: String? = null,
        @SerialName("errorTitle")
        val title: String? = null,
    )

    /**
     * Held in Error.attributes; with no SerialName, both fields use their property names as JSON
     * keys.
     */
    @Serializable
    data class ErrorAttributes(
        val method: String? = null,
        val service: String? = null,
    )
}
