package app.topup.state

import app.base.ViewModelMarker
import app.model.ErrorType
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.FeatureTopUp
import offers.model.SelectableObject
import r.c.a.d.k0

/**
 * Contract for the top-up amount and payment screen: events in, per-field state streams and
 * actions out.
 */
interface TopUpViewModel : ViewModelMarker {
    abstract fun observeInput(event: TopUpViewModel.ViewEvent): r.c.a.c.b

    abstract fun getViewState(): TopUpViewModel.ViewState

    abstract fun getActions(): k0<TopUpViewModel.Action>

    /**
     * Each field is its own stream; lists carry SelectableObject entries marking the current
     * selection.
     */
    interface ViewState {
        abstract fun getIsVisible(): k0<Boolean>

        abstract fun getTopUpValues(): k0<List<SelectableObject<FeatureTopUp.TopUpValue>>>

        abstract fun getPaymentMethods(): k0<List<SelectableObject<FeaturePayment.PaymentMethod>>>

        abstract fun getMinimumText(): k0<String>

        abstract fun getSelectedTopUp(): k0<ErrorType>

        // Two strings emitted together so both update at once.
        abstract fun getAmountPair(): k0<Pair<String, String>>

        abstract fun getSelectedPayment(): k0<ErrorType>

        abstract fun getError(): k0<String>

        abstract fun getIsBusy(): k0<Boolean>

        abstract fun getSuccess(): k0<Unit>

        abstract fun getIsEnabled(): k0<Boolean>

        abstract fun getNextStep(): k0<ErrorType>

        abstract fun getRetry(): k0<Unit>

        abstract fun getStatus(): k0<ErrorType>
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
