/*
 * Turns a list of SwimLaneConfig rows into a vertical list in which each row holds its own
 * horizontal RecyclerView lane. The row's type string picks a view-type code in getItemViewType,
 * and onCreateViewHolder turns that code into one of several holders. All holders inflate the same
 * ScrollingPageBindingBase layout and differ only in spacing, aspect ratio and which item class
 * they keep from the row's items. Clicks inside a lane are renamed by mapActionType and sent to
 * itemClicks. Retry and see-more clicks go to the base adapter's eventSource, and the banner lane
 * reports its page index through pageSelections.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.listing.adapter.SpaceItemDecoration
import app.listing.scroll.OnSnapPositionChangeListener
import app.listing.scroll.SnapOnScrollListener
import app.localization2.Localizer
import app.model.BundleCard
import app.model.CallToAction
import app.model.ChannelSummary
import app.model.ContentSummary
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromoBanner
import app.model.PromotionSummary
import app.model.SwimLaneConfig
import app.rx.mapWith
import app.ui.binding2.ScrollingPageBindingBase
import app.ui.ext.setVisible
import app.ui.ext.subscribeTo
import app.ui.ext.throttledClicks
import app.ui.ext.toPixels
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.subject.publish.PublishSubject
import kotlin.math.abs
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.InfiniteScrollingSwimLaneAdapter
import my.com.fendavel.melneza.presentation.common.view.ScaleTransformLinearLayoutManager

/**
 * The context is nullable in the signature, but every holder dereferences it with !!, so creating
 * any holder with a null context throws.
 */
class HomeAdapter(items: List<SwimLaneConfig>, context: Context?, val localizationService: Localizer) : BaseAdapter<SwimLaneConfig, BaseAdapter.BaseViewHolder<SwimLaneConfig>>(items, context) {
    /**
     * Receives the events of every lane's inner adapter after mapActionType has reduced their type
     * to "SWIM_LANE_CLICK" or "NOTHING"; the payload passes through unchanged.
     */
    val itemClicks: PublishSubject<BaseAdapter.Event<ContentSummary>> = PublishSubject()
    /**
     * Emits the banner index within 0 until the PromoBanner count, not the raw adapter position of
     * the looping lane.
     */
    val pageSelections: PublishSubject<Int> = PublishSubject()

    /**
     * The codes must match the cases in onCreateViewHolder. "banner" (107) and any unknown type
     * (0) have no case of their own there, so both get an InfiniteSwimLaneHolder. "best", "first"
     * and "afab" all share ProductHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            "custom" -> 108
            "banner" -> 107
            "bundle" -> 109
            "package" -> 110
            "best", "first", "afab" -> 111
            "channel" -> 112
            "promotion" -> 113
            else -> 0 // Infinite Scrolling Swimlane
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds the setup that every row holder shares: a lane adapter wired to itemClicks, a touch
     * listener that keeps horizontal drags inside the lane, padding and margin helpers, and click
     * bindings for the row's buttons.
     */
    abstract inner class BaseHomeHolder(binding: ViewDataBinding) : BaseAdapter.BaseViewHolder<SwimLaneConfig>(binding) {
        /**
         * This is a var so bindClickListeners can replace it after clearItem has disposed it,
         * since a disposed CompositeDisposable cannot take new subscriptions.
         */
        var disposables: CompositeDisposable = CompositeDisposable()
        /**
         * Most subclasses set this as the lane's adapter. InfiniteSwimLaneHolder shows its own
         * laneAdapter instead, though this one is still created and subscribed.
         */
        val swimLaneAdapter = SwimLaneAdapter(emptyList(), context, localizationService)
        /**
         * Read from ViewConfiguration in init. It stays 0 until then.
         */
        var touchSlop = 0
        /**
         * The x of the last ACTION_DOWN, used to measure horizontal travel on later ACTION_MOVE
         * events.
         */
        var touchStartX = 0f

        init {
            swimLaneAdapter.eventSource.mapWith { (event, payload) -> BaseAdapter.Event(mapActionType(this@HomeAdapter, event), payload) }.subscribeTo(this@HomeAdapter.itemClicks)
            // Throws if the adapter was built with a null context.
            val vc = ViewConfiguration.get(context!!)
            touchSlop = vc.scaledTouchSlop

            // Keeps horizontal swipes on the lane from being taken over by the parent list
            getBinding()?.run {
                itemList?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    // Always returns false, so the lane's RecyclerView keeps handling the gesture
                    // itself. The only side effect is telling the parent list to stop
                    // intercepting.
                    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> touchStartX = MotionEvent.obtain(event).x
                            MotionEvent.ACTION_MOVE -> {
                                val currX = event.x
                                // The check uses only horizontal distance, and integer division
                                // lowers the threshold. A slop of 16 gives 5 px, so a drag of 6 px
                                // sideways locks the gesture to the lane, whatever the vertical
                                // travel.
                                if (abs(currX - touchStartX) > (touchSlop / 3)) {
                                    rv.parent.requestDisallowInterceptTouchEvent(true)
                                }
                            }
                        }
                        return false
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
            }
        }

