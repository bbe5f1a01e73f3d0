package app.topup.state

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.FeatureTopUp
import offers.model.SelectableObject
import com.badoo.reaktive.observable.Observable

/**
 * Contract for the top-up amount and payment screen: events in, per-field state streams and
 * actions out.
 */
interface TopUpViewModel : ViewModelMarker {
    abstract fun observeInput(event: TopUpViewModel.ViewEvent): Disposable

    abstract fun getViewState(): TopUpViewModel.ViewState

    abstract fun getActions(): Observable<TopUpViewModel.Action>

    /**
     * Each field is its own stream; lists carry SelectableObject entries marking the current
     * selection.
     */
    interface ViewState {
        abstract fun getIsVisible(): Observable<Boolean>

        abstract fun getTopUpValues(): Observable<List<SelectableObject<FeatureTopUp.TopUpValue>>>

        abstract fun getPaymentMethods(): Observable<List<SelectableObject<FeaturePayment.PaymentMethod>>>

        abstract fun getMinimumText(): Observable<String>

        abstract fun getSelectedTopUp(): Observable<ErrorType>

        // Two strings emitted together so both update at once.
        abstract fun getAmountPair(): Observable<Pair<String, String>>

        abstract fun getSelectedPayment(): Observable<ErrorType>

        abstract fun getError(): Observable<String>

        abstract fun getIsBusy(): Observable<Boolean>

        abstract fun getSuccess(): Observable<Unit>

        abstract fun getIsEnabled(): Observable<Boolean>

        abstract fun getNextStep(): Observable<ErrorType>

        abstract fun getRetry(): Observable<Unit>

        abstract fun getStatus(): Observable<ErrorType>
    }

    interface ViewEvent {
    }

    /**
     * Dismiss carries nothing; OpenApg carries the URL returned when a top-up starts.
     */
    sealed class Action {
        object Dismiss : TopUpViewModel.Action()

        class OpenApg(
            val apgUrl: String,
        ) : TopUpViewModel.Action()
    }
}
