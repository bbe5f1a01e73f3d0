package app.payment.status.viewmodel

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface PurchaseViewModel : ViewModelMarker {

  interface PurchaseEvent

  /**
   * Dismiss has a single shared instance; OpenDeeplink carries the URL to open.
   */
  sealed class PurchaseNavigation {
    class OpenDeeplink(val deeplinkUrl: String) : PurchaseNavigation()
    object Dismiss : PurchaseNavigation()
  }

  /**
   * Separate streams per purchase outcome, plus whether a rebate is entitled.
   */
  interface PurchaseDialogs {
    fun rebateEntitled(): Observable<Boolean>

    fun successDialogs(): Observable<ErrorType>

    fun failureDialogs(): Observable<ErrorType>

    fun pendingDialogs(): Observable<ErrorType>
  }

  fun navigation(): Observable<PurchaseNavigation>

  fun dialogs(): PurchaseDialogs

  fun handleEvent(event: PurchaseEvent): Disposable
}
