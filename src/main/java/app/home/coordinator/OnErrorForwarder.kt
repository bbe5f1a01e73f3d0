/*
 * Passes notification-tab subscription errors unchanged to handleOnError.
 */
package app.home.coordinator

class OnErrorForwarder(private val coordinator: HomeContainerCoordinator) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        coordinator.handleOnError(throwable)
    }
}
