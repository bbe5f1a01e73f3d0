/*
 * Abstract view model for a content detail page. Subclasses supply loadDetail, showDetail and
 * getDefaultTitle. handleOnUiReady wires the view's event streams into stateFlow and starts the
 * entitlement fetch. emitDetail zips the loaded detail with the cached config and hands the result
 * to DetailLoadedHandler, or an error to DetailErrorHandler. The behavior subjects below carry
 * that result to the view through actions. The entitlement is read when a load completes, so a
 * load that finishes before the entitlement arrives sees null, and the purchase check treats the
 * content as not owned.
 */
package app.detail.page

import app.analytics2.DetailTrackingListener
import app.base.BaseViewModel
import app.localization2.Localizer
import app.model.ContentDetail
import app.model.ErrorType
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import offers.model.OffersFooter
import app.repository.AuthRepository
import app.repository.ContentService
import app.repository.SettingsRepository
import app.repository.WalletRepository
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.Offer
import app.rx.bindTo
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.observable.zip
import com.badoo.reaktive.subject.replay.ReplaySubject
import com.badoo.reaktive.observable.Observable
import app.detail.page.DetailResultMapper as DetailActionStateMapper
import app.detail.page.DetailPageView.DetailState
import app.detail.page.DetailPageView.DetailActionStreams
import app.detail.page.DetailPageView.DetailObjectStreams

