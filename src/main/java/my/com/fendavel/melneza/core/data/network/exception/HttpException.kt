/*
 * Exception that carries an HTTP status code and an optional raw response body, besides the usual
 * message and cause.
 */
package my.com.fendavel.melneza.core.data.network.exception

class HttpException(
    val statusCode: Int,
    message: String?,
    cause: Throwable?,
    val responseBody: String?
) : Exception(message, cause)
