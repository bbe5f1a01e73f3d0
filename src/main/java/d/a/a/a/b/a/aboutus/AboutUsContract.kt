package d.a.a.a.b.a.aboutus

import app.base.ViewModelMarker
import r.c.a.d.k0

interface AboutUsContent {
  val title: k0<String>
  val description: k0<String>
}

sealed class PageState {
  object Idle : PageState()
}

interface ViewEvent

/**
 * Has no members of its own; it only adds the ViewModelMarker tag.
 */
interface AboutUsContract: ViewModelMarker {

  val state: k0<PageState>
  val content: AboutUsContent
  /**
   * AboutUsViewModel casts viewEvent to AboutUsUi.ViewEvent, so other ViewEvent types throw.
   */
  fun handleEvent(viewEvent: ViewEvent): r.c.a.c.b
}
