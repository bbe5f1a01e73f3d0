/*
 * Applies a loaded detail and its disallowed-duplicate list to the view model. It shows the
 * detail, sets the section and purchase flags, and picks the offers footer, then ends loading and
 * publishes the detail. The purchase flag and the footer come from the detail's offers, the
 * entitlement the view model fetched earlier, and selectedOfferId. When recording is not skipped
 * and an offer id was preselected, it finally emits ShowPaymentMethod and records the buy click.
 * That record reads the footer set earlier in this same call, so the footer must be updated first.
 */
package app.detail.page

import app.detail.page.DetailPageView.DetailState

import app.model.AfabDetail
import app.model.ContentDetail
import offers.model.OffersFooter
import my.com.fendavel.melneza.core.data.entity.FeatureDetail

public class DetailLoadedHandler(private val viewModel: DetailViewModel) :
    (Pair<ContentDetail, List<FeatureDetail.DisallowedDuplicatePurchase>>) -> Unit {

  override fun invoke(result: Pair<ContentDetail, List<FeatureDetail.DisallowedDuplicatePurchase>>) {
    val (detail, disallowedPurchases) = result
    with (viewModel) {
      showDetail(detail)
      hasPromotionalContents.onNext(detail.getPromotionalContents().isNotEmpty())
      hasChannels.onNext(detail.getChannels().isNotEmpty())
      // False when entitlement is null, when its packages are null, or when no package matches
      // both the type and the id.
      val matchedEntitlement = entitlement
          ?.run {
            packages?.find {
              it.type == detail.getType() && it.id == detail.getId()
            }
          } != null

      val matchedPurchase = disallowedPurchases.find { it.type == detail.getType() && it.id == detail.getId() } != null

      // Not purchasable without offers, or when already owned and a repeated purchase is disallowed
      val disallowPurchase = detail.getOffers().isEmpty() || (matchedEntitlement && matchedPurchase)
      purchasable.onNext(!disallowPurchase)

      detail.getOffers()
          .run {
            // With no offers the footer subject is left untouched and keeps its previous value.
            // Otherwise, for offers A and B: a selected id "B" gives B's offer footer, an unknown
            // id gives the period-variances footer, and no selection with one offer gives that
            // offer's footer.
            if (this.isNotEmpty()) {
              val offersFooter: OffersFooter
              if (selectedOfferId != null) {
                val offer = find { it.id == selectedOfferId }
                offersFooter = if (offer == null) {
                  buildPeriodVariancesState(this)
                } else {
                  buildOfferState(offer)
                }
              } else {
                offersFooter = if (this.size == 1) {
                  buildOfferState(this[0])
                } else {
                  buildPeriodVariancesState(this)
                }
              }
              offerFooterFlow.onNext(offersFooter)
            }
          }

      // Only AfabDetail sets these four flags; other detail types leave them at their previous
      // values.
      when (detail) {
        is AfabDetail -> {
          hasCast.onNext(detail.cast.isNotEmpty())
          hasLanguage.onNext(detail.language.isNotEmpty())
          hasSubtitles.onNext(detail.subtitleExist)
          hasDuration.onNext(detail.duration > 0)
        }
      }

      loadingFlag.onNext(false)
      detailFlow.onNext(detail)

      // A skipRecord of null counts as false here, so only an explicit true skips this step.
      if (skipRecord != true && detail.getOffers().isNotEmpty()) {
        selectedOfferId
            ?.let {
              stateFlow.onNext(DetailState.ShowPaymentMethod(detail, it, hasAnalyticsSource()))
              recordDetail(detail)
            }
      }
    }
  }
}
