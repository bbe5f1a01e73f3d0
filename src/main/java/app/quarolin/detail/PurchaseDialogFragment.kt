/*
 * Shows a bottom sheet where the user picks a purchase offer and a payment method, and turns
 * view-model results into alert dialogs. createBinding builds the binding, initViews attaches the
 * two adapters, bindObservers pushes view state into the adapters and the loading overlay, and
 * subscribeEvents gives the view model its input streams. Alerts come from the companion's
 * showAlertDialog. Its buttons emit the shown ErrorType into three base-class subjects that
 * subscribeEvents exposes. A new alert dismisses the one showing, and onDestroyView dismisses it
 * too.
 */
package app.quarolin.detail

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.coordinator.BaseBottomSheetFragment
import app.coordinator.BottomSheetCancelListener
import app.coordinator.DiscardStateFunction
import app.coordinator.ResumedStatePredicate
import app.coordinator.TopFragmentCheck
import app.domain.DeepLink
import app.model.ErrorType
import app.model.PurchaseOffer
import offers.model.SelectableObject
import app.promotion.state.PromotionContract
import app.ui.binding2.FragmentPurchaseBinding
import app.ui.binding2.FramePairBinding
import app.ui.binding2.flLoadingOverlay
import app.ui.extensions.clicksThrottled
import app.ui.extensions.isVisibleOrGone
import com.badoo.reaktive.disposable.addTo
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.subject.publish.PublishSubject
import androidx.lifecycle.Lifecycle
import app.localization2.Localizer
import my.com.fendavel.melneza.presentation.screen.root.RootActivity
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfEmpty
import com.badoo.reaktive.observable.observableOfNever
import com.badoo.reaktive.observable.subscribe
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import my.com.fendavel.melneza.core.data.entity.Maintenance
import my.com.fendavel.melneza.presentation.common.adapter.OfferAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.PaymentMethodAdapter
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class PurchaseDialogFragment : BaseBottomSheetFragment<PromotionContract, FragmentPurchaseBinding>() {

    /**
     * Both adapters exist only between initViews and onDestroyView; the view-state subscriptions
     * call them through ?., so items emitted outside that window are dropped.
     */
    private var offerAdapter: OfferAdapter? = null
    private var paymentMethodAdapter: PaymentMethodAdapter? = null

    /**
     * Opens the sheet fully expanded instead of at its peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // Dialogs that are not a BottomSheetDialog are shown unchanged.
            val d = it as? BottomSheetDialog ?: return@setOnShowListener
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The !! throws if the dialog's layout has no design_bottom_sheet frame.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            // Asks for a new layout so the content is measured against the expanded sheet.
            view?.requestLayout()
        }
        return dialog
    }

    override fun bindObservers() {
        // Without a view model nothing is subscribed, and the adapters keep their empty lists.
        val viewState = viewModel?.uiState ?: return
        viewState.promotions
            .subscribe(onNext = { offerAdapter?.updateItems(it) })
            .addTo(compositeDisposable)
        viewState.paymentOptions
            .subscribe(onNext = { paymentMethodAdapter?.updateItems(it) })
            .addTo(compositeDisposable)
        // While processing, the sheet cannot be cancelled and is expanded with its close button,
        // content and background removed, so only the loading overlay shows. A false value makes
        // it cancellable again and hides the overlay, but the removed views stay as they are.
        viewState.processing
            .subscribe(onNext = {
                isCancelable = !it
                if (it) {
                    expandBottomSheet()
                    binding.ibPurchaseDialogCloseDialog.isVisibleOrGone = false
                    binding.llPurchaseContainer.isVisibleOrGone = false
                    binding.clPurchaseRoot.background = null
                }
                binding.includeLoadingLayout.flLoadingOverlay.isVisibleOrGone = it
            })
            .addTo(compositeDisposable)
        // Total and discount values both open an alert; each new value replaces any alert already
        // showing.
        viewState.total.subscribe(onNext = { showAlertDialog(this, it) }).addTo(compositeDisposable)
        viewState.discount.subscribe(onNext = { showAlertDialog(this, it) }).addTo(compositeDisposable)
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): FragmentPurchaseBinding {
        val view = layoutInflater.inflate(R.layout.fragment_purchase, viewGroup, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.btnPurchaseDialogPay
        // Views are looked up in a fixed order, and the first missing one ends the chain before
        // any later lookup.
        val btnPurchaseDialogPay = view.findViewById<TextView>(R.id.btnPurchaseDialogPay)
        if (btnPurchaseDialogPay != null) {
            missingId = R.id.clPurchaseContent
            val clPurchaseContent = view.findViewById<ConstraintLayout>(R.id.clPurchaseContent)
            if (clPurchaseContent != null) {
                // The inflated root must be a ConstraintLayout, otherwise the cast throws
                // ClassCastException; it is passed to the binding twice.
                val constraintLayout = view as ConstraintLayout;
                missingId = R.id.ibPurchaseDialogCloseDialog
                val ibPurchaseDialogCloseDialog = view.findViewById<ImageButton>(R.id.ibPurchaseDialogCloseDialog)
                if (ibPurchaseDialogCloseDialog != null) {
                    missingId = R.id.includeLoadingLayout
                    val includeLoadingLayout = view.findViewById<View>(R.id.includeLoadingLayout)
                    if (includeLoadingLayout != null) {
                        // The included loading layout's root must be a FrameLayout; the same frame
                        // fills both arguments of its binding.
                        val frame = includeLoadingLayout as FrameLayout;
                        val progressList = FramePairBinding(frame, frame)
                        missingId = R.id.llPurchaseContainer
                        val llPurchaseContainer = view.findViewById<LinearLayout>(R.id.llPurchaseContainer)
                        if (llPurchaseContainer != null) {
                            missingId = R.id.rvPurchaseDialogOffers
                            val rvPurchaseDialogOffers = view.findViewById<RecyclerView>(R.id.rvPurchaseDialogOffers)
                            if (rvPurchaseDialogOffers != null) {
                                missingId = R.id.rvPurchaseDialogPaymentMethod
                                val rvPurchaseDialogPaymentMethod = view.findViewById<RecyclerView>(R.id.rvPurchaseDialogPaymentMethod)
                                if (rvPurchaseDialogPaymentMethod != null) {
                                    missingId = R.id.tvPurchaseDialogDurationTitle
                                    val tvPurchaseDialogDurationTitle = view.findViewById<TextView>(R.id.tvPurchaseDialogDurationTitle)
                                    if (tvPurchaseDialogDurationTitle != null) {
                                        missingId = R.id.tvPurchaseDialogPaymentMethodTitle
                                        val tvPurchaseDialogPaymentMethodTitle = view.findViewById<TextView>(R.id.tvPurchaseDialogPaymentMethodTitle)
                                        if (tvPurchaseDialogPaymentMethodTitle != null) {
                                            return FragmentPurchaseBinding(constraintLayout, btnPurchaseDialogPay, clPurchaseContent, constraintLayout, ibPurchaseDialogCloseDialog, progressList, llPurchaseContainer, rvPurchaseDialogOffers, rvPurchaseDialogPaymentMethod, tvPurchaseDialogDurationTitle, tvPurchaseDialogPaymentMethodTitle)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If every view up to rvPurchaseDialogOffers is found but that one is absent, missingId
        // still holds its id, so the message names rvPurchaseDialogOffers by its resource name.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun subscribeEvents() {
        val contract = viewModel ?: return
        // bindView may return null; otherwise its result joins the bag so it is disposed with the
        // other subscriptions.
        val view = contract.bindView(object : PromotionContract.PromotionUiState {
            // Back presses count only while TopFragmentCheck passes for this sheet. They merge
            // with close-button taps and taps outside the sheet into a single stream of Unit.
            override val refreshEvents: Observable<Unit> = merge(
                (rootActivity?.backPressedSubject?.filter(TopFragmentCheck(this@PurchaseDialogFragment)) ?: observableOfEmpty()).map { Unit },
                binding.ibPurchaseDialogCloseDialog.clicksThrottled(),
                contentClicks
            )
            override val backEvents: Observable<Unit> = binding.btnPurchaseDialogPay.clicksThrottled()
            // The adapters are read once, when this object is built, so initViews must run first
            // or the stream never emits. The cast checks only the SelectableObject class; a wrong
            // element type fails later, where the item is used.
            override val promotionItems: Observable<SelectableObject<PurchaseOffer>> = offerAdapter?.eventSource?.map { it.payload as SelectableObject<PurchaseOffer> } ?: observableOfNever()
            override val paymentMethods: Observable<SelectableObject<FeaturePayment.PaymentMethod>> = paymentMethodAdapter?.eventSource?.map { it.payload as SelectableObject<FeaturePayment.PaymentMethod> } ?: observableOfNever()
            override val retryEvents: Observable<Unit> = retryEventSource.filter(ResumedStatePredicate).map(DiscardStateFunction)
            override val summary: Observable<ErrorType> = summaryStateSubject
            // The view model reads the neutral button (direct payment) as the total stream and the negative
            // one (cancel) as the discount stream.
            override val totalAmount: Observable<ErrorType> = discountSubject
            override val discountAmount: Observable<ErrorType> = totalSubject
            // With no root activity, no deep links reach the view model.
            override val versionInfo: Observable<DeepLink> = rootActivity?.deeplinkSubject ?: observableOfEmpty()
        })
        view?.addTo(compositeDisposable)
    }

    override fun initViews() {
        binding.tvPurchaseDialogDurationTitle.text = getLocalizedString("PAYMENT_PAGE_OFFER_OPTIONS")
        binding.tvPurchaseDialogPaymentMethodTitle.text = getLocalizedString("PAYMENT_PAGE_PAYMENT_METHOD")
        binding.btnPurchaseDialogPay.text = getLocalizedString("DETAIL_PAGE_BUTTON_BUY_TITLE")
        offerAdapter = OfferAdapter(emptyList(), requireContext(), stringStore, false)
        (binding.rvPurchaseDialogOffers.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvPurchaseDialogOffers.adapter = offerAdapter
        paymentMethodAdapter = PaymentMethodAdapter(emptyList(), context)
        (binding.rvPurchaseDialogPaymentMethod.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvPurchaseDialogPaymentMethod.adapter = paymentMethodAdapter
    }

    override fun onDestroyView() {
        // The alert is dismissed before super tears down the view, so it is not left on screen
        // over a sheet that no longer has one.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
        offerAdapter = null;
        paymentMethodAdapter = null;
    }

    override fun isFullScreen() = false

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Builds the message from localized text, making every <b>…</b> run bold and colouring the
         * whole message with ad_foreground_color. The buttons the alert gets depend on the
         * ErrorType.
         */
        private fun showAlertDialog(fragment: PurchaseDialogFragment, alertDialogModel: ErrorType) {
            val title = fragment.getLocalizedString(alertDialogModel.title)
            val messageStr = fragment.getLocalizedString(alertDialogModel.message)
            val color = fragment.requireContext().resources.getColor(R.color.ad_foreground_color)
            val boldForegroundColorSpan = ForegroundColorSpan(color)
            val sb = SpannableStringBuilder()
            // Formatting applies only when both tags appear; a message with just one of them is
            // shown as is, tag included.
            if (!messageStr.contains("<b>") || !messageStr.contains("</b>")) {
                sb.append(messageStr)
            } else {
                // The lazy quantifier ends each match at the nearest </b>, and [\s\S] lets a bold
                // run span line breaks.
                val expessionBold = "<b>[\\s\\S]+?<\\/b>"
                val patternBold: Pattern = Pattern.compile(expessionBold)
                val matcherBold: Matcher = patternBold.matcher(messageStr)
                val matches: ArrayList<String> = ArrayList()
                while (matcherBold.find()) {
                    val value = matcherBold.group(0)?.replace("<b>", "")?.replace("</b>", "")
                    matches.add(value ?: "")
                }
                // For "Pay <b>10</b> now <b>today</b>" the matches are 10 and today, and the split
                // gives "Pay ", " now " and "". Appending piece i and then match i rebuilds "Pay
                // 10 now today" with both numbers bold; the last piece has no match and is
                // appended alone.
                messageStr.split(expessionBold.toRegex()).forEachIndexed { index, str ->
                    sb.append(str)
                    if (matches.size > index) sb.append(matches[index], StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // The colour span covers the text after the bold spans are in place, so bold runs are
            // coloured too.
            sb.setSpan(boldForegroundColorSpan, 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.context).setTitle(title).setMessage(sb)
            // Maintenance alerts can be closed with back, which runs BottomSheetCancelListener.
            // All others cannot be cancelled and always get a positive button that emits into
            // summaryStateSubject.
            if (alertDialogModel is Maintenance) {
                builder.setCancelable(true)
                builder.setOnCancelListener(BottomSheetCancelListener(fragment))
            } else {
                builder.setCancelable(false)
                builder.setPositiveButton(fragment.getLocalizedString(alertDialogModel.positiveText)) { dialog: DialogInterface?, which: Int -> fragment.summaryStateSubject.onNext(alertDialogModel) }
            }

            // A blank button text leaves that button off the alert, so its subject never emits for
            // this alert.
            if (alertDialogModel.negativeText.isNotBlank()) builder.setNegativeButton(fragment.getLocalizedString(alertDialogModel.negativeText)) { dialog: DialogInterface?, which: Int -> fragment.totalSubject.onNext(alertDialogModel) }
            if (alertDialogModel.neutralText.isNotBlank()) builder.setNeutralButton(fragment.getLocalizedString(alertDialogModel.neutralText)) { dialog: DialogInterface?, which: Int -> fragment.discountSubject.onNext(alertDialogModel) }
            // Only the last alert is kept in the field, so any alert still showing is dismissed
            // before the field is overwritten.
            if (fragment.alertDialog?.isShowing == true) fragment.alertDialog?.dismiss()
            fragment.alertDialog = builder.create();
            // Taps outside never close the alert, so a non-Maintenance alert closes only through
            // its buttons.
            fragment.alertDialog?.setCanceledOnTouchOutside(false);
            fragment.alertDialog?.show();
        }
    }

    // The names this sheet uses for the base class's members.

    /** Subscriptions of the current start; disposed on stop with the base's bag. */
    private val compositeDisposable: CompositeDisposable
        get() = requireNotNull(disposeBag).disposables

    /**
     * The localizer handed to OfferAdapter.
     */
    private val stringStore: Localizer
        get() = localizer

    /**
     * The JVM name keeps this getter from clashing with the base class's getRootActivity(), which
     * would otherwise share its JVM signature.
     */
    @get:JvmName("rootActivityOrNull")
    private val rootActivity: RootActivity?
        get() = getRootActivity()

    /** Taps outside the sheet close it, like the close button. */
    private val contentClicks: Observable<Unit>
        get() = outsideTouchSubject

    /** The alert's buttons: positive, negative and neutral. */
    private val summaryStateSubject: PublishSubject<ErrorType>
        get() = resultSubject
    /**
     * The negative button emits here, and subscribeEvents passes this subject on as
     * discountAmount.
     */
    private val totalSubject: PublishSubject<ErrorType>
        get() = stateSubject
    /**
     * The neutral button emits here, and subscribeEvents passes this subject on as totalAmount.
     */
    private val discountSubject: PublishSubject<ErrorType>
        get() = eventSubject

    /** The alert this sheet shows; at most one at a time. */
    private var alertDialog: AlertDialog? = null
}

/** The button texts of an alert. */
private val ErrorType.positiveText: String
    get() = positiveCta
/**
 * A blank negative or neutral text means the alert has no such button.
 */
private val ErrorType.negativeText: String
    get() = negativeCta
private val ErrorType.neutralText: String
    get() = neutralCta
