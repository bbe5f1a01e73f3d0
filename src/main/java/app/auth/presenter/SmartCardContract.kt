/*
 * Declares what the smart card screen's view model exposes: a stream of one-off results,
 * observable outputs for loading, submit, errors and output signals, and one method that binds a
 * view event source and returns its subscriptions.
 */
package app.auth.presenter

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface SmartCardContract : ViewModelMarker {
  sealed class Result {

    object EmptyResult : Result()
    class UrlResult(val url: String) : Result()
    object ErrorResult : Result()
  }

  interface ViewState {
    val loading: Observable<Boolean>
    val submitEnabled: Observable<Boolean>
    val errorMessage: Observable<String?>
    val errorEvent: Observable<ErrorType>
    val outputState: Observable<Unit>
  }

  interface ViewEvent

  val viewState: Observable<Result>
  val outputs: ViewState
  fun handleViewEvent(viewEvent: ViewEvent): Disposable
}
