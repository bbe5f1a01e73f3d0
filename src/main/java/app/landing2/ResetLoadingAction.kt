/*
 * Sets the landing loading flag to false; used as the doFinally step.
 */
package app.landing2

class ResetLoadingAction(
        val viewModel: LandingViewModel
) :
        Function0<Unit> {
    override fun invoke() {
        viewModel.loading.onNext(false)

    }

}
