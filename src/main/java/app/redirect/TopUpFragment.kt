/*
 * Runs a screen where the user picks a preset amount or types another one, picks a payment method
 * and taps a top-up button. onSetupViews builds the adapters, listeners and input filter.
 * onSetupBindings hands the view model a ViewEvent of input streams built from those widgets and
 * two PublishSubjects. onBecomeActive subscribes to the view model's view state and renders it,
 * with every subscription put into the dispose bag. Many handlers first clear the amount field's
 * focus, and its focus listener then hides the keyboard.
 */
package app.redirect

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import app.coordinator.BaseFragment
import common.extension.disposedBy
import common.extension.interactionsSingle
import common.extension.renderVisibility
import common.extension.toggleVisibility
import common.rx.subscribeBy
import common.utility.ToolbarLayoutListener
import common.utility.rx.widget.textChanges
import app.model.ErrorType
import offers.model.SelectableObject
import app.topup.state.TopUpViewModel
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfNever
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.Subject
import common.utility.rx.widget.skipInitialValue
import app.domain.DeepLink
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.FeatureTopUp
import my.com.fendavel.melneza.databinding.FragmentTopupBinding
import my.com.fendavel.melneza.presentation.common.adapter.TopUpAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.PaymentMethodAdapter
import my.com.fendavel.melneza.presentation.common.utility.keyboardvisibility.KeyboardVisibilityEvent

class TopUpFragment : BaseFragment<TopUpViewModel, FragmentTopupBinding>() {

    /**
     * Created in onSetupViews and nulled in onDestroyView, so each is non-null only while a view
     * exists; onSetupBindings reads its eventSource and onBecomeActive pushes item lists into it.
     */
    private var topUpAdapter: TopUpAdapter? = null
    private var paymentMethodAdapter: PaymentMethodAdapter? = null

    /**
     * Emits once per tap on the info menu item and reaches the view model as infoClickSubject; a
     * PublishSubject does not replay taps made before the view model subscribes.
     */
    private val infoClicks: Subject<Unit> = PublishSubject()

    /**
     * Carries each focus change of etOtherValue into the view model as otherValueChecked: true
     * when focus is gained, false when it is lost.
     */
    private val otherValueFocus: Subject<Boolean> = PublishSubject()