        /**
         * Arguments are unit values converted by toPixels. infoPadding is added on every side of
         * the button row and section layout, but not of the item list. With ProductHolder's (6,
         * 24, 0, 20, -10), the list gets toPixels(6) on the left, and the button row gets
         * toPixels(6) + toPixels(-10).
         */
        fun applyPadding(left: Int, right: Int, top: Int = 0, bottom: Int = 0, infoPadding: Int = 0) {
            getBinding()?.run {
                val lPx = left.toPixels(context)
                val tPx = top.toPixels(context)
                val rPx = right.toPixels(context)
                val bPx = bottom.toPixels(context)
                itemList.setPadding(lPx, tPx, rPx, bPx)
                val infoPaddingPx = infoPadding.toPixels(context)
                buttonRow.setPadding(lPx + infoPaddingPx, tPx + infoPaddingPx, rPx + infoPaddingPx, bPx + infoPaddingPx)
                sectionLayout.setPadding(lPx + infoPaddingPx, tPx + infoPaddingPx, rPx + infoPaddingPx, bPx + infoPaddingPx)
            }
        }

        /**
         * The header values go to both headerLayout and contentLayout, and the info values go to
         * both titleText and subtitleText. Each view's layoutParams must already be
         * MarginLayoutParams, or the cast throws ClassCastException.
         */
        fun applyMarginDefaults(binding: ScrollingPageBindingBase, headerLeft: Int = 0, headerTop: Int = 0, headerRight: Int = 0, headerBottom: Int = 0, infoLeft: Int = 0, infoTop: Int = 0, infoRight: Int = 0, infoBottom: Int = 0) {
            val hlPx = headerLeft.toPixels(context)
            val htPx = headerTop.toPixels(context)
            val hrPx = headerRight.toPixels(context)
            val hbPx = headerBottom.toPixels(context)

            (binding.headerLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(hlPx, htPx, hrPx, hbPx)

            (binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(hlPx, htPx, hrPx, hbPx)

            val ilPx = infoLeft.toPixels(context)
            val itPx = infoTop.toPixels(context)
            val irPx = infoRight.toPixels(context)
            val ibPx = infoBottom.toPixels(context)

            (binding.titleText.layoutParams as ViewGroup.MarginLayoutParams).setMargins(ilPx, itPx, irPx, ibPx)

            (binding.subtitleText.layoutParams as ViewGroup.MarginLayoutParams).setMargins(ilPx, itPx, irPx, ibPx)
        }

        /**
         * May run twice for one bind. InfiniteSwimLaneHolder calls it and then bindItem calls it
         * again, and each call adds two more subscriptions to the same composite.
         */
        open fun bindClickListeners(binding: ScrollingPageBindingBase, item: SwimLaneConfig) {
            // A composite is only replaced once it is disposed, which here happens in clearItem.
            if (disposables.isDisposed) disposables = CompositeDisposable()

            // The event carries the whole SwimLaneConfig row rather than a lane item, so listeners
            // can tell which row asked for the retry or the full list.
            disposables.add(binding.buttonRow.throttledClicks().mapWith { BaseAdapter.Event("CLICK_RETRY", item) }.subscribeTo(this@HomeAdapter.eventSource))

            disposables.add(binding.countText.throttledClicks().mapWith { BaseAdapter.Event("SEE_MORE", item) }.subscribeTo(this@HomeAdapter.eventSource))
        }

        /**
         * Disposing drops the retry and see-more subscriptions for this row. The lane's itemClicks
         * subscription made in init is held elsewhere and is not affected.
         */
        override fun clearItem() {
            this.item = null
            disposables.dispose()
        }

        override fun bindItem(item: SwimLaneConfig) {
            this.item = item
            getBinding()?.run {
                bindClickListeners(this, item)
            }
        }

        /**
         * Every subclass puts this localized string into the binding's seeAllText on each bind.
         */
        fun getExploreSeeAllText() = localizationService.localize("EXPLORE_SEE_ALL_BUTTON")

        /**
         * Uses ConstraintLayout's "H,w:h" form, where the height is worked out from the width.
         * With "H,1.71:1", a 342 px wide container is 200 px tall. The same ratio goes to
         * bannerContainer and loadingOverlay, so the overlay covers the banner exactly.
         */
        fun setDimensionRatio(ratio: String) {
            getBinding()?.run {
                ConstraintSet().apply {
                    // clone copies the current constraints of contentLayout so that applyTo
                    // changes only the ratio and keeps the other constraints.
                    clone(contentLayout)
                    setDimensionRatio(bannerContainer.id, ratio)
                    applyTo(contentLayout)
                }

                ConstraintSet().apply {
                    clone(headerLayout)
                    setDimensionRatio(loadingOverlay.id, ratio)
                    applyTo(headerLayout)
                }
            }
        }

        /**
         * Returns null for any other binding type. The optional-call helpers then do nothing,
         * while the !! calls in the subclasses throw.
         */
        fun getBinding() = binding as? ScrollingPageBindingBase
    }

    /**
     * Shows the BundleCard entries of a "bundle" row in a horizontal lane that snaps one page at a
     * time.
     */
    inner class BundleHolder(binding: ViewDataBinding) : BaseHomeHolder(binding) {
        /**
         * A PagerSnapHelper can be attached to only one RecyclerView, so each holder keeps its own
         * and attaches it once in init.
         */
        val snapHelper = PagerSnapHelper()
        init {
            getBinding()!!.run {
                // Negative values pull the list's content outward past its bounds. The top of -10
                // pulls the list up under the header.
                applyPadding(5, 25, -10)

                // Replaces the action bar's layout params outright, dropping any rules set in the
                // layout file. The negative bottom margin pulls the next view up by 28 units.
                actionBar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, (-28).toPixels(context))
                }

                setDimensionRatio("H,1.71:1")

                applyMarginDefaults(this, headerLeft = -10, headerTop = -12, headerRight = -15, headerBottom = -4, infoLeft = 8, infoTop = 8)

                itemList.apply {
                    // Negative spacing makes neighbouring cards overlap instead of leaving gaps.
                    addItemDecoration(SpaceItemDecoration(this@HomeAdapter.context!!, -10, -16, -4))

                    layoutManager = LinearLayoutManager(this@HomeAdapter.context).apply {
                        // 0 is LinearLayoutManager.HORIZONTAL.
                        setOrientation(0)
                        setReverseLayout(false)
                    }

                    adapter = swimLaneAdapter
                    snapHelper.attachToRecyclerView(this)
                }

                // Only InfiniteSwimLaneHolder ever shows the page indicator.
                pageIndicator.setVisible(false)
            }
        }

