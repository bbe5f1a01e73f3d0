/*
 * Drives a bundle detail page from a DetailPageView view model: onSetupBindings hands it the
 * page's input streams (timeouts, back and purchase clicks, dialog buttons, resumes, promotional
 * tile clicks), and onBecomeActive subscribes to its action streams to fill the layout. Every
 * subscription goes into disposeBag. The two adapters are created in onSetupViews and cleared in
 * onDestroyView. They are the shared state between setup and the stream handlers, so each handler
 * reaches them through ?.run and skips list updates while they are null. Two nested classes make
 * the channel grid non-scrolling and space its tiles evenly.
 */
package my.com.fendavel.melneza.presentation.screen.bundlepackdetail

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfEmpty
import app.domain.DeepLink

import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.common.extension.dpToPx
import my.com.fendavel.melneza.common.extension.parseGtVIntoImg
import my.com.fendavel.melneza.common.extension.show
import my.com.fendavel.melneza.common.extension.singleClick
import my.com.fendavel.melneza.common.extension.toLifeCycle
import app.rx.bindTo
import app.model.ErrorType
import app.model.PromotionalContent
import app.detail.page.DetailPageView
import my.com.fendavel.melneza.databinding.FragmentEvleToDetailBinding
import my.com.fendavel.melneza.presentation.common.adapter.DetailChannelsAdapter
import my.com.fendavel.melneza.presentation.common.adapter.DetailPromotionalContentsAdapter
import app.coordinator.PromotionalContentsCoordinator

abstract class BaseEvleToDetailFragment : PromotionalContentsCoordinator<DetailPageView, FragmentEvleToDetailBinding>() {
    companion object {
        private fun getBinding(fragment: BaseEvleToDetailFragment): FragmentEvleToDetailBinding {
            // The !! throws if no binding is held, so every caller must run while the view exists.
            return fragment.binding!! as FragmentEvleToDetailBinding
        }

        // Shows the error and switches the screen back to the loading layout.
        private fun updateLoadingState(fragment: BaseEvleToDetailFragment, error: ErrorType) {
            // If another fragment is on top, nothing happens at all: no dialog appears and the
            // layouts stay as they are.
            if (fragment.isTopFragment()) {
                fragment.showAlertDialog2(error)
                getBinding(fragment).run {
                    includeEvleToDetailLoadingLayout.llDetailLoadingRoot.show(true)
                    llEvleToDetailDataRoot.show(false)
                }
            }
        }
    }

    private var channelsAdapter: DetailChannelsAdapter? = null
    private var promotionalContentsAdapter: DetailPromotionalContentsAdapter? = null

