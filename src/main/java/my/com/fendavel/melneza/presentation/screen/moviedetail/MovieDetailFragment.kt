/*
 * Renders a movie detail screen driven by a DetailPageView view model. onSetupViews sets static
 * labels, banner aspect ratios and the struck-through original price. onSetupBindings gives the
 * view model the screen's input streams: back, purchase, dialog buttons, resumes and deep links.
 * onBecomeActive subscribes to the view model's output streams to switch between the loading and
 * data layouts, fill text fields, show pricing and hide sections. Each subscription is added to
 * disposeBag, and both load errors and action errors show an alert and fall back to the loading
 * layout.
 */
package my.com.fendavel.melneza.presentation.screen.moviedetail

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import offers.model.OffersFooter

import app.util.addTo
import common.ui.view.extensions.parseAsHtml
import common.ui.view.extensions.show
import common.ui.view.extensions.throttleClicks
import app.model.AfabDetail
import app.model.ErrorType
import app.model.PromotionalContent
import app.domain.DeepLink
import app.detail.page.DetailPageView
import app.detail.page.DetailPageView.DetailObjectStreams
import my.com.fendavel.melneza.databinding.FragmentMovieDetailBinding
import app.coordinator.PromotionalContentsCoordinator

import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfNever
import app.rx.subscribeSafely
import app.rx.transform

class MovieDetailFragment : PromotionalContentsCoordinator<DetailPageView, FragmentMovieDetailBinding>() {

