package app.base

import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.scheduler.Scheduler
import com.badoo.reaktive.scheduler.mainScheduler

abstract class BaseViewModel : ViewModelMarker {

  var loadingScheduler: Scheduler = mainScheduler
  var ioScheduler: Scheduler = com.badoo.reaktive.scheduler.ioScheduler
  /**
   * Subclasses replace this sink at the start of each event binding.
   */
  var eventSink: CompositeDisposable = CompositeDisposable()
}
