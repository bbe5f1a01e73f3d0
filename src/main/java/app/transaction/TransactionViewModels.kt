package app.transaction

import app.base.BaseViewModel
import com.badoo.reaktive.disposable.CompositeDisposable

/**
 * Starts a fresh sink for the subscriptions of one view binding.
 */
internal fun BaseViewModel.resetEventSink(sink: CompositeDisposable) = resetDisposables(sink)
