/*
 * Declares the home screen's view model contract. It covers screen states, navigation results, the
 * confirm action, a set of observable outputs, and a listener of view streams that bind subscribes
 * to and returns as a Disposable. resultState and viewEvents are exposed as PublishSubjects, so
 * code on either side can push into them directly. Two default methods give other callers a second
 * way in: bindEvents delegates to bind, and outputs() wraps the outputs property.
 */
package app.home.entitlements

import app.base.ViewModelMarker
import app.model.EntitledPromotion
import app.model.ErrorType
import app.model.ItemTypeProvider
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.subject.publish.PublishSubject

interface HomeContract : ViewModelMarker {
  sealed class ViewState {
    object IdleState : ViewState()
    object ConfirmState : ViewState()
    object SuccessState : ViewState()
    /**
     * Both fields are nullable, so the view has to handle a missing message or visibility.
     */
    class MessageState(val message: String?, val isVisible: Boolean?) : ViewState()
    class PackageState(val promotion: EntitledPromotion?) : ViewState()
    /**
     * Each of these error and validation states carries an id next to an optional message.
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

  sealed class Result {
    object EmptyResult : Result()
    object TopUp : Result()
    object NoPackage : Result()
    object TransactionHistory : Result()
    /**
     * The url may be null, and isBuy separates buying from other HD package handling.
     */
    class HdPackage(val url: String?, val isBuy: Boolean) : Result()
    class Bundle(val name: String, val url: String) : Result()
    class Package(val name: String, val url: String) : Result()
    class Afab(val name: String, val url: String) : Result()
    class Channel(val name: String, val url: String) : Result()
    class Promotion(val promotion: EntitledPromotion?) : Result()
  }

  /**
   * Confirm tells the view model the shown promotion was seen.
   */
  sealed class Action {
    object Confirm : Action()
  }

  interface Outputs {
    val isVisible: Observable<Boolean>
    val confirm: Observable<Unit>
    val error: Observable<Unit>
    val loading: Observable<Boolean>
    val scroll: Observable<Unit>
    val walletError: Observable<Boolean>
    val refreshing: Observable<Boolean>
    val packages: Observable<List<ItemTypeProvider>>
    val walletBalance: Observable<String>
    val smcNumber: Observable<String>
    val promotion: Observable<EntitledPromotion?>
    val maintenanceErrorType: Observable<ErrorType>
    val genericErrorType: Observable<ErrorType>
  }

  /**
   * Most of these streams are RxJava 3 observables. login alone uses the Reaktive type like the
   * rest of the contract, so whoever implements bind has to handle both libraries.
   */
  interface Listener {
    val goBack: io.reactivex.rxjava3.core.Observable<Unit>
    val reload: io.reactivex.rxjava3.core.Observable<Unit>
    val login: Observable<ErrorType>
    val topUp: io.reactivex.rxjava3.core.Observable<Unit>
    val hd: io.reactivex.rxjava3.core.Observable<Unit>
    /**
     * Emits the package that was chosen, rather than Unit.
     */
    val `package`: io.reactivex.rxjava3.core.Observable<my.com.fendavel.melneza.core.data.entity.Entitlement.Package>
    val createAccount: io.reactivex.rxjava3.core.Observable<Unit>
    val promotions: io.reactivex.rxjava3.core.Observable<Unit>
    val paymentHistory: io.reactivex.rxjava3.core.Observable<Unit>
  }

  val outputs: Outputs
  val resultState: PublishSubject<Result>
  fun bind(viewEvent: Listener): Disposable
  fun getViewState(): Observable<ViewState>

  val viewEvents: PublishSubject<Action>
  val navigation: Observable<Result>

  /**
   * A default that only forwards to bind, so implementers do not need to override it.
   */
  fun bindEvents(listener: Listener): Disposable = bind(listener)

  /**
   * The outputs as the account screen reads them.
   */
  fun outputs(): ViewOutputs = ViewOutputs(outputs)
}