        /**
         * Every card that is not a BundleCard is dropped silently. A row with none of them shows
         * an empty lane, but its header and buttons stay visible.
         */
        override fun onBindItem(item: SwimLaneConfig) {
            this.item = item

            getBinding()!!.run {
                bannerItem = item
                seeAllText = getExploreSeeAllText()
                swimLaneAdapter.updateItems(item.items.filterIsInstance<BundleCard>())
                bindClickListeners(this, item)
            }
        }
    }

    /**
     * Same setup as BundleHolder but for "package" rows, with a 1.11:1 banner ratio and a slightly
     * different bottom item spacing.
     */
    inner class PackageHolder(binding: ViewDataBinding) : BaseHomeHolder(binding) {
        val snapHelper = PagerSnapHelper()
        init {
            getBinding()!!.run {
                applyPadding(4, 25, -10)

                setDimensionRatio("H,1.11:1")

                applyMarginDefaults(this, headerLeft = -10, headerTop = -12, headerRight = -15, headerBottom = -4, infoLeft = 8, infoTop = 8)

                actionBar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, (-28).toPixels(context))
                }

                itemList.apply {
                    addItemDecoration(SpaceItemDecoration(this@HomeAdapter.context!!, -10, -16, -5))

                    layoutManager = LinearLayoutManager(this@HomeAdapter.context).apply {
                        setOrientation(0)
                        setReverseLayout(false)
                    }

                    adapter = swimLaneAdapter
                    snapHelper.attachToRecyclerView(this)
                }

                pageIndicator.setVisible(false)
            }
        }

        override fun onBindItem(item: SwimLaneConfig) {
            this.item = item

            getBinding()!!.run {
                bannerItem = item
                seeAllText = getExploreSeeAllText()
                // A "package" row shows OfferSummary items, not PackageCard. PackageCard is what
                // ProductHolder keeps.
                swimLaneAdapter.updateItems(item.items.filterIsInstance<OfferSummary>())
                bindClickListeners(this, item)
            }
        }
    }

    /**
     * Serves "best", "first" and "afab" rows. It uses positive item spacing, unlike the
     * overlapping bundle and custom lanes.
     */
    inner class ProductHolder(binding: ViewDataBinding) : BaseHomeHolder(binding) {
        val snapHelper = PagerSnapHelper()
        init {
            getBinding()!!.run {
                // The -10 info padding shrinks the button row and section layout by 10 units on
                // each side, relative to the list's padding.
                applyPadding(6, 24, 0, 20, -10)

                actionBar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, (-36).toPixels(context))
                }

                setDimensionRatio("H,1.17:1")

                applyMarginDefaults(this, headerLeft = -3, headerTop = -13, headerRight = -3, infoLeft = 17, infoTop = 8)

                itemList.apply {
                    addItemDecoration(SpaceItemDecoration(this@HomeAdapter.context!!, 8, 8, -8))

                    layoutManager = LinearLayoutManager(this@HomeAdapter.context).apply {
                        setOrientation(0)
                        setReverseLayout(false)
                    }

                    adapter = swimLaneAdapter
                    snapHelper.attachToRecyclerView(this)
                }

                pageIndicator.setVisible(false)
            }
        }

        override fun onBindItem(item: SwimLaneConfig) {
            this.item = item

            getBinding()!!.run {
                bannerItem = item
                seeAllText = getExploreSeeAllText()
                // This holder serves the "best", "first" and "afab" rows, and it shows only their
                // PackageCard entries.
                swimLaneAdapter.updateItems(item.items.filterIsInstance<PackageCard>())
                bindClickListeners(this, item)
            }
        }
    }

    /**
     * Uses the same spacing as ProductHolder and differs only in its 1.58:1 ratio and in keeping
     * ChannelSummary items.
     */
    inner class ChannelHolder(binding: ViewDataBinding) : BaseHomeHolder(binding) {
        val snapHelper = PagerSnapHelper()
        init {
            getBinding()!!.run {
                applyPadding(6, 24, 0, 20, -10)

                actionBar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, (-36).toPixels(context))
                }

                setDimensionRatio("H,1.58:1")

                applyMarginDefaults(this, headerLeft = -3, headerTop = -13, headerRight = -3, infoLeft = 17, infoTop = 8)

                itemList.apply {
                    addItemDecoration(SpaceItemDecoration(this@HomeAdapter.context!!, 8, 8, -8))

                    layoutManager = LinearLayoutManager(this@HomeAdapter.context).apply {
                        setOrientation(0)
                        setReverseLayout(false)
                    }

                    adapter = swimLaneAdapter
                    snapHelper.attachToRecyclerView(this)
                }

                pageIndicator.setVisible(false)
            }
        }

        override fun onBindItem(item: SwimLaneConfig) {
            this.item = item

            getBinding()!!.run {
                bannerItem = item
                seeAllText = getExploreSeeAllText()
                swimLaneAdapter.updateItems(item.items.filterIsInstance<ChannelSummary>())
                bindClickListeners(this, item)
            }
        }
    }

    /**
     * Lays out exactly like BundleHolder but keeps the CallToAction items of a "custom" row.
     */
    inner class CustomHolder(binding: ViewDataBinding) : BaseHomeHolder(binding) {
        val snapHelper = PagerSnapHelper()
        init {
            getBinding()!!.run {
                applyPadding(5, 25, -10)

                setDimensionRatio("H,1.71:1")

                applyMarginDefaults(this, headerLeft = -10, headerTop = -12, headerRight = -15, headerBottom = -4, infoLeft = 8, infoTop = 8)

                actionBar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, (-28).toPixels(context))
                }

                itemList.apply {
                    addItemDecoration(SpaceItemDecoration(this@HomeAdapter.context!!, -10, -16, -4))

                    layoutManager = LinearLayoutManager(this@HomeAdapter.context).apply {
                        setOrientation(0)
                        setReverseLayout(false)
                    }

                    adapter = swimLaneAdapter
                    snapHelper.attachToRecyclerView(this)
                }

                pageIndicator.setVisible(false)
            }
        }

        override fun onBindItem(item: SwimLaneConfig) {
            this.item = item

            getBinding()!!.run {
                bannerItem = item
                seeAllText = getExploreSeeAllText()
                swimLaneAdapter.updateItems(item.items.filterIsInstance<CallToAction>())
                bindClickListeners(this, item)
            }
        }
    }

    /**
     * Lays out like BundleHolder and keeps the PromotionSummary items of a "promotion" row.
     */
    inner class PromotionHolder(binding: ViewDataBinding) : BaseHomeHolder(binding) {
        val snapHelper = PagerSnapHelper()
        init {
            getBinding()!!.run {
                applyPadding(5, 25, -10)

                actionBar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, (-28).toPixels(context))
                }

                setDimensionRatio("H,1.71:1")

                applyMarginDefaults(this, headerLeft = -10, headerTop = -12, headerRight = -15, headerBottom = -4, infoLeft = 8, infoTop = 8)

                itemList.apply {
                    addItemDecoration(SpaceItemDecoration(this@HomeAdapter.context!!, -10, -16, -4))

                    layoutManager = LinearLayoutManager(this@HomeAdapter.context).apply {
                        setOrientation(0)
                        setReverseLayout(false)
                    }

                    adapter = swimLaneAdapter
                    snapHelper.attachToRecyclerView(this)
                }

                pageIndicator.setVisible(false)
            }
        }

        override fun onBindItem(item: SwimLaneConfig) {
            this.item = item

            getBinding()!!.run {
                bannerItem = item
                seeAllText = getExploreSeeAllText()
                swimLaneAdapter.updateItems(item.items.filterIsInstance<PromotionSummary>())
                bindClickListeners(this, item)
            }
        }
    }

    /**
     * Shows PromoBanner items in a lane that looks endless. It starts the scroll near
     * Int.MAX_VALUE / 2 and maps every snap position back to a banner index with the modulo of the
     * banner count.
     */
    inner class InfiniteSwimLaneHolder(binding: ViewDataBinding) : BaseHomeHolder(binding) {
        val snapHelper = PagerSnapHelper()
        /**
         * Declared with the base SwimLaneAdapter type, so onBindItem uses an is check before
         * reading the looping adapter's items.
         */
        val laneAdapter: SwimLaneAdapter
        val layoutManager: ScaleTransformLinearLayoutManager

        init {
            // This adapter emits on its own eventSource, so it gets its own mapping into
            // itemClicks, alongside the one the base init made for swimLaneAdapter.
            laneAdapter = InfiniteScrollingSwimLaneAdapter(emptyList(), context, localizationService).apply {
                eventSource.mapWith { (type, payload) -> BaseAdapter.Event(mapActionType(this@HomeAdapter, type), payload) }.subscribeTo(this@HomeAdapter.itemClicks)
            }

            // This holder field is the same object later set on itemList. onBindItem reads it both
            // directly and through itemList.layoutManager.
            layoutManager = ScaleTransformLinearLayoutManager(context!!).apply {
                setOrientation(0)
                setReverseLayout(false)
            }

            getBinding()!!.run {
                // The -24 info padding offsets the large 32 and 40 unit side padding for the
                // button row and section layout.
                applyPadding(32, 40, 0, 0, -24)

                setDimensionRatio("H,0.8:1")

                applyMarginDefaults(this, headerLeft = 0, headerTop = 24, headerRight = -8, headerBottom = 24)

                actionBar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, (-28).toPixels(context))
                }

                itemList.apply {
                    // The qualified name is needed because, inside apply, a plain layoutManager
                    // means the RecyclerView's own property.
                    layoutManager = this@InfiniteSwimLaneHolder.layoutManager

                    addItemDecoration(SpaceItemDecoration(this@HomeAdapter.context!!, -24, -30, bottom = 6))

                    adapter = laneAdapter
                    snapHelper.attachToRecyclerView(this)
                }

                // Attached here but hidden. onBindItem shows it only when there is more than one
                // banner.
                pageIndicator.run {
                    attachToRecyclerView(itemList)
                    setVisible(false)
                }

                // Hides the text and footer views, so the row shows only the banner lane.
                moreText.setVisible(false)

                footerLayout.setVisible(false)

                subtitleText.setVisible(false)

                titleText.setVisible(false)

                // NOTIFY_ON_SCROLL reports the snapped position while the lane is scrolling, not
                // only after it settles.
                itemList.addOnScrollListener(SnapOnScrollListener(snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL, object : OnSnapPositionChangeListener {
                    override fun onSnapPositionChange(position: Int) {
                        // Re-filters the current row on every change, so the count matches what
                        // onBindItem gave the adapter. With no bound row or no banners, nothing is
                        // emitted.
                        val itemCount = item?.items?.filterIsInstance<PromoBanner>()?.size ?: 0
                        if (itemCount > 0) {
                            // With 5 banners, snap position 1073741827 gives index 2.
                            val positionIndex = position % itemCount
                            this@HomeAdapter.pageSelections.onNext(positionIndex)
                        }
                    }
                }))
            }
        }

        /**
         * A single banner gets no indicator and no start offset. Two or more turn on looping and
         * may move the lane to a multiple of the count.
         */
        override fun onBindItem(item: SwimLaneConfig) {
            this.item = item

            getBinding()!!.run {
                bannerItem = item
                seeAllText = getExploreSeeAllText()

                // Must be filtered the same way as in the snap listener, or the modulo there would
                // use a different count.
                val swimLaneItems = item.items.filterIsInstance<PromoBanner>()
                var viewChanged = false

                if(laneAdapter is InfiniteScrollingSwimLaneAdapter) {
                    // Compared before updateItems replaces the adapter's list. Afterwards the two
                    // would always be equal.
                    viewChanged = swimLaneItems != (laneAdapter as InfiniteScrollingSwimLaneAdapter).items
                }

                laneAdapter.updateItems(swimLaneItems)

                // The indicator and the looping count use the size of the filtered PromoBanner
                // list.
                if(swimLaneItems.size <= 1) {
                    // One banner or none has nothing to page through, so the indicator is hidden
                    // and the scroll position is left alone.
                    this.pageIndicator.setVisible(false)
                } else {
                    this.pageIndicator.apply {
                        setVisible(true)
                        setLooping(true)
                        // Gives the indicator the real banner count, so it shows one dot per
                        // banner and not one per adapter position.
                        setLoopingDatasetCount(swimLaneItems.size)
                    }

                    // Start near the middle of the looping range, on a position that shows the first item
                    var setPosition = Int.MAX_VALUE / 2

                    // This steps up to the next multiple of the item count, so the start position
                    // shows item 0. With 5 items, 1073741823 becomes 1073741825. The lane only
                    // jumps there when findFirstVisibleItemPosition() returns 0 or the banner list
                    // has changed, so rebinding the same list keeps the current scroll position.
                    while (setPosition.rem(swimLaneItems.size) > 0) setPosition++

                    if(layoutManager.findFirstVisibleItemPosition() == 0 || viewChanged) (itemList.layoutManager as ScaleTransformLinearLayoutManager).scrollToPosition(setPosition)
                }
            }

            // Called outside the run block, after the scroll handling. The other holders call it
            // inside theirs.
            bindClickListeners(getBinding()!!, item)
        }
    }

    /**
     * Static mapping shared by every lane subscription. It ignores its adapter argument and only
     * looks at the type.
     */
    companion object {
        @JvmStatic
        fun mapActionType(homeAdapter: HomeAdapter, type: String): String {
            return when (type) {
                "SWIM_LANE_CLICK" -> "SWIM_LANE_CLICK"
                else -> "NOTHING"
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row's view itself.
     */
    fun inflateBinding(parent: ViewGroup): ScrollingPageBindingBase {
        return ScrollingPageBindingBase.inflate(inflater, parent, false)
    }

    /**
     * Each call builds a new holder, and its init attaches a snap helper, a touch listener and a
     * subscription to itemClicks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            112 -> ChannelHolder(inflateBinding(parent))
            110 -> PackageHolder(inflateBinding(parent))
            113 -> PromotionHolder(inflateBinding(parent))
            108 -> CustomHolder(inflateBinding(parent))
            109 -> BundleHolder(inflateBinding(parent))
            // Type 111 covers the "best", "first" and "afab" rows.
            111 -> ProductHolder(inflateBinding(parent))
            else -> InfiniteSwimLaneHolder(inflateBinding(parent)) // banner
        }
    }
}