    override fun onBecomeActive() {
        (viewModel as DetailPageView?)?.actions?.run {
            loadedDetail
                .bindTo(onError = this@BaseEvleToDetailFragment::handleOnError) {
                    // Null detail emissions are ignored, leaving the previous content on screen.
                    it?.let {
                        getBinding(this@BaseEvleToDetailFragment)
                            .run {
                                promotion = it
                                tvDetailDescription.text = it.description.parseGtVIntoImg(requireContext())
                            }
                        // Each adapter's items are replaced and the whole list is redrawn. If the
                        // adapter has not been created yet, or has already been cleared, that list
                        // is left untouched.
                        promotionalContentsAdapter?.run {
                            items = it.promotionalContents
                            notifyDataSetChanged()
                        }
                        channelsAdapter?.run {
                            items = it.channels
                            notifyDataSetChanged()
                        }
                        val channels = it.channels
                        // Builds the title from two localized parts around the count. For example,
                        // 12 channels gives "<part 1> 12 <part 2>". This replaces the plain title
                        // set in onSetupViews.
                        getBinding(this@BaseEvleToDetailFragment)
                            .tvEvleToDetailChannelsTitle.text =
                            "${localize("DETAIL_PAGE_INCLUDED_CHANNELS_TITLE_1")} ${channels.size} ${localize("DETAIL_PAGE_INCLUDED_CHANNELS_TITLE_2")}"

                    }
                }
                .toLifeCycle(disposeBag)
            loadedPurchaseStatus
                .bindTo(onError = this@BaseEvleToDetailFragment::handleOnError) {
                    with(getBinding(this@BaseEvleToDetailFragment).includeEvleToDetailBottomBar) {
                        bindOffersFooter(it, tvDetailPrice, tvDetailBeforeDiscountPrice, tvDetailValidity, tvDetailPurchase)
                    }
                }
                .toLifeCycle(disposeBag)
            // Unlike the detail and purchase streams, the title, visibility and error streams are
            // bound without an onError handler.
            title
                .bindTo {
                    getBinding(this@BaseEvleToDetailFragment)
                        .toolbar.tvToolbarTitle.text = localizeTitle(it)
                }
                .toLifeCycle(disposeBag)
            // True shows the loading layout and hides the data root, and false does the reverse,
            // so exactly one of the two is visible at a time.
            processing
                .bindTo {
                    getBinding(this@BaseEvleToDetailFragment).run {
                        includeEvleToDetailLoadingLayout.llDetailLoadingRoot.show(it)
                        llEvleToDetailDataRoot.show(!it)
                    }
                }
                .toLifeCycle(disposeBag)
            setupVisibility
                .bindTo {
                    getBinding(this@BaseEvleToDetailFragment).includeEvleToDetailBottomBar.llDetailBottomActionBarRoot.show(it)
                }
                .toLifeCycle(disposeBag)
            setupRootVisibility
                .bindTo { getBinding(this@BaseEvleToDetailFragment).clEvleToDetailChannelsContainer.show(it) }
                .toLifeCycle(disposeBag)
            footerVisibility
                .bindTo {
                    getBinding(this@BaseEvleToDetailFragment).includeEvleToDetailPromotionalContents.clDetailPromotionalContentsContainer.show(it)
                }
                .toLifeCycle(disposeBag)
            // The welcome alert and payment errors share one path, so both raise the same dialog
            // and return the page to its loading layout.
            birWelcomeAlert
                .bindTo {
                    updateLoadingState(this@BaseEvleToDetailFragment, it)
                }
                .toLifeCycle(disposeBag)
            paymentError
                .bindTo {
                    updateLoadingState(this@BaseEvleToDetailFragment, it)
                }
                .toLifeCycle(disposeBag)
        }
    }

    /**
     * Inflates without attaching, because the base class receives the view and attaches it.
     */
    override fun createBinding(inflater: LayoutInflater, view: ViewGroup?): FragmentEvleToDetailBinding {
        return FragmentEvleToDetailBinding
            .inflate(
                inflater,
                view,
                false
            )
    }

    override fun onSetupBindings() {
        (viewModel as DetailPageView?)
            ?.bindDetail(
                object : DetailPageView.DetailObjectStreams {
                    // Either a timeout or a back-button tap asks the view model to load content.
                    // The timeout's value is mapped to Unit so the two sources can be merged.
                    override val loadContent: Observable<Unit> =
                        merge(
                            observeTimeout().map { },
                            getBinding(this@BaseEvleToDetailFragment)
                                .toolbar.ibToolbarBack.singleClick()
                        )
                    override val rootIsVisible: Observable<DeepLink> = rootState
                    override val negativeClick = negativeClicks
                    override val positiveClick = positiveClicks
                    override val buyNowClick: Observable<Unit> = getBinding(
                        this@BaseEvleToDetailFragment
                    ).includeEvleToDetailBottomBar.tvDetailPurchase.singleClick()
                    override val deepLink = deepLinks
                    // This is evaluated once, when the object is built. If the adapter is still
                    // null at that point, the stream is empty and no promotional clicks ever reach
                    // the view model. Only "click" events pass, and their payload is cast to
                    // PromotionalContent.
                    override val promotionalContent = promotionalContentsAdapter?.relay
                        ?.filter { it.event == "click" }
                        ?.map { it.payload as PromotionalContent }
                        ?: observableOfEmpty()
                }
            )
            ?.toLifeCycle(disposeBag)
    }

