/*
 * Reports a launch failure by printing its stack trace and emitting ErrorType.GENERIC on
 * selectedItem.
 */
package app.landing2

import app.model.ErrorType

class LaunchErrorHandler(private val viewModel: LandingViewModel) : (Throwable) -> Unit {

    override operator fun invoke(e: Throwable) {
        e.printStackTrace()
        viewModel.selectedItem.onNext(ErrorType.GENERIC)
    }
}
