package app.home.entitlements

import app.base.ViewModelMarker
import app.model.EntitledPromotion
import app.model.ErrorType
import app.model.ItemTypeProvider
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.subject.publish.PublishSubject

/**
 * Contract between the home screen and its view model: view states, results and the output streams
 * the view observes.
 */
interface HomeContract : ViewModelMarker {
  sealed class ViewState {
    object IdleState : ViewState()
    object ConfirmState : ViewState()
    object SuccessState : ViewState()
    class MessageState(val message: String?, val isVisible: Boolean?) : ViewState()
    class PackageState(val promotion: EntitledPromotion?) : ViewState()
    /**
     * Id-carrying states pair an identifier with a message that may be null.
     */
    class ValidationErrorState(val id: String, val message: String?) : ViewState()
    class ConnectionErrorState(val id: String, val message: String?) : ViewState()
    class ValidatedState(val id: String, val message: String?) : ViewState()
    class ErrorState(val id: String, val message: String?) : ViewState()
    /**
     * Sent when the account is reset, e.g. after logout; the container returns to its first tab.
     */
    object ResetState : ViewState()
  }

  /**
   * EmptyResult is the only result defined, so resultState can carry nothing else.
   */
  sealed class Result {
    object EmptyResult : Result()
  }

  interface Outputs {
    fun getPromotionVisible(): Observable<Boolean>
    fun getConfirmEvents(): Observable<Unit>
    fun getError(): Observable<Unit>
    fun getLoading(): Observable<Boolean>
    fun getNavigationEvents(): Observable<Unit>
    fun getWalletPlaceholder(): Observable<Boolean>
    fun getHasPendingRefresh(): Observable<Boolean>
    fun getPackages(): Observable<List<ItemTypeProvider>>
    fun getWalletBalanceText(): Observable<String>
    fun getSmartCardNumber(): Observable<String>
    fun getSelectedPromotion(): Observable<EntitledPromotion>
    fun getMaintenanceErrorType(): Observable<ErrorType>
    fun getGenericErrorType(): Observable<ErrorType>
  }

  /**
   * Declares no members, so implementing it adds nothing through this contract.
   */
  interface Listener {

  }

  val outputs: Outputs
  val resultState: PublishSubject<Result>
  fun handleViewEvent(listener: Listener): Disposable
  fun getViewState(): Observable<ViewState>
}
