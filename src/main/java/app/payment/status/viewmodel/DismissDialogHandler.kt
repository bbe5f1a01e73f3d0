/*
 * Turns every error-dialog confirmation into a Dismiss navigation, whatever ErrorType was shown.
 */
package app.payment.status.viewmodel

import app.model.ErrorType

internal object DismissDialogHandler : Function1<ErrorType, PurchaseViewModel.PurchaseNavigation> {

    override operator fun invoke(it: ErrorType): PurchaseViewModel.PurchaseNavigation {
        return PurchaseViewModel.PurchaseNavigation.Dismiss
    }
}
