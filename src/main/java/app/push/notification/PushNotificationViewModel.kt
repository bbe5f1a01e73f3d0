package app.push.notification

import app.base.ViewModelMarker
import app.model.PushNotificationInfo
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface PushNotificationViewModel : ViewModelMarker {
  interface ViewEvent {
    /**
     * Each message with whether the app was in the foreground when it arrived.
     */
    val messageSubject: Observable<Pair<Boolean, Map<String, String>>>
    val tokenSubject: Observable<String>
  }

  /**
   * Streams the view observes; messages emits each notification ready for display.
   */
  interface UiState {
    fun messages(): Observable<PushNotificationInfo>
  }

  fun uiState(): UiState

  fun handleEvent(viewEvent: ViewEvent): Disposable

  companion object
}
