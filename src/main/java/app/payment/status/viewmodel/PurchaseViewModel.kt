/*
 * Declares the contract for the purchase status page's view model. The view passes resume and
 * dialog-button streams in through handleEvent and reads navigation commands and dialog streams
 * back. Each function-style accessor has a property twin that only delegates to it, so
 * implementers supply just the functions.
 */
package app.payment.status.viewmodel

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface PurchaseViewModel : ViewModelMarker {

  interface PurchaseEvent

  /**
   * The status page's inputs: resumes fetch the status, the positive button confirms the result
   * dialog and the negative button closes an error dialog.
   */
  interface ViewEvent : PurchaseEvent {
    val resumed: Observable<Unit>
    val positive: Observable<ErrorType>
    val negative: Observable<ErrorType>

    /**
     * These aliases return the very same observables as resumed, positive and negative; they do
     * not create new streams.
     */
    val refreshStatus: Observable<Unit>
      get() = resumed
    val resultDialogConfirmed: Observable<ErrorType>
      get() = positive
    val errorDialogConfirmed: Observable<ErrorType>
      get() = negative
  }

  /**
   * PurchaseStatusHandler emits Dismiss when the status is "init".
   */
  sealed class PurchaseNavigation {
    class OpenDeeplink(val deeplinkUrl: String) : PurchaseNavigation()
    object Dismiss : PurchaseNavigation()
  }

  interface PurchaseDialogs {
    fun rebateEntitled(): Observable<Boolean>

    fun successDialogs(): Observable<ErrorType>

    fun failureDialogs(): Observable<ErrorType>

    fun pendingDialogs(): Observable<ErrorType>

    // The names the status page reads them under.
    val rebateEntitled: Observable<Boolean>
      get() = rebateEntitled()
    val successDialogs: Observable<ErrorType>
      get() = successDialogs()
    val failureDialogs: Observable<ErrorType>
      get() = failureDialogs()
    val pendingDialogs: Observable<ErrorType>
      get() = pendingDialogs()
  }

  fun navigation(): Observable<PurchaseNavigation>

  fun dialogs(): PurchaseDialogs

  val dialogs: PurchaseDialogs
    get() = dialogs()

  val navigation: Observable<PurchaseNavigation>
    get() = navigation()

  /**
   * The caller holds the returned Disposable for the subscriptions made from the given event.
   */
  fun handleEvent(event: PurchaseEvent): Disposable
}
