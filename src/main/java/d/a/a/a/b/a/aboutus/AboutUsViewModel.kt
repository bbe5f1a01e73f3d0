/*
 * View model for the about-us page. handleEvent installs a new composite, subscribes to the
 * dismiss stream without acting on it, and maps every reset emission to PageState.Idle in
 * stateFlow. stateFlow replays the latest state to new subscribers. The caller disposes the
 * returned composite to end both subscriptions.
 */
package d.a.a.a.b.a.aboutus

import app.base.BaseViewModel
import app.model.ErrorType
import app.ui.aboutus.AboutUsUi
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.publish.PublishSubject
import app.rx.bindTo
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.subject.replay.ReplaySubject
import com.badoo.reaktive.observable.Observable

class AboutUsViewModel: BaseViewModel(), AboutUsContract {

  val stateFlow = ReplaySubject<PageState>(1)

  init {
    // Created but never kept
    PublishSubject<ErrorType>()
  }

  // A new content instance on every access
  override val content: AboutUsContent
    get() = AboutUsContentImpl()

  override val state: Observable<PageState>
    get() = stateFlow

  override fun handleEvent(viewEvent: ViewEvent): Disposable {
    eventSink = CompositeDisposable()
    // Throws ClassCastException for an event object that does not also implement
    // AboutUsUi.ViewEvent.
    val events = viewEvent as AboutUsUi.ViewEvent
    eventSink.add(events.dismissFlow.subscribe {})
    eventSink.add(events.resetFlow.map(ResetToIdleFunction).bindTo(stateFlow))
    return eventSink
  }
}
