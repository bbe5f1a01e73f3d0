/*
 * Sends the container back to page 0 when the account tab reports ResetState; other states, or a
 * null container or view model, send nothing.
 */
package app.home.coordinator

import app.deeplink.presenter.DeeplinkContract
import app.home.entitlements.HomeContract

class CartStateListener(private val coordinator: HomeContainerCoordinator) : (HomeContract.ViewState) -> Unit {

    override fun invoke(viewState: HomeContract.ViewState) {
        if (viewState is HomeContract.ViewState.ResetState) {
            coordinator.containerFragment?.viewModel?.events?.onNext(DeeplinkContract.DeeplinkEvent.PageIndex(0))
        }
    }
}