    override fun onBecomeActive() {
        // With no view model nothing is subscribed; errors, alerts, nextStep and status all end in
        // the same alert dialog.
        viewModel?.viewState?.let { viewState ->
            viewState.errors.subscribeBy(onNext = { errorType ->
                showAlertDialog(errorType)
            }).disposedBy(compositeDisposable)

            viewState.alerts.subscribeBy(onNext = { errorType ->
                showAlertDialog(errorType)
            }).disposedBy(compositeDisposable)

            viewState.isVisible.subscribeBy(onNext = { visible ->
                val view: View = requireBinding().includeLoadingOverlay.flLoadingOverlay
                view.renderVisibility(visible)
            }).disposedBy(compositeDisposable)

            viewState.amountPair.subscribeBy(onNext = { (title, subtitle) ->
                requireBinding().run {
                    tvToolbarTopUpTitle.text = title
                    tvToolbarTopUpSubTitle.text = subtitle
                }
            }).disposedBy(compositeDisposable)

            viewState.nextStep.subscribeBy(onNext = { errorType ->
                showAlertDialog(errorType)
            }).disposedBy(compositeDisposable)

            viewState.topUpValues.subscribeBy(onNext = { topUpValues: List<SelectableObject<FeatureTopUp.TopUpValue>> ->
                topUpAdapter?.updateItems(topUpValues)
            }).disposedBy(compositeDisposable)

            // One flag drives the whole other-value row: the checkbox state, the visibility of the
            // input layout and field, and the label's checked or unchecked text style.
            viewState.isBusy.subscribeBy(onNext = { isBusy ->
                requireBinding().run {
                    cbOtherValue.isChecked = isBusy
                    clInputOtherValueLayout.toggleVisibility(isBusy)
                    tiOtherValue.renderVisibility(isBusy)
                    TextViewCompat.setTextAppearance(tvOtherValueDisplayText, if (isBusy) R.style.CheckBoxCheckedText else R.style.CheckBoxUncheckedText)
                }

            }).disposedBy(compositeDisposable)

            viewState.paymentMethods.subscribeBy(onNext = { paymentMethods: List<SelectableObject<FeaturePayment.PaymentMethod>> ->
                paymentMethodAdapter?.updateItems(paymentMethods)
            }).disposedBy(compositeDisposable)

            viewState.success.subscribeBy(onNext = {
                // Disables the toolbar's scrollable behaviour
                val scrollView: View? = requireBinding().nsvTopUp
                val toolbar = requireBinding().toolbarTopUp
                scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(ToolbarLayoutListener(scrollView, toolbar))

            }).disposedBy(compositeDisposable)

            viewState.minimumText.subscribeBy(onNext = { minimum ->
                requireBinding().etOtherValue.hint = minimum
            }).disposedBy(compositeDisposable)

            // Shows the currency label and, in step with it, widens the field's left padding from
            // margin_m to margin_xxxxxxl; top, right and bottom padding are the same in both
            // cases.
            viewState.isEnabled.subscribeBy(onNext = { isActive ->
                requireBinding().tvOtherValueCurrency.renderVisibility(isActive)
                requireBinding().etOtherValue.setPadding(if (isActive)
                    resources.getDimensionPixelSize(R.dimen.margin_xxxxxxl)
                else
                    resources.getDimensionPixelSize(R.dimen.margin_m),
                        resources.getDimensionPixelSize(R.dimen.margin_xs),
                        resources.getDimensionPixelSize(R.dimen.margin_m),
                        resources.getDimensionPixelSize(R.dimen.margin_xs))
            }).disposedBy(compositeDisposable)

            viewState.status.subscribeBy(onNext = { errorType ->
                showAlertDialog(errorType)
            }).disposedBy(compositeDisposable)

            // setText also runs the field's InputFilters with an empty destination, so a value
            // that DecimalInputFilter rejects is not shown as given.
            viewState.error.subscribeBy(onNext = {
                requireBinding().etOtherValue.setText(it)

            }).disposedBy(compositeDisposable)

            // If the field did not have focus already, this fires the focus listener from
            // onSetupViews, which shows the keyboard and emits true on otherValueFocus.
            viewState.retry.subscribeBy(onNext = {
                requireBinding().etOtherValue.requestFocus()
            }).disposedBy(compositeDisposable)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentTopupBinding.inflate(inflater, parent, false)

    override fun onSetupBindings() {
        // The ViewEvent streams are built once, from the current binding and adapters; if the
        // adapters are still null, selectedValues and selectedPayment fall back to
        // observableOfNever and no selection reaches the view model.
        viewModel?.observeInput(object : TopUpViewModel.ViewEvent {
            // A timeout is reported the same way as a tap on the toolbar back button.
            override val backClicks: Observable<Unit> =
                    merge(observeTimeout().map { Unit }, binding!!.ibToolbarTopUpBack.interactionsSingle())

            override val visibleState: Observable<Unit> = observeResumed()

            override val infoClickSubject = infoClicks

            // Each tap clears the field's focus first; clearOtherValueFocus returns Unit, so the
            // stream still emits Unit.
            override val topUpClicks = binding!!.btnTopUp.interactionsSingle().map { clearOtherValueFocus() }

            // Only adapter events whose event string is "click" pass, and their payload is cast to
            // the selectable top-up value.
            override val selectedValues: Observable<SelectableObject<FeatureTopUp.TopUpValue>> = topUpAdapter?.eventSource?.let {
                it.filter { event -> event.event == "click" }
                        .map { event -> event.payload as SelectableObject<FeatureTopUp.TopUpValue> }
            } ?: observableOfNever()

            override val selectedPayment: Observable<SelectableObject<FeaturePayment.PaymentMethod>> = paymentMethodAdapter?.eventSource?.let {
                it.filter { event -> event.event == "click" }
                        .map { event ->
                            clearOtherValueFocus()
                            event.payload as SelectableObject<FeaturePayment.PaymentMethod>
                        }
            } ?: observableOfNever()

            override val otherValueClicks = binding!!.clOtherValue.interactionsSingle()
            // skipInitialValue leaves out the text present at subscription, so only later edits,
            // as strings, reach the view model.
            override val otherValueText = binding!!.etOtherValue.run { textChanges().skipInitialValue().map { it.toString() } }

            override val otherValueChecked = otherValueFocus

            // Clicks on any dialog button, merged in errorEvents.
            override val loadingFlags: Observable<ErrorType> = errorEvents

            override val toastEvents = observeResumed()

            override val navigationEvents = observeDeepLinks()

        })?.disposedBy(compositeDisposable)
    }

    override fun onSetupViews() {
        requireBinding().run {
            tvTopUpValueTitle.text = localize("TOP_UP_VALUE_TITLE")
            tvOtherValueDisplayText.text = localize("TOP_UP_OTHER_VALUE")

            tvOtherValueCurrency.text = localize("RM")
            tvPaymentMethodTitle.text = localize("PAYMENT_METHOD_TITLE")
            btnTopUp.text = localize("TOP_UP_BUTTON")

            // Change animations are off on both lists; the casts require each RecyclerView's item
            // animator to be a SimpleItemAnimator, or a ClassCastException is thrown.
            topUpAdapter = TopUpAdapter(emptyList(), context, this@TopUpFragment.localizer).also { (rvTopUpValues.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false }
            rvTopUpValues.adapter = topUpAdapter

            paymentMethodAdapter = PaymentMethodAdapter(emptyList(), context).also { (rvPaymentMethods.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false }
            rvPaymentMethods.adapter = paymentMethodAdapter

            toolbarTopUp.setOnMenuItemClickListener(object : androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    // Only action_info is consumed: it clears the field's focus, then emits on
                    // infoClicks. Any other item, or a null one, returns false.
                    return when (item?.itemId) {
                        R.id.action_info -> {
                            clearOtherValueFocus()
                            infoClicks.onNext(Unit)
                            true
                        }
                        else -> false
                    }
                }
            })

            etOtherValue.let {
                // On gain the keyboard is shown with SHOW_FORCED. On loss it is hidden using the
                // field's window token, and this step is skipped once the binding is gone.
                it.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    otherValueFocus.onNext(hasFocus)
                    val softKeyboard: InputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (hasFocus) {
                        softKeyboard.showSoftInput(it, InputMethodManager.SHOW_FORCED)
                    } else {
                        binding?.etOtherValue?.let { editText ->
                            softKeyboard.hideSoftInputFromWindow(editText.windowToken, 0)
                        }
                    }
                }

                // At most 4 digits without a point, 2 digits after it, and a value of no more than
                // 9999.99.
                it.filters = arrayOf(DecimalInputFilter(4, 2, 9999.99))
            }

            // Tapping the bottom bar takes focus off the amount field, and its focus listener then
            // hides the keyboard.
            clTopUpBottomBar.setOnClickListener {
                clearOtherValueFocus()
            }
        }

        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner, ToolbarFocusListener(this))
    }