    override fun onSetupViews() {
        // Starts content loading before the views are configured.
        loadContent()
        // Four fixed columns in a vertical grid that never scrolls on its own.
        NoScrollGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            .let { manager ->
                getBinding(this@BaseEvleToDetailFragment).run {
                    rvEvleToDetailChannels.layoutManager = manager
                    // The adapter starts empty and is filled later, when loadedDetail emits.
                    channelsAdapter = DetailChannelsAdapter(mutableListOf(), requireContext(), localizer)
                        .also { it.channelSubtitleVisibility = true }
                    rvEvleToDetailChannels.adapter = channelsAdapter
                    // Fixed size lets item changes skip remeasuring the RecyclerView itself.
                    rvEvleToDetailChannels.setHasFixedSize(true)
                    rvEvleToDetailChannels.addItemDecoration(
                        GridSpacingDecoration(
                            false,
                            4,
                            requireContext(),
                            8,
                            8,
                            8,
                            8
                        )
                    )
                }
            }
        getBinding(this).run {
            includeEvleToDetailPromotionalContents.tvDetailPromotionalContentsTitle.text =
                localize("DETAIL_PAGE_PROMOTIONAL_CONTENTS_TITLE")
            // The returned adapter is stored because onSetupBindings reads its event source and
            // onBecomeActive refills its items.
            promotionalContentsAdapter =
                setupPromotionalRecycler(includeEvleToDetailPromotionalContents.rvDetailPromotionalContents, -25)
            includeEvleToDetailBottomBar.tvDetailBeforeDiscountPrice.run {
                // OR keeps any flags already set and adds strike-through, which marks this text as
                // the price before discount.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            tvEvleToDetailChannelsTitle.text = localize("DETAIL_PAGE_TITLE_CHANNEL")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the ?.run guards in the stream handlers skip list updates until onSetupViews
        // creates new adapters.
        channelsAdapter = null
        promotionalContentsAdapter = null
    }

    /** Page starts: the detail loads on the first one. */
    private val deepLinks: Observable<Unit>
        get() = observeResumed()

    /**
     * Exposes the adapter's eventSource so the promotional-click stream can filter and map it.
     */
    private val DetailPromotionalContentsAdapter.relay
        get() = eventSource

    /**
     * Whether the channel tiles show their channel number under the logo. The adapter always
     * shows it, which is what this page asks for.
     */
    private var DetailChannelsAdapter.channelSubtitleVisibility: Boolean
        get() = true
        set(value) {}

    /**
     * A grid layout manager that refuses vertical scrolling, so this grid does not consume
     * vertical drags.
     */
    class NoScrollGridLayoutManager(
        context: Context?,
        spanCount: Int,
        orientation: Int,
        reverseLayout: Boolean
    ) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Spaces grid items by column. Spacings are given in dp and converted to pixels on every call.
     * In normal mode, adjacent tiles get a full spacing between them and the outer edges get none.
     * In reverse mode, the outer edges also get a full spacing.
     */
    class GridSpacingDecoration(
        private val reverse: Boolean,
        private val spanCount: Int,
        private val context: Context,
        private val leftSpacing: Int,
        private val rightSpacing: Int,
        private val topSpacing: Int,
        private val bottomSpacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // The column follows from the adapter position. For example, position 6 in a
            // four-column grid is column 2.
            val column = position % spanCount
            val leftSpace = leftSpacing.dpToPx(context)
            val rightSpace = rightSpacing.dpToPx(context)
            val topSpace = topSpacing.dpToPx(context)
            val bottomSpace = bottomSpacing.dpToPx(context)
            if (reverse) {
                // With spacing S = 24 px and 4 columns, the (left, right) pairs are (24, 6), (18,
                // 12), (12, 18) and (6, 24). Neighbours therefore sum to 24 between them, with 24
                // at both edges. The first row also gets top spacing, and every row gets bottom
                // spacing.
                outRect.left = leftSpace - (column * rightSpace) / spanCount
                outRect.right = ((column + 1) * leftSpace) / spanCount
                if (position < spanCount)
                    outRect.top = topSpace
                outRect.bottom = bottomSpace
            } else {
                // With S = 24 px and 4 columns, the (left, right) pairs are (0, 18), (6, 12), (12,
                // 6) and (18, 0). Each inner gap sums to 24, and the outer edges stay at 0.
                outRect.left = (column * rightSpace) / spanCount
                outRect.right = leftSpace - (column + 1) * rightSpace / spanCount
                // Top spacing goes on every row except the first, and bottom spacing is never
                // applied in this mode.
                if (position >= spanCount)
                    outRect.top = topSpace
            }
        }
    }
}
