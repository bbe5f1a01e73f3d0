/*
 * Builds the smart-card login screen and connects it to a SmartCardContract view model.
 * onSetupViews fills in localized texts. It sends each edit of the number field into numberChanges
 * and each allowed done action into doneActions, and it builds the terms text with its two link
 * spans. onSetupBindings gives the view model a QuadaTra.ViewEvent built from those subjects, the
 * login button's clicks, the resume and timeout streams and the two link relays. onBecomeActive
 * renders the view model's outputs on the main thread: loading, the button's enabled state, the
 * inline error and alert events. Every subscription is added to disposeBag.
 */
package app.quadatra

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import app.auth.presenter.SmartCardContract
import app.coordinator.BaseFragment
import app.extensions.setVisible
import app.rx.mapWith
import app.rx.subscribeBy
import app.ui.binding.clicks
import app.util.addTo
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observable
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.scheduler.mainScheduler
import com.badoo.reaktive.subject.publish.PublishSubject
import com.jakewharton.rxrelay3.PublishRelay
import my.com.fendavel.melneza.databinding.FragmentQuadaTraBinding

/**
 * The smart-card login screen: the number field, the login button (enabled for a complete number),
 * the error text under the field, and the terms and privacy links (TermsLinkSpan, PrivacyLinkSpan).
 */
class QuadaTraFragment : BaseFragment<SmartCardContract, ViewBinding>() {

    /** Taps on the privacy policy link. */
    val nextClickSignal: PublishRelay<Unit> = PublishRelay.create()

    /** Taps on the terms and conditions link. */
    val nextDisabledClickSignal: PublishRelay<Unit> = PublishRelay.create()

    /**
     * The field's TextWatcher pushes here after every edit, and a cleared field emits the empty
     * string. PublishSubject keeps no value, so a subscriber sees only edits made after it
     * subscribes.
     */
    private val numberChanges: PublishSubject<String> = PublishSubject()
    /**
     * Pushed only when the keyboard's done action fires while the login button is enabled, so the
     * done key cannot submit a number the button would refuse.
     */
    private val doneActions: PublishSubject<Unit> = PublishSubject()

    /**
     * attachToRoot is false, so inflate returns the view without adding it to parent.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        FragmentQuadaTraBinding.inflate(inflater, parent, false)

    /** The binding while the view exists. */
    fun viewBinding(): ViewBinding? = binding