  /**
   * If viewModel is null, the safe call skips the whole block and nothing is subscribed.
   */
  override fun onBecomeActive() {
    (viewModel as DetailPageView?)?.actions?.run {
      // A true value shows the loading layout and hides the data root, and false does the reverse,
      // so the two never show together.
      loading().subscribeSafely(onError = ::handleOnError) {
        binding.apply {
          includeMovieDetailLoadingLayout.llDetailLoadingRoot.show(it)
          llDetailDataRoot.show(!it)
        }
      }.addTo(disposeBag)

      detail().subscribeSafely(onError = ::handleOnError) {
        // Null and non-AfabDetail emissions are ignored, which leaves the previously bound values
        // on screen.
        if (it == null || it !is AfabDetail) return@subscribeSafely

        binding.apply {
          // The detail goes to the binding's movieDetail property, and the fields below that need
          // HTML parsing or localization are then set by hand.
          movieDetail = it
          tvDetailDescription.text = it.longSynopsis.parseAsHtml(requireContext())
          tvMovieDetailLanguageValue.text = localize(it.language)
          // Each subtitle is localized on its own and joined with ", ", so two entries give "A, B"
          // and an empty list gives empty text.
          tvMovieDetailSubtitlesValue.text = it.subtitles.map { localize(it) }.joinToString(", ")
          // A duration of 120 becomes "120 " followed by the localized minutes word.
          tvMovieDetailDurationValue.text = "${it.duration} ${localize("DETAIL_PAGE_MOVIE_DURATION_MINUTES")}"
        }

      }.addTo(disposeBag)

      // Load errors and action errors both go to onDetailLoaded, so they behave the same.
      loadError().subscribeSafely(onError = ::handleOnError) {
        onDetailLoaded(it)
      }.addTo(disposeBag)

      actionError().subscribeSafely(onError = ::handleOnError) {
        onDetailLoaded(it)
      }.addTo(disposeBag)

      // The emitted value is passed on as the OffersFooter that bindPriceDetails expects.
      pricing().subscribeSafely(onError = ::handleOnError) { triple ->
        binding.includeMovieDetailBottomBar.apply {
          bindPriceDetails(triple, tvDetailPrice, tvDetailBeforeDiscountPrice, tvDetailValidity, tvDetailPurchase)
        }
      }.addTo(disposeBag)

      // Unlike the subscriptions above, this one and those below pass no onError handler.
      title().subscribeSafely {
        binding.apply {
          toolbar.tvToolbarTitle.text = localizeTitle(it)
        }
      }.addTo(disposeBag)

      bottomBarVisibility().subscribeSafely {
        binding.apply {
          includeMovieDetailBottomBar.llDetailBottomActionBarRoot.show(it)
        }
      }.addTo(disposeBag)

      actorsVisibility().subscribeSafely {
        binding.apply {
          tvMovieDetailActorsTitle.show(it)
          tvMovieDetailActorsValue.show(it)
        }
      }.addTo(disposeBag)

      languageVisibility().subscribeSafely {
        binding.apply {
          tvMovieDetailLanguageTitle.show(it)
          tvMovieDetailLanguageValue.show(it)
        }
      }.addTo(disposeBag)

      subtitlesVisibility().subscribeSafely {
        binding.apply {
          tvMovieDetailSubtitlesTitle.show(it)
          tvMovieDetailSubtitlesValue.show(it)
        }
      }.addTo(disposeBag)

      durationVisibility().subscribeSafely {
        binding.apply {
          tvMovieDetailDurationTitle.show(it)
          tvMovieDetailDurationValue.show(it)
        }
      }.addTo(disposeBag)
    }
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMovieDetailBinding {
    return FragmentMovieDetailBinding.inflate(inflater, container, false)
  }

  override fun onSetupBindings() {
    (viewModel as DetailPageView?)
      ?.bindDetail(object : DetailObjectStreams {
        // Each timeout emission is mapped through an empty lambda to Unit and merged with
        // throttled toolbar back taps, so the view model treats a timeout as a back click.
        override val backClicksStream: Observable<Unit> =
          merge(
            observeTimeout().transform { },
            binding.toolbar.ibToolbarBack.throttleClicks()
          )

        override val purchaseClicksStream: Observable<Unit> =
          binding.includeMovieDetailBottomBar.tvDetailPurchase.throttleClicks()
        override val positiveClicksStream: Observable<ErrorType> = positiveClicks
        override val negativeClicksStream: Observable<ErrorType> = negativeClicks
        override val resumesStream: Observable<Unit> = observeResumed()
        override val deepLinksStream: Observable<DeepLink> = rootState
        // This stream never emits, so the screen never supplies promotional content.
        override val promotionalsStream: Observable<PromotionalContent> =
          observableOfNever<PromotionalContent>() as Observable<PromotionalContent>
      })
      ?.addTo(disposeBag)
  }

  override fun onSetupViews() {
    // Banner ratios are applied before the labels are set.
    loadContent()

    binding.apply {
      // OR-ing in the flag adds the strike-through and keeps any flags already set.
      includeMovieDetailBottomBar.tvDetailBeforeDiscountPrice.paintFlags =
        includeMovieDetailBottomBar.tvDetailBeforeDiscountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      includeMovieDetailBottomBar.tvDetailPurchase.text = localize("DETAIL_PAGE_BUTTON_BUY_TITLE")
      tvMovieDetailActorsTitle.text = localize("DETAIL_PAGE_ACTORS_TITLE")
      tvMovieDetailLanguageTitle.text = localize("DETAIL_PAGE_LANGUAGE_TITLE")
      tvMovieDetailSubtitlesTitle.text = localize("DETAIL_PAGE_SUBTITLES_TITLE")
      tvMovieDetailDurationTitle.text = localize("DETAIL_PAGE_DURATION_TITLE")
    }
  }

  // Fixes the aspect ratios of the banner preview and of its loading placeholder.
  override fun loadContent() {
    binding.apply {
      // Each ConstraintSet copies its layout's current constraints, changes one ratio and writes
      // them back.
      val bannerConstraints = ConstraintSet()
      bannerConstraints.clone(includeMovieDetailTopBanner.clDetailTopBannerRoot)
      // "H" fixes the height from the width at 1.69:1, so a width of 338 px gives a height of 200
      // px.
      bannerConstraints.setDimensionRatio(includeMovieDetailTopBanner.cvDetailPreviewContainer.id, "H, 1.69 : 1")
      bannerConstraints.applyTo(includeMovieDetailTopBanner.clDetailTopBannerRoot)

      val loadingConstraints = ConstraintSet()
      loadingConstraints.clone(includeMovieDetailLoadingLayout.clDetailLoadingBanner)
      // The placeholder uses 1.55:1, so a width of 310 px gives a height of 200 px.
      loadingConstraints.setDimensionRatio(includeMovieDetailLoadingLayout.flDetailBannerLoadingItem.id, "H, 1.55 : 1")
      loadingConstraints.applyTo(includeMovieDetailLoadingLayout.clDetailLoadingBanner)
    }
  }

  private fun onDetailLoaded(errorType: ErrorType) {
    // When this fragment is not on top, it shows no dialog and changes no layout.
    if (!isTopFragment()) return

    showAlertDialog2(errorType)
    binding.llDetailDataRoot.show(false)
    binding.includeMovieDetailLoadingLayout.llDetailLoadingRoot.show(true)
  }

  /** Shows the offer's prices, validity and buy text in the bottom bar. */
  private fun bindPriceDetails(
    offersFooter: OffersFooter,
    tvPrice: TextView,
    tvOriginalPrice: TextView,
    tvValidity: TextView,
    button: TextView
  ) {
    // The arguments go unchanged to the inherited bindOffersFooter.
    bindOffersFooter(offersFooter, tvPrice, tvOriginalPrice, tvValidity, button)
  }
}
