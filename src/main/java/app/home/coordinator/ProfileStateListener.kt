/*
 * Maps notification effects to container page switches: Dismiss sends PageIndex 0 and Navigate
 * sends PageIndex 1, both through the container's view model events; other effects, or a null
 * container or view model, send nothing.
 */
package app.home.coordinator

import app.deeplink.presenter.DeeplinkContract
import app.notification.feature.NotificationView

class ProfileStateListener(private val coordinator: HomeContainerCoordinator) : (NotificationView.Effect) -> Unit {
    override fun invoke(event: NotificationView.Effect) {
        when (event) {
            is NotificationView.Effect.Dismiss -> coordinator.containerFragment?.viewModel?.events?.onNext(
                DeeplinkContract.DeeplinkEvent.PageIndex(0)
            )
            is NotificationView.Effect.Navigate -> coordinator.containerFragment?.viewModel?.events?.onNext(
                DeeplinkContract.DeeplinkEvent.PageIndex(
                    1
                )
            )
            else -> Unit
        }
    }
}