    override fun onSetupViews() {
        // The cast throws if binding is not set when this runs.
        val binding = binding as FragmentQuadaTraBinding
        binding.tvSmartCardTitle.text = localize("SMARTCARD")
        binding.etSmartCard.hint = localize("SMARTCARD")
        binding.btnSmartCardLogin.text = getString(my.com.fendavel.melneza.R.string.h2_smart_card_login)
        binding.etSmartCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                numberChanges.onNext(s?.toString().orEmpty())
            }
        })
        // Returning false leaves the action unconsumed, so the field's default done handling still
        // runs after the keyboard is hidden.
        binding.etSmartCard.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.btnSmartCardLogin.isEnabled) {
                // The focus is cleared and the keyboard hidden before the login request goes out.
                handleFocusChange(view, false)
                doneActions.onNext(Unit)
            }
            false
        }
        // Any loss of focus, for example moving to another view, hides the keyboard too. Gaining
        // focus does nothing.
        binding.etSmartCard.setOnFocusChangeListener { view, hasFocus -> handleFocusChange(view, hasFocus) }

        // "<1> <2> <3>": the terms link on part 2, the privacy link on part 3.
        val terms = SpannableStringBuilder(localize("ENTER_SMART_CARD_TERMS_AND_CONDITIONS_1")).append(" ")
        // The span offsets come from the builder's length before and after each append, so they
        // cover exactly parts 2 and 3 whatever their localized lengths. For example, if part 1 is
        // "By", the builder holds "By " with length 3, so the terms span starts at 3.
        val termsStart = terms.length
        terms.append(localize("ENTER_SMART_CARD_TERMS_AND_CONDITIONS_2"))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from stretching over the space and part 3
        // appended right after it.
        terms.setSpan(TermsLinkSpan(this), termsStart, terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        terms.append(" ")
        val privacyStart = terms.length
        terms.append(localize("ENTER_SMART_CARD_TERMS_AND_CONDITIONS_3"))
        terms.setSpan(PrivacyLinkSpan(this), privacyStart, terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvSmartCardTerms.text = terms
        // LinkMovementMethod routes taps on the text to the clickable spans inside it.
        binding.tvSmartCardTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onSetupBindings() {
        // If no view model is set, nothing is bound and the view model receives no inputs.
        val viewModel = viewModel as SmartCardContract? ?: return
        val binding = binding as FragmentQuadaTraBinding
        // The same stream object is handed to both submitClicks and confirmClicks.
        val loginClicks = binding.btnSmartCardLogin.clicks()

        viewModel.handleViewEvent(object : QuadaTra.ViewEvent {
            override val submitClicks: Observable<Unit> = loginClicks
            override val confirmClicks: Observable<Unit> = loginClicks
            override val confirmEnabled: Observable<Unit> = doneActions
            override val screenShown: Observable<Unit> = observeResumed()
            override val numberChanges: Observable<String> = this@QuadaTraFragment.numberChanges
            // The terms link feeds primaryUrlRequests and the privacy link feeds
            // secondaryUrlRequests. Swapping these relays would open the wrong document.
            override val primaryUrlRequests: Observable<Unit> = nextDisabledClickSignal.toObservable()
            override val secondaryUrlRequests: Observable<Unit> = nextClickSignal.toObservable()
            // The lambda discards each Long tick and yields Unit, which is what backClicks
            // carries.
            override val backClicks: Observable<Unit> = observeTimeout().mapWith { _: Long -> }
        }).addTo(disposeBag)
    }

    override fun onBecomeActive() {
        val viewModel = viewModel as SmartCardContract? ?: return
        val outputs = viewModel.outputs

        // Each output is observed on mainScheduler because it touches views. The binding is read
        // and null-checked at each emission, so an emission after the view is gone changes
        // nothing.
        outputs.loading.observeOn(mainScheduler)
            .subscribeBy(onError = ::handleOnError, onNext = { (binding as FragmentQuadaTraBinding?)?.pbSmartCardLoading?.setVisible(it) })
            .addTo(disposeBag)

        outputs.submitEnabled.observeOn(mainScheduler)
            .subscribeBy(onError = ::handleOnError, onNext = { (binding as FragmentQuadaTraBinding?)?.btnSmartCardLogin?.isEnabled = it })
            .addTo(disposeBag)

        // The error code is shown as its localized text; null hides the error.
        outputs.errorMessage.observeOn(mainScheduler)
            .subscribeBy(onError = ::handleOnError, onNext = { code ->
                (binding as FragmentQuadaTraBinding?)?.tvSmartCardError?.let {
                    // A null code gives empty text and a hidden view. A non-blank key is shown as
                    // its localized text.
                    it.text = code?.let { key -> localize(key) }.orEmpty()
                    it.setVisible(!code.isNullOrBlank())
                }
            })
            .addTo(disposeBag)

        // Each errorEvent emission opens a dialog through showAlertDialog.
        outputs.errorEvent.observeOn(mainScheduler)
            .subscribeBy(onError = ::handleOnError, onNext = ::showAlertDialog)
            .addTo(disposeBag)
    }

    /** Hides the keyboard when [view] loses focus. */
    fun handleFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            view.clearFocus()
            // The lookup is cast as nullable, so if the service is missing the hide is skipped
            // instead of throwing.
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Bridges an RxJava relay into a Reaktive Observable. Each relay value is forwarded to the
     * emitter, and disposing the Reaktive subscription disposes the relay subscription, so no
     * listener is left on the relay.
     */
    private fun <T : Any> PublishRelay<T>.toObservable(): Observable<T> = observable { emitter ->
        val subscription = subscribe { emitter.onNext(it) }
        emitter.setDisposable(Disposable { subscription.dispose() })
    }
}

/** The fragment's binding, for its link spans. */
val QuadaTraFragment.binding: ViewBinding? get() = viewBinding()
