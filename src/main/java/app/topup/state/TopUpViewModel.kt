package app.topup.state

import app.base.ViewModelMarker
import app.domain.DeepLink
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
    fun observeInput(event: TopUpViewModel.ViewEvent): Disposable

    val viewState: TopUpViewModel.ViewState

    val actions: Observable<TopUpViewModel.Action>

    interface ViewState {
        val isVisible: Observable<Boolean>

        val topUpValues: Observable<List<SelectableObject<FeatureTopUp.TopUpValue>>>

        val paymentMethods: Observable<List<SelectableObject<FeaturePayment.PaymentMethod>>>

        val minimumText: Observable<String>

        val selectedTopUp: Observable<ErrorType>

        // Two strings emitted together so both update at once.
        val amountPair: Observable<Pair<String, String>>

        val selectedPayment: Observable<ErrorType>

        val error: Observable<String>

        val isBusy: Observable<Boolean>

        val success: Observable<Unit>

        val isEnabled: Observable<Boolean>

        val nextStep: Observable<ErrorType>

        val retry: Observable<Unit>

        val status: Observable<ErrorType>

        /** The two dialog streams under the names the top-up page reads. */
        val errors: Observable<ErrorType>
            get() = selectedPayment
        val alerts: Observable<ErrorType>
            get() = selectedTopUp
    }

    /**
     * What the top-up page supplies, and below it the names the view model reads the same
     * streams under.
     */
    interface ViewEvent {
        val backClicks: Observable<Unit>
        val visibleState: Observable<Unit>
        val infoClickSubject: Observable<Unit>
        val topUpClicks: Observable<Unit>
        val selectedValues: Observable<SelectableObject<FeatureTopUp.TopUpValue>>
        val selectedPayment: Observable<SelectableObject<FeaturePayment.PaymentMethod>>
        val otherValueClicks: Observable<Unit>
        val otherValueText: Observable<String>
        val otherValueChecked: Observable<Boolean>
        val loadingFlags: Observable<ErrorType>
        val toastEvents: Observable<Unit>
        val navigationEvents: Observable<DeepLink>

        /** Back or timeout: the page closes. */
        val closeEvents: Observable<Unit>
            get() = backClicks
        /** Page shown: config and balance load while nothing is loaded yet. */
        val retryEvents: Observable<Unit>
            get() = visibleState
        /** The info button: the balance breakdown. */
        val balanceEvents: Observable<Unit>
            get() = infoClickSubject
        val submitEvents: Observable<Unit>
            get() = topUpClicks
        val topUpSelected: Observable<SelectableObject<FeatureTopUp.TopUpValue>>
            get() = selectedValues
        /** Choosing another amount clears the preset selection. */
        val clearSelection: Observable<Unit>
            get() = otherValueClicks
        val amountChanged: Observable<String>
            get() = otherValueText
        val paymentSelected: Observable<SelectableObject<FeaturePayment.PaymentMethod>>
            get() = selectedPayment
        /** Focus of the amount field. */
        val continueChanged: Observable<Boolean>
            get() = otherValueChecked
        /** The buttons of the page's dialogs. */
        val dialogDismissed: Observable<ErrorType>
            get() = loadingFlags
        /** Coming back to the page, e.g. from the payment gateway. */
        val paymentReturned: Observable<Unit>
            get() = toastEvents
        val walletEvents: Observable<DeepLink>
            get() = navigationEvents
    }

    sealed class Action {
        object Dismiss : TopUpViewModel.Action()

        class OpenApg(
            val apgUrl: String,
        ) : TopUpViewModel.Action()
    }
}
