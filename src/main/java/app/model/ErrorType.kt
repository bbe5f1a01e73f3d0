package app.model

/**
 * A dialog a screen shows: the localization keys (or ready texts) of its title, message and
 * buttons. A blank negative or neutral CTA means the dialog has no such button. The companion holds
 * the dialogs the app raises by name; names that mean the same dialog point at one instance, so a
 * clicked dialog compares equal to each of its names.
 */
interface ErrorType {
    val title: String
    val message: String
    val positiveCta: String
    val negativeCta: String
    val neutralCta: String

    private data class Dialog(
        override val title: String,
        override val message: String,
        override val positiveCta: String = "DIALOG_OK_CTA",
        override val negativeCta: String = "",
        override val neutralCta: String = ""
    ) : ErrorType

    companion object {
        /** Connection or server failure; its button retries. */
        val GENERIC: ErrorType = Dialog(
            "DIALOG_CONNECTION_ERROR_TITLE",
            "DIALOG_CONNECTION_ERROR_MESSAGE",
            "DIALOG_CONNECTION_ERROR_RETRY_POSITIVE_CTA"
        )
        val RETRY: ErrorType = GENERIC
        val connection: ErrorType = GENERIC
        val NETWORK_ERROR: ErrorType = GENERIC
        val IO: ErrorType = GENERIC

        /** Rooted device: the only button leaves the app. */
        val FORCE_UPDATE: ErrorType = Dialog(
            "ROOTED_DEVICE_DETECTED_TITLE",
            "ROOTED_DEVICE_DETECTED_MESSAGE",
            "DIALOG_BACK_CTA"
        )
        val EXIT: ErrorType = FORCE_UPDATE

        val GENERIC_ERROR: ErrorType = Dialog("DIALOG_GENERIC_ERROR_TITLE", "DIALOG_GENERIC_ERROR_MESSAGE")
        val generic: ErrorType = GENERIC_ERROR
        @get:JvmName("getGenericType")
        val Generic: ErrorType = GENERIC_ERROR
        val GENERAL_ERROR: ErrorType = GENERIC_ERROR
        val SERVER_ERROR: ErrorType = GENERIC_ERROR
        val DEFAULT: ErrorType = GENERIC_ERROR

        val UNKNOWN: ErrorType = Dialog("DIALOG_UNKNOWN_ERROR_TITLE", "DIALOG_UNKNOWN_ERROR_MESSAGE")
        val unknown: ErrorType = UNKNOWN
        @get:JvmName("getUnknownType")
        val Unknown: ErrorType = UNKNOWN
        val UNEXPECTED: ErrorType = UNKNOWN

        val CONTENT_ERROR: ErrorType = Dialog("DIALOG_CONTENT_ERROR_TITLE", "DIALOG_CONTENT_ERROR_MESSAGE")
        val CONTENT: ErrorType = CONTENT_ERROR

        val NOT_FOUND: ErrorType = Dialog("DIALOG_NOT_FOUND_TITLE", "DIALOG_NOT_FOUND_MESSAGE")
        val NotFound: ErrorType = NOT_FOUND

        val MAINTENANCE: ErrorType = Dialog("DIALOG_MAINTENANCE_TITLE", "DIALOG_MAINTENANCE_MESSAGE")
        val scheduledMaintenance: ErrorType = MAINTENANCE

        val DUPLICATE: ErrorType = Dialog("PURCHASE_DUPLICATE_TITLE", "PURCHASE_DUPLICATE_MESSAGE")

        val UPDATE_REQUIRED: ErrorType = Dialog("DIALOG_UPDATE_REQUIRED_TITLE", "DIALOG_UPDATE_REQUIRED_MESSAGE")

        val DELETE_ALL: ErrorType = Dialog(
            "DIALOG_DELETE_ALL_READ_NOTIFICATION_TITLE", "", "DIALOG_DELETE_CTA", "DIALOG_BACK_CTA"
        )
        val MARK_ALL_READ: ErrorType = Dialog(
            "DIALOG_MARK_ALL_READ_NOTIFICATION_TITLE", "", "DIALOG_OK_CTA", "DIALOG_BACK_CTA"
        )
        val DELETE_NOTIFICATION: ErrorType = Dialog(
            "DIALOG_DELETE_NOTIFICATION_TITLE", "", "DIALOG_DELETE_CTA", "DIALOG_BACK_CTA"
        )

        /** The settings tab's log-out question. */
        val LOGOUT: ErrorType = Dialog("SMARTCARD", "SETTINGS_LOGOUT_MESSAGE", "DIALOG_OK_CTA", "DIALOG_BACK_CTA")

        /** A dialog with ready texts and one button. */
        fun create(title: String, message: String, buttonTitle: String): ErrorType =
            Dialog(title, message, buttonTitle)

        fun dialog(title: String, message: String, positiveCta: String): ErrorType =
            Dialog(title, message, positiveCta)

        fun insufficientBalance(
            title: String,
            message: String,
            negativeCta: String,
            neutralCta: String,
            positiveCta: String
        ): ErrorType = Dialog(title, message, positiveCta, negativeCta, neutralCta)
    }
}
