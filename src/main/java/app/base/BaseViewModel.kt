package app.base

import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.scheduler.Scheduler

abstract class BaseViewModel : ViewModelMarker {

  var loadingScheduler: Scheduler = com.badoo.reaktive.scheduler.mainScheduler
  var ioScheduler: Scheduler = com.badoo.reaktive.scheduler.ioScheduler
  /**
   * Subclasses replace this sink at the start of each event binding.
   */
  var eventSink: CompositeDisposable = CompositeDisposable()

  /**
   * The names subclasses use for eventSink and for the two schedulers; each reads and writes the
   * same value.
   */
  var compositeDisposable: CompositeDisposable
    get() = eventSink
    set(value) {
      eventSink = value
    }

  val disposables: CompositeDisposable
    get() = eventSink

  fun resetDisposables(sink: CompositeDisposable) {
    eventSink = sink
  }

  fun resetEventSink(sink: CompositeDisposable) = resetDisposables(sink)

  val mainScheduler: Scheduler
    get() = loadingScheduler

  val backgroundScheduler: Scheduler
    get() = ioScheduler
}
