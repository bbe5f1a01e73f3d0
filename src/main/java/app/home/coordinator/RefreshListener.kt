/*
 * Turns a settings Close action into the container's Cleared event; nothing is sent while
 * containerFragment is null.
 */
package app.home.coordinator

import app.deeplink.presenter.DeeplinkContract
import app.settings.feature.TopUpView

class RefreshListener(private val coordinator: HomeContainerCoordinator) : (TopUpView.Action2) -> Unit {

    override fun invoke(action: TopUpView.Action2) {
        when (action) {
            TopUpView.Action2.Close -> coordinator.containerFragment?.viewModel?.events?.onNext(DeeplinkContract.DeeplinkEvent.Cleared)
        }
    }
}
