/*
 * Sets the loading flag back to false when a purchase-status fetch ends.
 */
package app.payment.status.viewmodel

internal class ClearLoadingAction(
    private val viewModel: PaymentStatusViewModel
) : Function0<Unit> {

    override operator fun invoke() {
        viewModel.loading.onNext(false)
    }
}