    /**
     * The adapters are dropped with the view; the ?. calls in onBecomeActive skip list updates
     * until onSetupViews creates new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        topUpAdapter = null
        paymentMethodAdapter = null
    }

    /**
     * Throws NullPointerException when no binding exists, for example from a subscription that
     * runs after the view is gone.
     */
    fun requireBinding(): FragmentTopupBinding = binding!!

    fun clearOtherValueFocus() = requireBinding().etOtherValue.clearFocus()

    /** Subscriptions of the current start, disposed on stop. */
    private val compositeDisposable: DisposeBag?
        get() = disposeBag

    /** The buttons of the page's dialogs. */
    private val errorEvents: Observable<ErrorType>
        get() = merge(positiveClicks, negativeClicks, neutralClicks)

    /**
     * Deep links come straight from rootState and reach the view model as navigationEvents.
     */
    private fun observeDeepLinks(): Observable<DeepLink> = rootState

    // Rejects input that exceeds the maximum value or has too many digits before or after the decimal point
    class DecimalInputFilter: InputFilter {
        /**
         * digitsBeforeZero caps the length of an amount with no point, digitsAfterZero the digits
         * after the point, and maximumValue the parsed value.
         */
        private val digitsBeforeZero: Int
        private val digitsAfterZero: Int
        private val maximumValue: Double

        /**
         * Strips every character outside digits, the point, '?' and '!' before parsing.
         */
        private val regex = Regex("[^0-9?!\\.]")

        constructor(digitsBeforeZero: Int, digitsAfterZero: Int, max: Double) {
            this.digitsBeforeZero = digitsBeforeZero
            this.digitsAfterZero = digitsAfterZero
            this.maximumValue = max
        }


        // Returning null keeps the edit as typed and returning "" drops it. Text typed or pasted
        // into an empty field is checked on its own.
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // The candidate is the text the field would hold after the edit. Example: with dest
            // "12.5", typing "3" at offset 4 gives "12.53".
            val digitText = if (dest.toString().isNotEmpty()) {
                if (source.toString().isEmpty()) {
                    val builder = StringBuilder(dest)
                    try {
                        // A deletion is checked by removing the range from dstart to dend. An
                        // out-of-range index is caught and the existing text is checked unchanged.
                        builder.delete(dstart, dend)
                    } catch (e: StringIndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                    builder.toString()
                } else {
                    // An insertion is checked by replacing dstart to dend with source in the current text.
                    StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
                }
            } else {
                source.subSequence(start, end).toString()
            }

            val new_text = digitText.replace(regex, "")
            // An edit that empties the field is accepted. Text made only of stripped characters is
            // not empty here, so it goes on to parsing and is rejected there.
            if (digitText.isEmpty()) {
                return null
            }
            // Text that still does not parse is refused; for example, a lone "." typed into an
            // empty field.
            val value = try {
                new_text.toDouble()
            } catch (nfe: NumberFormatException) {
                return ""
            }
            // Example with the 9999.99 limit: deleting the point from "1234.5" gives "12345",
            // which is above the limit, so the deletion is refused.
            if (value > maximumValue) {
                return ""
            }
            return if (new_text.contains(".")) {
                val index = new_text.indexOf(".")
                // The substring runs from the point to the second-last character, so its length
                // equals the number of digits after the point: "12.34" gives ".3", length 2,
                // accepted; "12.345" gives length 3, rejected; "12." gives length 0, accepted.
                if (new_text.substring(index, new_text.length - 1).length <= digitsAfterZero) null else ""
            } else {
                // With no point only the digit count is checked: "9999" passes, and "10000" has 5
                // digits and is rejected.
                if (new_text.length <= digitsBeforeZero) null else ""
            }
        }
    }
}
