/*
 * Turns a list of content summaries into RecyclerView rows, either one item per row or, when the
 * last item is a PackageCard or ChannelSummary, two items per row. Each row position maps to an
 * item index, doubled in pair mode. The class of that row's first item picks a view type, and
 * onCreateViewHolder inflates the matching binding and sets its image container's aspect ratio.
 * Holders fill the binding in bindContent and subscribe view clicks that emit SWIM_LANE_CLICK item
 * events into the shared eventSource. Those subscriptions live in a per-holder CompositeDisposable
 * that clearItem disposes and the next bind replaces.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.badoo.reaktive.disposable.CompositeDisposable
import com.google.android.material.shape.CornerFamily
import app.model.BundleCard
import app.model.CallToAction
import app.model.ChannelSummary
import app.model.ContentSummary as NjoiObject
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromoBanner
import app.model.PromotionSummary
import app.localization2.Localizer
import app.util.PluginHelper
import app.ui.binding2.SwimLaneItemBinding2 as ListItemSwimLaneObjectBinding
import app.ui.binding2.SwimLanePackageBinding as ListItemSwimLanePackageBinding
import app.ui.binding2.SwimLanePairBinding as ListItemSwimLanePairBinding
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import app.rx.bindTo
import app.ui.binding.clicks
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import util.DisplayUtil

/**
 * localizationService supplies the currency and count words that PackageHolder and PairHolder put
 * into their texts.
 */
