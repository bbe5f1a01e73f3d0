package app.home.swimlane2

import app.base.BaseViewModel
import app.domain.DeepLink
import com.badoo.reaktive.disposable.CompositeDisposable

/**
 * Starts a fresh sink for the subscriptions of one view binding.
 */
internal fun BaseViewModel.setEventSink(sink: CompositeDisposable) {
    eventSink = sink
}

/**
 * Results are delivered on the scheduler the screen observes on.
 */
internal val BaseViewModel.callerScheduler get() = loadingScheduler

internal val DeepLink.isPaymentLink get() = isPaymentLink()
