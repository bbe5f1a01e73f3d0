/*
 * Declares the contract between a detail page view and its view model. The view hands in a
 * DetailObjectStreams of user events, and the view model answers with DetailActionStreams of
 * display values plus a DetailState stream. Many per-page names are either merged into a few
 * combined event streams or given as aliases of a few base display streams, so each page works
 * with its own names.
 */
package app.detail.page

import app.base.ViewModelMarker
import app.domain.DeepLink
import app.model.ContentDetail
import app.model.ErrorType
import app.model.PromotionalContent
import com.badoo.reaktive.disposable.Disposable
import offers.model.OffersFooter
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableOfEmpty

interface DetailPageView : ViewModelMarker {
    val state: Observable<DetailState>

    /**
     * Only forwards to handleOnUiReady, so an implementer overrides that one method and both entry
     * points behave the same.
     */
    fun bindDetail(objectStreams: DetailObjectStreams): Disposable = handleOnUiReady(objectStreams)

    val actions: DetailActionStreams

    fun handleOnUiReady(loadEvent: DetailObjectStreams): Disposable

    /**
     * The page outputs under the names the promotion page reads: titles, loaded objects, content
     * errors and other errors.
     */
    val output: Output
        get() = actions.let { Output(it.title(), it.detail(), it.errors(), it.secondaryErrors()) }

    /**
     * A fresh Output is built on every read of output, from title(), detail(), errors() and
     * secondaryErrors() of the current actions, in that order.
     */
    class Output(
        val titles: Observable<String>,
        val objects: Observable<ContentDetail?>,
        val errors: Observable<ErrorType>,
        val dialogErrors: Observable<ErrorType>
    )

    /**
     * Loading and Dismissed are singletons. ShowSfvDialog is a plain class, so two instances with
     * equal fields compare unequal. ShowPaymentMethod is a data class and compares by its three
     * fields.
     */
    sealed class DetailState {
        object Loading : DetailState()
        object Dismissed : DetailState()

        class ShowSfvDialog(
            val sfvId: String,
            val title: String?,
            val description: String?
        ) : DetailState()

        /**
         * DetailResultMapper builds this from a non-null detail, the owner's selectedOffer and
         * hasAnalyticsSource(); a null detail becomes Dismissed instead.
         */
        data class ShowPaymentMethod(
            val njoiDetailObject: ContentDetail,
            val selectedOffer: String?,
            val isPurchaseWithPurchase: Boolean
        ) : DetailState()
    }

    /**
     * The combining functions use merge, so a name left at its default adds nothing, while an
     * event fed under two names arrives twice. For example, a click pushed to both backClicks and
     * backClicksStream reaches resetEvents() twice.
     */
    interface DetailObjectStreams {
        /**
         * If rootIsVisible, viewState() and deepLinksStream all keep their defaults, this
         * completes without emitting.
         */
        fun deepLinks(): Observable<DeepLink> = merge(rootIsVisible, viewState(), deepLinksStream)

        /**
         * viewCreated() feeds pageStarts(), backPressed() feeds resetEvents(),
         * promotionalContentClicked() feeds promotionalContentClicks() and errorRetried() feeds
         * errorRetries().
         */
        fun viewCreated(): Observable<Unit> = observableOfEmpty()

        fun backPressed(): Observable<Unit> = observableOfEmpty()

        fun promotionalContentClicked(): Observable<PromotionalContent> = observableOfEmpty()

        /**
         * This and errorDismissed() default to null rather than an empty stream; actionClicks()
         * and errorDismissals() replace a null with an empty stream before merging.
         */
        fun buyClicked(): Observable<Unit>? = null

        fun errorDismissed(): Observable<ErrorType>? = null

        fun errorRetried(): Observable<ErrorType> = observableOfEmpty()

        // The names the detail pages supply their streams under; each has a default, so a page
        // supplies only its own set. The view model reads them through the functions below.

