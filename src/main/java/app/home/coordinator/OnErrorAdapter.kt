/*
 * Passes each subscription error unchanged to the coordinator's handleOnError.
 */
package app.home.coordinator

class OnErrorAdapter(private val coordinator: HomeContainerCoordinator) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        coordinator.handleOnError(throwable)
    }
}