open class SwimLaneAdapter(items: List<NjoiObject>, context: Context?, val localizationService: Localizer) :
        BaseAdapter<NjoiObject, SwimLaneAdapter.ObjectHolder>(items, context) {

    /**
     * Only the last item decides, so a mixed list that ends in a ChannelSummary is still paired.
     * An empty list is never paired.
     */
    fun isPairLayout(): Boolean =
            items.isNotEmpty() && (items.last() is PackageCard || items.last() is ChannelSummary)

    override fun onBindViewHolder(holder: ObjectHolder, position: Int) {
        // In pair mode row 2 reads items[4], and PairHolder looks up items[5] itself.
        val pos = if (isPairLayout()) position * 2 else position
        holder.bindContent(items[pos])
    }

    // Pair lanes show two items per row, rounding up for an odd count
    override fun getItemCount(): Int {
        var size = items.size
        if (isPairLayout()) {
            // Example: 7 items give (7+1)/2 = 4 rows, and the last row holds only items[6].
            size = if (size % 2 == 0) size / 2 else (size + 1) / 2
        }
        return size
    }

    /**
     * In pair mode the second item of a row never affects the layout. Classes not listed fall back
     * to type 0 and a plain ObjectHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[if (isPairLayout()) position * 2 else position]) {
        is PromoBanner -> 107
        is CallToAction -> 108
        is BundleCard -> 109
        is OfferSummary -> 110
        is PackageCard -> 111
        is ChannelSummary -> 112
        is PromotionSummary -> 113
        else -> 0
    }

    /**
     * Each branch clones the inflated layout's constraints, replaces only the image container's
     * ratio and applies them back. "H, w:h" sets the height from the width, so 0.66:1 on a 100 px
     * wide image gives about 152 px of height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): ObjectHolder {
        return when (itemType) {
            111 -> {
                val pairBinding = ListItemSwimLanePairBinding.inflate(inflater, parent, false)
                val constraintSet1 = ConstraintSet()
                constraintSet1.clone(pairBinding.pairLayoutOne)
                constraintSet1.setDimensionRatio(pairBinding.cvHomePairImageContainer1.id, "H, 0.66:1")
                constraintSet1.applyTo(pairBinding.pairLayoutOne)

                val constraintSet2 = ConstraintSet()
                constraintSet2.clone(pairBinding.pairLayoutTwo)
                constraintSet2.setDimensionRatio(pairBinding.cvHomePairImageContainer2.id, "H, 0.66:1")
                constraintSet2.applyTo(pairBinding.pairLayoutTwo)
                return PairHolder(pairBinding)
            }
            // Channels use the same pair layout as PackageCard rows, but with square images.
            112 -> {
                val pairBinding = ListItemSwimLanePairBinding.inflate(inflater, parent, false)
                val constraintSet1 = ConstraintSet()
                constraintSet1.clone(pairBinding.pairLayoutOne)
                constraintSet1.setDimensionRatio(pairBinding.cvHomePairImageContainer1.id, "H, 1:1")
                constraintSet1.applyTo(pairBinding.pairLayoutOne)

                val constraintSet2 = ConstraintSet()
                constraintSet2.clone(pairBinding.pairLayoutTwo)
                constraintSet2.setDimensionRatio(pairBinding.cvHomePairImageContainer2.id, "H, 1:1")
                constraintSet2.applyTo(pairBinding.pairLayoutTwo)
                return PairHolder(pairBinding)
            }
            // OfferSummary rows use the package binding, and PackageHolder fills it.
            110 -> {
                val packageBinding = ListItemSwimLanePackageBinding.inflate(inflater, parent, false)

                val constraintSet1 = ConstraintSet()
                constraintSet1.clone(packageBinding.swimLanePackageLayout)
                constraintSet1.setDimensionRatio(packageBinding.flSwimLaneItemPreviewContainer.id, "H, 1.68 : 1")
                constraintSet1.applyTo(packageBinding.swimLanePackageLayout)
                return PackageHolder(packageBinding)
            }
            107 -> {
                val videoBinding = ListItemSwimLaneObjectBinding.inflate(inflater, parent, false)

                val constraintSet = ConstraintSet()
                constraintSet.clone(videoBinding.swimLaneItemLayout)
                constraintSet.setDimensionRatio(videoBinding.cvSwimLaneItemPreviewContainer.id, "H, 0.79 : 1")
                constraintSet.applyTo(videoBinding.swimLaneItemLayout)
                return VideoHolder(videoBinding)
            }
            // These three types share the standard holder at 1.95:1, so a container 195 px wide is
            // 100 px high.
            108, 109, 113 -> {
                val standardBinding = ListItemSwimLaneObjectBinding.inflate(inflater, parent, false)
                val constraintSet = ConstraintSet()
                constraintSet.clone(standardBinding.swimLaneItemLayout)
                constraintSet.setDimensionRatio(standardBinding.cvSwimLaneItemPreviewContainer.id, "H, 1.95 : 1")
                constraintSet.applyTo(standardBinding.swimLaneItemLayout)
                return ObjectHolder(standardBinding)
            }
            else -> {
                // No ratio is set here, so the layout's own constraints apply.
                val binding = ListItemSwimLaneObjectBinding.inflate(inflater, parent, false)
                return ObjectHolder(binding)
            }
        }
    }

    /**
     * Gives a holder whose item was cleared its item and click subscription back, without
     * rebinding content. The position maps to an index the same way as in onBindViewHolder.
     */
    override fun onViewAttachedToWindow(holder: ObjectHolder) {
        if (holder.item == null && holder.adapterPosition != RecyclerView.NO_POSITION) {
            val position = holder.adapterPosition
            val pos = if (isPairLayout())
                position * 2
            else
                position
            holder.setItem(items[pos])
        }
    }

    /**
     * Base holder for the standard binding. Subclasses replace bindContent and bindClickListener
     * for their own binding types.
     */
    open inner class ObjectHolder(binding: ViewDataBinding) : BaseViewHolder<NjoiObject>(binding) {
        /**
         * After clearItem disposes this composite, the next bind creates a fresh one, so new click
         * subscriptions never go into a disposed composite.
         */
        var disposables = CompositeDisposable()

        /**
         * Does nothing when the binding is not the standard one. Each call adds one more
         * subscription, mapping preview clicks to an event that carries the item captured here.
         */
        open fun bindClickListener(binding: ViewDataBinding?, item: NjoiObject) {
            if (disposables.isDisposed) {
                disposables = CompositeDisposable()
            }
            (binding as? ListItemSwimLaneObjectBinding)?.let {
                disposables.add(it.cvSwimLaneItemPreviewContainer.clicks().map {
                    BaseAdapter.ItemEvent("SWIM_LANE_CLICK", item)
                }.bindTo(eventSource))
            }
        }

        /**
         * Unlike bindContent, this leaves the binding's displayed data untouched.
         */
        override fun setItem(item: NjoiObject) {
            this.item = item
            bindClickListener(binding, item)
        }

        // A looping lane binds and restores its holders through these.
        override fun bindItem(item: NjoiObject) = bindContent(item)

        override fun restoreItem(item: NjoiObject) = setItem(item)

        /**
         * After this, the holder emits no click events until the next setItem or bindContent.
         */
        override fun clearItem() {
            item = null
            disposables.dispose()
        }

        override fun bindContent(item: NjoiObject) {
            this.item = item
            val swimLaneBinding = binding as ListItemSwimLaneObjectBinding
            // Clipping makes the preview image draw only inside its view's outline.
            swimLaneBinding.ivSwimLaneItemPreview.clipToOutline = true
            swimLaneBinding.swimLaneObject = item
            bindClickListener(swimLaneBinding, item)
        }
    }

    /**
     * Used for PromoBanner rows. The play icon shows only for a highlighted banner, and any other
     * item hides it.
     */
    inner class VideoHolder(binding: ViewDataBinding) : ObjectHolder(binding) {
        override fun bindContent(item: NjoiObject) {
            super.bindContent(item)
            val videoBinding = binding as ListItemSwimLaneObjectBinding
            val videoItem = item as? PromoBanner
            PluginHelper.setVisible(videoBinding.ivPlayIcon, videoItem?.highlighted ?: false)
        }
    }

    inner class PackageHolder(binding: ViewDataBinding) : ObjectHolder(binding) {
        /**
         * Fills the package binding without calling super, so the standard-binding cast never runs
         * for this holder. The caption reads as FROM, then RM, then startingPrice.
         */
        override fun bindContent(item: NjoiObject) {
            val packageBinding = binding as ListItemSwimLanePackageBinding
            packageBinding.swimLanePackage = item as? OfferSummary
            packageBinding.label = "${(item as? OfferSummary)?.position} ${localizationService.localize("SWIMLANE_SALURAN_COUNT")}"
            packageBinding.caption = "${localizationService.localize("FROM")} ${localizationService.localize("RM")}${(item as? OfferSummary)?.startingPrice}"

            // The top corners are rounded by 16 dp, and the bottom corners are cut by 0, which
            // leaves them square.
            val radius = DisplayUtil.dpToPx(16, context)
            packageBinding.ivSwimLaneItemPreview.shapeAppearanceModel = packageBinding.ivSwimLaneItemPreview.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                    .setTopRightCorner(CornerFamily.ROUNDED, radius)
                    .setBottomLeftCorner(CornerFamily.CUT, 0f)
                    .setBottomRightCorner(CornerFamily.CUT, 0f)
                    .build()

            bindClickListener(packageBinding, item)
        }

        /**
         * Listens on the package container instead of the standard preview container.
         */
        override fun bindClickListener(binding: ViewDataBinding?, item: NjoiObject) {
            if (disposables.isDisposed) {
                disposables = CompositeDisposable()
            }
            (binding as? ListItemSwimLanePackageBinding)?.let {
                disposables.add(it.cvSwimLanePackageContainer.clicks().map {
                    BaseAdapter.ItemEvent("SWIM_LANE_CLICK", item)
                }.bindTo(eventSource))
            }
        }
    }

    /**
     * Shows a row's first item next to the item that follows it in the list.
     */
    inner class PairHolder(binding: ViewDataBinding) : ObjectHolder(binding) {
        override fun bindContent(item: NjoiObject) {
            val pairBinding = binding as ListItemSwimLanePairBinding

            // nextItem is null when the row's first item is the last one in the list.
            val nextItem = findNextItem(item)
            pairBinding.itemOne = item
            pairBinding.itemTwo = nextItem

            val rm = localizationService.localize("RM")
            // Prices are shown only when both halves share a type, and cleared otherwise. A missing second item leaves only
            // the RM prefix in the second price.
            if (item is PackageCard && (nextItem == null || nextItem is PackageCard)) {
                pairBinding.tvHomePairPrice1.text = "$rm${item.price}"
                pairBinding.tvHomePairPrice2.text = "$rm${(nextItem as? PackageCard)?.price ?: ""}"
            } else if (item is ChannelSummary && (nextItem == null || nextItem is ChannelSummary)) {
                val from = localizationService.localize("FROM")
                pairBinding.tvHomePairPrice1.text = "$from $rm${item.startingPrice}"
                pairBinding.tvHomePairPrice2.text = "$from $rm${(nextItem as? ChannelSummary)?.startingPrice ?: ""}"
            } else {
                pairBinding.tvHomePairPrice1.text = ""
                pairBinding.tvHomePairPrice2.text = ""
            }

            // All four corners of both images are rounded by 16 dp.
            val radius = DisplayUtil.dpToPx(16, context)
            var shapeModel =  pairBinding.ivHomePairPreview1.shapeAppearanceModel
                    .toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, radius)
                    .build()

            pairBinding.ivHomePairPreview1.shapeAppearanceModel = shapeModel

            shapeModel =  pairBinding.ivHomePairPreview2.shapeAppearanceModel
                    .toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, radius)
                    .build()

            pairBinding.ivHomePairPreview2.shapeAppearanceModel = shapeModel
            bindClickListener(pairBinding, item)
        }

        /**
         * nextItem is resolved once here, so the second image keeps emitting that same item. When
         * there is no second item, the filter drops its clicks.
         */
        override fun bindClickListener(binding: ViewDataBinding?, item: NjoiObject) {
            if (disposables.isDisposed) {
                disposables = CompositeDisposable()
            }
            if (binding is ListItemSwimLanePairBinding) {
                val pairBinding = binding
                val nextItem = findNextItem(item)

                disposables.add(pairBinding.ivHomePairPreview1.clicks().map {
                    BaseAdapter.ItemEvent("SWIM_LANE_CLICK", item)
                }.bindTo(eventSource))
                disposables.add(pairBinding.ivHomePairPreview2.clicks().filter { nextItem != null }.map {
                    BaseAdapter.ItemEvent("SWIM_LANE_CLICK", nextItem as NjoiObject)
                }.bindTo(eventSource))
            }
        }

        /**
         * The holder's row gives the item's index when it matches; otherwise indexOf matches by
         * equals, so duplicates resolve to the first occurrence. An item not in
         * the list gives -1 + 1 = 0 and returns items[0].
         */
        fun findNextItem(item: NjoiObject): NjoiObject? {
            // adapterPosition is -1 when the holder has no position, which makes row -2 and falls
            // back to indexOf. Example: adapterPosition 1 gives row 2. If items[2] is the item,
            // items[3] is returned, or null when the list has only 3 items.
            val row = adapterPosition * 2
            val position = (if (row >= 0 && row < items.size && items[row] == item) row else items.indexOf(item)) + 1
            return if (position < items.size) items[position] else null
        }
    }
}
