package app.model

class ContentException(
    val errorType: ErrorType = ErrorType.UNKNOWN,
    cause: Throwable? = null,
    override val title: String = "",
    val code: String = "",
    val description: String = "",
    val debugDescription: String = "",
    val statusCode: Int = 500
) : Throwable(title, cause), DisplayableError {
    enum class ErrorType {
        NETWORK, API, UNKNOWN
    }

    /**
     * The same exception from a cause, title, code, description (message), debug description and
     * HTTP status (originalCode).
     */
    constructor(
        throwable: Throwable? = null,
        errorType: ErrorType = ErrorType.UNKNOWN,
        title: String = "",
        code: String = "",
        message: String = "",
        debugMessage: String = "",
        originalCode: Int = 500
    ) : this(errorType, throwable, title, code, message, debugMessage, originalCode)

    /**
     * The same exception from the fields of an error entry (errorCode, errorTitle, ...).
     */
    constructor(
        throwable: Throwable?,
        errorCode: String,
        errorTitle: String,
        errorDescription: String,
        errorDebugDescription: String,
        errorType: ErrorType = ErrorType.API,
        statusCode: Int = 500
    ) : this(errorType, throwable, errorTitle, errorCode, errorDescription, errorDebugDescription, statusCode)

    /**
     * Overrides Throwable.message, so message returns debugDescription, not the title passed to
     * the superclass.
     */
    override val message: String = debugDescription

    override val actionLabel: String = ""
    override val status: String = "OK"

    override val hint: String = ""

    /** The copy with the debug description, for logging. */
    fun errorDetails(): ContentException = withDebugInfo()

    // Copy whose debug description combines status code, code and description.
    fun withDebugInfo(): ContentException {
        // The copy drops cause. For example, statusCode 404, code "X1" and description "Gone" give
        // "404 | X1 | Gone".
        return ContentException(
            errorType = this.errorType,
            cause = null,
            title = this.title,
            code = this.code,
            description = this.description,
            debugDescription = "$statusCode | $code | $description",
            statusCode = statusCode
        )
    }
}