        /** Back clicks and back-press timeouts of the bundle and package pages. */
        val loadContent: Observable<Unit> get() = observableOfEmpty()
        /** Deep links arriving while the page is shown. */
        val rootIsVisible: Observable<DeepLink> get() = observableOfEmpty()
        /**
         * negativeClick feeds errorDismissals(), positiveClick feeds errorRetries(), buyNowClick
         * feeds actionClicks() and promotionalContent feeds promotionalContentClicks().
         */
        val negativeClick: Observable<ErrorType> get() = observableOfEmpty()
        val positiveClick: Observable<ErrorType> get() = observableOfEmpty()
        val buyNowClick: Observable<Unit> get() = observableOfEmpty()
        /** Starts of the bundle and package pages. */
        val deepLink: Observable<Unit> get() = observableOfEmpty()
        val promotionalContent: Observable<PromotionalContent> get() = observableOfEmpty()

        /**
         * backClicks goes to resetEvents(); purchaseClicks and offerItemClicks go to
         * actionClicks(); dataErrors goes to errorRetries(); loadErrors goes to errorDismissals();
         * resumed goes to pageStarts(); offersClicks goes to promotionalContentClicks().
         */
        val backClicks: Observable<Unit> get() = observableOfEmpty()
        val purchaseClicks: Observable<Unit> get() = observableOfEmpty()
        val dataErrors: Observable<ErrorType> get() = observableOfEmpty()
        val loadErrors: Observable<ErrorType> get() = observableOfEmpty()
        val resumed: Observable<Unit> get() = observableOfEmpty()
        val offerItemClicks: Observable<Unit> get() = observableOfEmpty()
        val offersClicks: Observable<PromotionalContent> get() = observableOfEmpty()

        /**
         * viewState() joins deepLinks(). The function backClicks() is a separate member from the
         * property of that name, and both it and closeClicks() join resetEvents(). resumes() joins
         * pageStarts(), and the dialog click functions join errorRetries() and errorDismissals().
         */
        fun viewState(): Observable<DeepLink> = observableOfEmpty()
        fun backClicks(): Observable<Unit> = observableOfEmpty()
        fun resumes(): Observable<Unit> = observableOfEmpty()
        fun promotionalContentClicks(): Observable<PromotionalContent> =
            merge(promotionalContent, offersClicks, promotionalsStream, promotionalContentClicked())
        fun closeClicks(): Observable<Unit> = observableOfEmpty()
        fun dialogPositiveClicks(): Observable<ErrorType> = observableOfEmpty()
        fun dialogNegativeClicks(): Observable<ErrorType> = observableOfEmpty()

        // The movie page's names.
        val backClicksStream: Observable<Unit> get() = observableOfEmpty()
        /**
         * Each stream joins the combined stream of its kind: purchases go to actionClicks(),
         * positive and negative clicks to errorRetries() and errorDismissals(), resumes to
         * pageStarts(), deep links to deepLinks(), and promotionals to promotionalContentClicks().
         */
        val purchaseClicksStream: Observable<Unit> get() = observableOfEmpty()
        val positiveClicksStream: Observable<ErrorType> get() = observableOfEmpty()
        val negativeClicksStream: Observable<ErrorType> get() = observableOfEmpty()
        val resumesStream: Observable<Unit> get() = observableOfEmpty()
        val deepLinksStream: Observable<DeepLink> get() = observableOfEmpty()
        val promotionalsStream: Observable<PromotionalContent> get() = observableOfEmpty()

        /** Page starts: the page loads its detail on the first one. */
        fun pageStarts(): Observable<Unit> = merge(deepLink, resumed, resumes(), resumesStream, viewCreated())

        /** Back and close: the page is dismissed. */
        fun resetEvents(): Observable<Unit> = merge(loadContent, backClicks, backClicks(), backClicksStream, closeClicks(), backPressed())

        /** Buy clicks: the purchase flow opens. */
        fun actionClicks(): Observable<Unit> =
            merge(buyNowClick, purchaseClicks, purchaseClicksStream, offerItemClicks, buyClicked() ?: observableOfEmpty())

        /** Positive dialog buttons retry the load. */
        fun errorRetries(): Observable<ErrorType> =
            merge(positiveClick, dataErrors, positiveClicksStream, dialogPositiveClicks(), errorRetried())

