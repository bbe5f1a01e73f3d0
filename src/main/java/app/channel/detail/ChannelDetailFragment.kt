/*
 * Drives the channel detail screen in two directions. onSetupBindings hands user inputs to the
 * view model once: back taps or a timeout, purchase taps, alert button taps, resume events and
 * promotional list clicks. onBecomeActive subscribes to the view model's actions to switch between
 * the loading and data layouts, fill the bound item, description and promotional list, and render
 * the bottom offers bar. Every subscription is added to disposeBag. The promotional click stream
 * is read from the adapter that onSetupViews creates, so it only emits if that setup ran before
 * onSetupBindings.
 */
package app.channel.detail

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import app.coordinator.PromotionalContentsCoordinator
import app.detail.page.DetailPageView
import app.model.ErrorType
import app.model.PromotionalContent
import app.util.addTo
import app.util.ext.clicks
import app.util.ext.fromHtml
import app.util.ext.setVisible
import app.rx.filterWith
import app.rx.mapWith
import app.rx.safeSubscribeBy
import my.com.fendavel.melneza.databinding.FragmentChannelDetailBinding
import my.com.fendavel.melneza.presentation.common.adapter.DetailPromotionalContentsAdapter
import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfNever

class ChannelDetailFragment : PromotionalContentsCoordinator<DetailPageView, FragmentChannelDetailBinding>() {

    /**
     * Created in onSetupViews and cleared in onDestroyView, so the adapter is not kept past the
     * view; while it is null, list updates are skipped.
     */
    var promotionalContentsAdapter: DetailPromotionalContentsAdapter? = null

    /** Binds the view inputs to the view model. */
    override fun onSetupBindings() {
        viewModel?.bindDetail(object : DetailPageView.DetailObjectStreams {
            // A timeout from observeTimeout and a tap on the toolbar back button both count as a
            // back request; the timeout value is mapped to Unit so both sources share one type.
            override val backClicks = merge(
                observeTimeout().mapWith { },
                binding.toolbar.ibToolbarBack.clicks(),
            )

            override val purchaseClicks = binding.includeChannelDetailBottomBar.tvDetailPurchase.clicks()

            // Qualified with the fragment name because inside this object the bare name would
            // refer to the property being declared here.
            override val dataErrors = this@ChannelDetailFragment.dataErrors

            override val loadErrors = this@ChannelDetailFragment.loadErrors

            override val resumed = observeResumed()

            override val offerItemClicks = observeOfferItemClicks()

            // Only "click" events of the promotional contents list, mapped to their item
            @Suppress("UNCHECKED_CAST")
            override val offersClicks: Observable<PromotionalContent> =
                promotionalContentsAdapter?.eventSource?.let {
                    // Captured once when bindings are set up: if the adapter is still null at that
                    // moment, the never-emitting fallback is used and later list clicks are not
                    // seen.
                    it.filterWith { event -> event.action == "click" }
                        .mapWith { event -> event.item as PromotionalContent }
                } ?: observableOfNever<PromotionalContent>() as Observable<PromotionalContent>
        })?.addTo(disposeBag)
    }

    override fun onBecomeActive() {
        // Without a view model there are no actions to observe, so no subscriptions are made.
        val actions = viewModel?.actions ?: return

        // The loading root and the data root always take opposite visibility, so exactly one of
        // them shows after each emission.
        actions.isLoading().safeSubscribeBy(onError = ::handleOnError) { isLoading ->
            binding.run {
                includeChannelDetailLoadingLayout.llDetailLoadingRoot.setVisible(isLoading)

                llChannelDetailDataRoot.setVisible(!isLoading)
            }
        }.addTo(disposeBag)

        actions.contentDetail().safeSubscribeBy(onError = ::handleOnError) {
            // A null detail leaves whatever content is already on screen.
            it?.run {
                //Set content detail information
                binding.item = this

                //Set description
                binding.tvDetailDescription.text = description.fromHtml(requireContext())

                //Set promotional contents list
                promotionalContentsAdapter?.setItems(promotionalContents)
            }
        }.addTo(disposeBag)

        // Both error streams end in the same handling, through showChannelDetail.
        actions.dataErrors().safeSubscribeBy(onError = ::handleOnError) {
            showChannelDetail(it)
        }.addTo(disposeBag)

        actions.loadErrors().safeSubscribeBy(onError = ::handleOnError) {
            showChannelDetail(it)
        }.addTo(disposeBag)

        actions.offersFooter().safeSubscribeBy(onError = ::handleOnError) {
            binding.includeChannelDetailBottomBar.run {
                bindOffersFooter(it, tvDetailPrice, tvDetailBeforeDiscountPrice, tvDetailValidity, tvDetailPurchase)
            }
        }.addTo(disposeBag)

        //Toolbar title
        actions.title().safeSubscribeBy {
            binding.toolbar.tvToolbarTitle.text = localizeTitle(it)
        }.addTo(disposeBag)

        //Offers visibility
        actions.offersVisible().safeSubscribeBy {
            setOffersVisible(it)
        }.addTo(disposeBag)

        //Promo contents visibility
        actions.promoVisible().safeSubscribeBy {
            setPromoVisible(it)
        }.addTo(disposeBag)
    }

