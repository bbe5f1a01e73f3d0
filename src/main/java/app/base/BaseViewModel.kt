package app.base

import com.badoo.reaktive.disposable.CompositeDisposable
import r.c.a.e.r_2
import r.c.a.e.t_2

abstract class BaseViewModel : ViewModelMarker {

  var loadingScheduler: r_2 = t_2.b()
  var ioScheduler: r_2 = t_2.a()
  /**
   * Subclasses replace this sink at the start of each event binding.
   */
  var eventSink: CompositeDisposable = CompositeDisposable()
}