abstract class DetailViewModel(
    val id: String,
    val swimLaneTitle: String,
    val selectedOfferId: String?,
    val skipRecord: Boolean?,
    val analyticsService: DetailTrackingListener,
    val contentRepository: ContentService,
    val configRepository: SettingsRepository,
    val authenticationRepository: AuthRepository,
    val purchaseRepository: WalletRepository,
    val localizationService: Localizer
) : BaseViewModel(), DetailPageView {

  /**
   * A buffer of one replays only the latest state to each new subscriber.
   */
  val stateFlow = ReplaySubject<DetailState>(1)

  init {
    // Created but never kept
    PublishSubject<ErrorType>()
  }

  /**
   * A null detailFlow value means nothing has loaded yet; the pageStarts filter depends on this.
   */
  val loadingFlag = BehaviorSubject(false)
  val detailFlow = BehaviorSubject<ContentDetail?>(null)
  /**
   * Publish subjects keep no value, so an error emitted before the view subscribes is not seen.
   */
  val errorFlow = PublishSubject<ErrorType>()
  val secondaryErrorFlow = PublishSubject<ErrorType>()

  /**
   * These flags stay false until DetailLoadedHandler sets them after a load.
   */
  val purchasable = BehaviorSubject(false)
  val hasPromotionalContents = BehaviorSubject(false)
  val hasChannels = BehaviorSubject(false)
  /**
   * Starts as an empty OffersFooter; recordDetail reads the ctaButtonText of its current value.
   */
  val offerFooterFlow =
    BehaviorSubject(OffersFooter())
  val hasCast = BehaviorSubject(false)
  val hasLanguage = BehaviorSubject(false)
  val hasSubtitles = BehaviorSubject(false)
  val hasDuration = BehaviorSubject(false)

  /**
   * Starts as false; once it is true, further changes are rejected.
   */
  var isStartScreenAnalyticsRecorded: Boolean by ObservableFlag(false)

  /**
   * Written from the entitlement subscription on ioScheduler and read by DetailLoadedHandler
   * during a load.
   */
  var entitlement: Entitlement? = null

  override val state: Observable<DetailState> = stateFlow

  // A new set of streams on every access; the title is resolved when it is built
  override val actions: DetailActionStreams
    get() = object : DetailActionStreams {
        // A blank swimLaneTitle, such as "" or "  ", falls back to getDefaultTitle(), evaluated
        // once for each actions access.
        private val titleText: Observable<String> =
            observableOf(if (swimLaneTitle.isNotBlank()) swimLaneTitle else getDefaultTitle())

        override fun isLoading(): Observable<Boolean> = loadingFlag

        override fun secondaryErrors(): Observable<ErrorType> = secondaryErrorFlow

        override fun errors(): Observable<ErrorType> = errorFlow

        override fun title(): Observable<String> = titleText

        override fun detail(): Observable<ContentDetail?> = detailFlow

        override fun showDuration(): Observable<Boolean> = hasDuration

        override fun showLanguage(): Observable<Boolean> = hasLanguage

        override fun showPromotionalContents(): Observable<Boolean> = hasPromotionalContents

        override fun showCast(): Observable<Boolean> = hasCast

        override fun canPurchase(): Observable<Boolean> = purchasable

        override fun showSubtitles(): Observable<Boolean> = hasSubtitles

        override fun showChannels(): Observable<Boolean> = hasChannels

        override fun offersFooter(): Observable<OffersFooter> = offerFooterFlow
      }

  /**
   * Installs a new composite and returns it. The caller owns it, and disposing it ends every
   * subscription added here, including loads started later from page starts or retries.
   */
  override fun handleOnUiReady(loadEvent: DetailObjectStreams): Disposable {
    eventSink = CompositeDisposable()
    // Only navigable or payment deep links pass, and each becomes a Loading state.
    eventSink.add(
            loadEvent
                .deepLinks()
                .filter(IsPurchasableFilter)
                .map(EmptyResultFunction)
                .bindTo(stateFlow))

    // Loads the detail when the page starts and nothing has been loaded yet
    eventSink.add(loadEvent
                    .pageStarts()
                    .filter { detailFlow.value == null }
                    .subscribe {
                      // Loading is set before the load starts; DetailLoadedHandler sets it back to
                      // false.
                      loadingFlag.onNext(true)
                      // Added to the same composite, so disposing the returned sink also cancels a
                      // load in progress.
                      eventSink.add(emitDetail())
                    })

    // Each reset event puts the page back into the Loading state.
    eventSink.add(
            loadEvent
                .resetEvents()
                .map(IdleResultFunction)
                .bindTo(stateFlow))

    // Maps the current detail, which may still be null, through DetailResultMapper at click time.
    eventSink.add(
            loadEvent
                .actionClicks()
                .flatMap { observableOf(detailFlow.value).map(DetailActionStateMapper(this)) }
                .bindTo(stateFlow))

    // Reloads the detail; the load subscription is added to the sink
    eventSink.add(loadEvent
                    .errorRetries()
                    .subscribe {
                      // Unlike a page start, a retry neither checks detailFlow nor sets
                      // loadingFlag before loading.
                      eventSink.add(emitDetail())
                    })

    // Dismissing an error puts the page back into the Loading state.
    eventSink.add(
            loadEvent
                .errorDismissals()
                .map(IdleEventFunction)
                .bindTo(stateFlow))

    // Promotions with a blank sfvId are dropped. The dialog title is the loaded detail's title, or
    // null if nothing has loaded yet.
    eventSink.add(
            loadEvent
                .promotionalContentClicks()
                .filter(HasPromoTitleFilter)
                .map { promo ->
                  DetailState.ShowSfvDialog(
                      promo.sfvId,
                      promo.imageUrl,
                      detailFlow.value?.getTitle())
                }
                .bindTo(stateFlow))

    // Keeps the first element of each emitted pair; a null pair resets entitlement to null.
    eventSink.add(purchaseRepository
                    .getEntitlement()
                    .subscribeOn(ioScheduler)
                    .observeOn(ioScheduler)
                    .subscribe { pair ->
                      entitlement = pair?.first
                    })
    return eventSink
  }

  /**
   * Only the emissions that zip can pair with a config emission reach DetailLoadedHandler.
   */
  abstract fun loadDetail(id: String): Observable<ContentDetail>

  /**
   * Called by DetailLoadedHandler before any flag or footer is updated.
   */
  abstract fun showDetail(detail: ContentDetail?)

  /**
   * Passed into DetailState.ShowPaymentMethod; subclasses override it to report an analytics
   * source.
   */
  open fun hasAnalyticsSource(): Boolean {
    return false
  }

  abstract fun getDefaultTitle(): String

  /**
   * zip pairs the nth detail with the nth config, so a config source that emits nothing produces
   * no result. Work runs on ioScheduler, and results and errors arrive on loadingScheduler.
   */
  private fun emitDetail(): Disposable {
    return zip(loadDetail(id), configRepository.getCachedConfig(), DetailConfigCombiner)
        .subscribeOn(ioScheduler)
        .observeOn(loadingScheduler)
        .subscribe(onError = DetailErrorHandler(this), onNext = DetailLoadedHandler(this))
  }

  /**
   * Needs a non-empty list, because offerList[0] throws on an empty one; DetailLoadedHandler calls
   * it only when offers exist. Example: three offers whose first has originalPrice "30" give the
   * reference "3 " plus the period-variances text, and the price text "starting" plus currency
   * plus "30". Only the first offer's price is used.
   */
  fun buildPeriodVariancesState(offerList: List<Offer>): OffersFooter {
    val currency = localizationService.localize("RM")
    val offerSize = offerList.size
    val offer = offerList[0]
    val startingPrice = if (offer.originalPrice.isNotBlank()) offer.originalPrice else offer.price

    return OffersFooter(
        referenceText = "${offerSize.toString()} ${localizationService.localize("DETAIL_PAGE_PERIOD_VARIANCES")}",
        priceText = "${localizationService.localize("DETAIL_PAGE_PRICE_STARTING_WITH")} $currency$startingPrice",
        ctaButtonText = "${localizationService.localize("DETAIL_PAGE_BUTTON_SELECT_PERIOD_TITLE")}"
    )
  }

  /**
   * With originalPrice "30" and price "25", the reference is currency+"30" and subsequentPriceText
   * is currency+"25". With a blank originalPrice, the reference is currency+"25" and
   * subsequentPriceText is "". In both cases priceText carries the validity line, for example
   * validity 7 gives part one, " 7 ", then part two.
   */
  fun buildOfferState(offer: Offer): OffersFooter {
    val currency = localizationService.localize("RM")
    val reference: String
    val price: String

    if (offer.originalPrice.isNotBlank()) {
      reference = StringBuilder(currency).append(offer.originalPrice).toString()
      price = StringBuilder(currency).append(offer.price).toString()
    } else {
      reference = StringBuilder(currency).append(offer.price).toString()
      price = ""
    }

    val validity =
        StringBuilder()
            .append(localizationService.localize("DETAIL_PAGE_VALIDITY_1"))
            .append(' ')
            .append(offer.validity)
            .append(' ')
            .append(localizationService.localize("DETAIL_PAGE_VALIDITY_2"))
            .toString()

    val buyButtonText = "${localizationService.localize("DETAIL_PAGE_BUTTON_BUY_TITLE")}"

    return OffersFooter(
        referenceText = reference,
        priceText = validity,
        ctaButtonText = buyButtonText,
        subsequentPriceText = price
    )
  }

  /**
   * Uses the footer's current ctaButtonText, so it must run after the footer for this detail has
   * been published.
   */
  open fun recordDetail(njoiDetailObject: ContentDetail) {
    val ctaText = offerFooterFlow.value.ctaButtonText
    analyticsService.onDetailBuyClicked(njoiDetailObject, ctaText, false)
  }

  /** The names the page helpers use for the repositories and streams above. */
  val contentService: ContentService
    get() = contentRepository
  val configService: SettingsRepository
    get() = configRepository
  val offersFooter: BehaviorSubject<OffersFooter>
    get() = offerFooterFlow
  val selectedOffer: String?
    get() = selectedOfferId

  /** Loading of the content, the offers and the footer; an error clears all three. */
  val loadingSink = BehaviorSubject(false)
  val offersLoadingSink = BehaviorSubject(false)
  val footerLoadingSink = BehaviorSubject(false)
  /**
   * These return the same subjects as errorFlow and secondaryErrorFlow, so emissions reach the
   * view's errors() and secondaryErrors().
   */
  val errorTypeSink: PublishSubject<ErrorType>
    get() = errorFlow
  val genericErrorSink: PublishSubject<ErrorType>
    get() = secondaryErrorFlow
}