    /**
     * Sets up the views of the layout.
     */
    override fun onSetupViews() {
        onSetupPreview()

        binding.includeChannelDetailPromotionalContents.run {
            tvDetailPromotionalContentsTitle.text = localize("DETAIL_PAGE_PROMOTIONAL_CONTENTS_TITLE")

            // The returned adapter is kept so contentDetail can update the list and offersClicks
            // can read its events.
            promotionalContentsAdapter = setupPromotionalRecycler(
                rvDetailPromotionalContents, -19
            )
        }

        binding.includeChannelDetailBottomBar.run {
            // The OR keeps the existing paint flags and only adds strike-through, marking the
            // price before discount.
            tvDetailBeforeDiscountPrice.paintFlags = tvDetailBeforeDiscountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvDetailPurchase.text = localize("DETAIL_PAGE_BUTTON_BUY_TITLE")
        }
    }

    /**
     * Runs from both onSetupViews and loadContent; cloning each layout first keeps its other
     * constraints and changes only the ratio.
     */
    fun onSetupPreview() {
        binding.run {
            topBannerBinding.run {
                rootLayout.run {
                    //Set aspect ratio of the preview container
                    ConstraintSet().apply {
                        clone(rootLayout)
                        // "H" fixes the height from the width at 1.69:1, so a container 338 px
                        // wide becomes 200 px tall.
                        setDimensionRatio(cvDetailPreviewContainer.id, "H, 1.69 : 1")
                    }.applyTo(topBannerBinding.rootLayout)
                }
            }

            includeChannelDetailLoadingLayout.clDetailLoadingContainer.run {
                //Set aspect ratio of the loading placeholder
                ConstraintSet().apply {
                    clone(includeChannelDetailLoadingLayout.clDetailLoadingContainer)
                    // Same rule at 1.55:1: a placeholder 310 px wide becomes 200 px tall.
                    setDimensionRatio(includeChannelDetailLoadingLayout.flDetailBannerLoadingItem.id, "H, 1.55 : 1")
                }.applyTo(includeChannelDetailLoadingLayout.clDetailLoadingContainer)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChannelDetailBinding =
        FragmentChannelDetailBinding.inflate(inflater, container, false)


    // region helper
    private fun setOffersVisible(isVisible: Boolean) {
        binding.includeChannelDetailBottomBar.llDetailBottomActionBarRoot.setVisible(isVisible)
    }

    private fun setPromoVisible(isVisible: Boolean) {
        binding.includeChannelDetailPromotionalContents.clDetailPromotionalContentsContainer.setVisible(isVisible)
    }

    private fun showChannelDetail(error: ErrorType) {
        // When another fragment is on top, an error changes nothing here, not even the layouts.
        if (!isTopFragment()) return

        showAlertDialog2(error)

        binding.run {
            // This leaves the same layout state as an isLoading value of true.
            llChannelDetailDataRoot.setVisible(false)

            includeChannelDetailLoadingLayout.llDetailLoadingRoot.setVisible(true)
        }
    }

    /**
     * Releases the adapter reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        promotionalContentsAdapter = null
    }
    // endregion helper

    /** Dialog buttons: positive retries the load, negative leaves the page. */
    private val dataErrors: Observable<ErrorType>
        get() = positiveClicks
    private val loadErrors: Observable<ErrorType>
        get() = negativeClicks

    /** Sizes the banner and its placeholder before content arrives. */
    override fun loadContent() {
        onSetupPreview()
    }

    /** This page lists no offers of its own, so no offer item is ever clicked. */
    private fun observeOfferItemClicks(): Observable<Unit> = observableOfNever()
}

/** The names this page reads an adapter event under. */
private val BaseAdapter.Event<PromotionalContent>.action: String
    get() = event
private val BaseAdapter.Event<PromotionalContent>.item: PromotionalContent
    get() = payload

/**
 * Lets the contentDetail handler call setItems while the adapter itself exposes updateItems.
 */
private fun DetailPromotionalContentsAdapter.setItems(promotionalContents: List<PromotionalContent>) {
    updateItems(promotionalContents)
}