        /** Negative dialog buttons dismiss the page. */
        fun errorDismissals(): Observable<ErrorType> =
            merge(negativeClick, loadErrors, negativeClicksStream, dialogNegativeClicks(), errorDismissed() ?: observableOfEmpty())
    }

    /**
     * An implementer must supply isLoading(), title(), offersFooter() and the ten functions under
     * the next comment. Every other member is an alias of one of these thirteen. Overriding
     * canPurchase() alone therefore changes the buy button, offers, footer and bottom bar values
     * together.
     */
    interface DetailActionStreams {
        fun isLoading(): Observable<Boolean>

        fun errorType(): Observable<ErrorType> = errors()

        fun genericError(): Observable<ErrorType> = secondaryErrors()

        fun title(): Observable<String>

        /**
         * notNull drops null emissions: if detail() emits A, null, B, this emits A then B, while
         * loadedDetail and contentDetail() pass the null through.
         */
        fun detailObject(): Observable<ContentDetail> = detail().notNull()

        /**
         * The offers, footer and content loading flags all default to isLoading(), so unless
         * overridden they emit the same values.
         */
        fun isOffersLoading(): Observable<Boolean> = isLoading()

        fun isFooterLoading(): Observable<Boolean> = isLoading()

        fun isContentLoading(): Observable<Boolean> = isLoading()

        fun isBuyButtonVisible(): Observable<Boolean> = canPurchase()

        fun isOffersVisible(): Observable<Boolean> = canPurchase()

        fun isFooterVisible(): Observable<Boolean> = canPurchase()

        fun isPromotionVisible(): Observable<Boolean> = showPromotionalContents()

        fun offersFooter(): Observable<OffersFooter>

        // What the view model supplies.
        fun secondaryErrors(): Observable<ErrorType>
        fun errors(): Observable<ErrorType>
        fun detail(): Observable<ContentDetail?>
        fun showDuration(): Observable<Boolean>
        fun showLanguage(): Observable<Boolean>
        fun showPromotionalContents(): Observable<Boolean>
        fun showCast(): Observable<Boolean>
        fun canPurchase(): Observable<Boolean>
        fun showSubtitles(): Observable<Boolean>
        fun showChannels(): Observable<Boolean>

        // The names the detail pages read.
        val loadedDetail: Observable<ContentDetail?> get() = detail()
        val loadedPurchaseStatus: Observable<OffersFooter> get() = offersFooter()
        /**
         * This property shares its name with the function title(); the getter calls the function,
         * not itself.
         */
        val title: Observable<String> get() = title()
        val processing: Observable<Boolean> get() = isLoading()
        /** The bottom bar with the offer and the buy button. */
        val setupVisibility: Observable<Boolean> get() = canPurchase()
        /** The included channels. */
        val setupRootVisibility: Observable<Boolean> get() = showChannels()
        /** The promotional contents. */
        val footerVisibility: Observable<Boolean> get() = showPromotionalContents()
        val birWelcomeAlert: Observable<ErrorType> get() = errors()
        val paymentError: Observable<ErrorType> get() = secondaryErrors()

        /**
         * These and the next group are further aliases, each returning its base stream unchanged,
         * so either name gives the same values.
         */
        fun contentDetail(): Observable<ContentDetail?> = detail()
        fun dataErrors(): Observable<ErrorType> = errors()
        fun loadErrors(): Observable<ErrorType> = secondaryErrors()
        fun offersVisible(): Observable<Boolean> = canPurchase()
        fun promoVisible(): Observable<Boolean> = showPromotionalContents()

        fun loading(): Observable<Boolean> = isLoading()
        fun loadError(): Observable<ErrorType> = errors()
        fun actionError(): Observable<ErrorType> = secondaryErrors()
        fun pricing(): Observable<OffersFooter> = offersFooter()
        fun bottomBarVisibility(): Observable<Boolean> = canPurchase()
        fun actorsVisibility(): Observable<Boolean> = showCast()
        fun languageVisibility(): Observable<Boolean> = showLanguage()
        fun subtitlesVisibility(): Observable<Boolean> = showSubtitles()
        fun durationVisibility(): Observable<Boolean> = showDuration()
    }
}
