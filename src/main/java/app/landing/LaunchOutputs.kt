package app.landing

import app.landing2.LaunchContract

/** The view model's output streams. */
val LaunchContract.outputs: LaunchContract.LaunchState get() = getOutputs()
