package d.a.a.a.b.a.aboutus

import app.base.ViewModelMarker
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface AboutUsContent {
  val title: Observable<String>
  val description: Observable<String>
}

sealed class PageState {
  object Idle : PageState()
}

interface ViewEvent

/**
 * Has no members of its own; it only adds the ViewModelMarker tag.
 */
interface AboutUsContract: ViewModelMarker {

  val state: Observable<PageState>
  val content: AboutUsContent
  /**
   * AboutUsViewModel casts viewEvent to AboutUsUi.ViewEvent, so other ViewEvent types throw.
   */
  fun handleEvent(viewEvent: d.a.a.a.b.a.aboutus.ViewEvent): Disposable

  /**
   * What the about-us screen sends: back presses or timeouts, and the moment it is ready.
   */
  interface ViewEvent : app.ui.aboutus.AboutUsUi.ViewEvent {
    val backOrTimeout: Observable<Unit>
    val viewReady: Observable<Unit>

    // Back or a timeout resets the page to Idle, which completes it; readiness needs nothing.
    override val dismissFlow: Observable<Unit>
      get() = viewReady
    override val resetFlow: Observable<Unit>
      get() = backOrTimeout
  }
}
