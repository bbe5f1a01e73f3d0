package d.a.a.a.b.a.aboutus

import app.base.BaseViewModel
import app.model.ErrorType
import app.ui.aboutus.AboutUsUi
import q.a
import q.n
import q.x
import r.c.a.d.k0

class AboutUsViewModel: BaseViewModel(), AboutUsContract {

  val stateFlow = a<PageState>(1)

  init {
    // Created but never kept
    r.c.a.g.e.b<ErrorType>()
  }

  // A new content instance on every access
  override val content: AboutUsContent
    get() = AboutUsContentImpl()

  override val state: k0<PageState>
    get() = stateFlow

  override fun handleEvent(viewEvent: ViewEvent): r.c.a.c.b {
    // Each call replaces the sink, so only the returned one holds these subscriptions.
    eventSink = r.c.a.c.a()
    val events = viewEvent as AboutUsUi.ViewEvent
    eventSink.f(events.dismissFlow.x {})
    // Every reset event emits PageState.Idle into stateFlow.
    eventSink.f(r.g.a.f.a.C(events.resetFlow.n(ResetToIdleFunction), stateFlow))
    return eventSink
  }
}
