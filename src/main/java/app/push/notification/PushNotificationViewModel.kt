package app.push.notification

import app.base.ViewModelMarker
import app.model.PushNotificationInfo
import r.c.a.d.k0

interface PushNotificationViewModel : ViewModelMarker {
  interface ViewEvent

  /**
   * Streams the view observes; messages emits each notification ready for display.
   */
  interface UiState {
    fun messages(): k0<PushNotificationInfo>
  }

  fun uiState(): UiState

  fun handleEvent(viewEvent: ViewEvent): r.c.a.c.b

  companion object
}
