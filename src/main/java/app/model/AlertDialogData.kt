package app.model

/** A dialog's texts and buttons. */
typealias AlertDialogData = ErrorType
