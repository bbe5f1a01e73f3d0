package app.payment.status.viewmodel

import app.base.ViewModelMarker
import app.model.ErrorType
import r.c.a.d.k0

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
    fun rebateEntitled(): k0<Boolean>

    fun successDialogs(): k0<ErrorType>

    fun failureDialogs(): k0<ErrorType>

    fun pendingDialogs(): k0<ErrorType>
  }

  fun navigation(): k0<PurchaseNavigation>

  fun dialogs(): PurchaseDialogs

  fun handleEvent(event: PurchaseEvent): r.c.a.c.b
}
