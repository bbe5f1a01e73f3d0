/*
 * Sets isLoading to false; the direct purchase chain runs it in doFinally.
 */
package app.promotion.state

class HideLoadingAction constructor(private val viewModel: PurchaseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.onNext(false)
    }


}
