/*
 * Binds a list of ContentSummary items into several card layouts for a RecyclerView, choosing a
 * layout from each item's type string. getItemViewType turns that string into a number,
 * onCreateViewHolder turns the number into one of five holder classes, and onBindViewHolder passes
 * the item at that position to the holder's bind. Most holders fill their data binding, fix an
 * image ratio through applyAspectRatio and turn throttled clicks into CLICK events on the base
 * adapter's event source. updateItems replaces the list through a DiffUtil pass and then notifies
 * the optional UpdateListener.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import app.ui.binding2.ChannelItemBaseBinding as ListItemChannelBinding
import app.ui.binding2.ListingTimerBaseBinding as ListItemPackageEntitledPromotionBinding
import app.ui.binding2.SwimLaneItemBinding2 as ListItemSwimLaneObjectBinding
import app.ui.binding2.SwimLanePackageBinding as ListItemSwimLanePackageBinding
import app.model.ChannelSummary
import app.model.ContentSummary
import app.model.EntitledPromotion
import app.model.OfferSummary
import app.model.PackageCard
import app.localization2.Localizer
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.EventSink
import app.rx.mapTo
import app.rx.observe
import ui.common.view.extension.throttledClicks
import ui.common.view.extension.toDp

class ListingAdapter
constructor(
    items: List<ContentSummary>,
    context: Context,
    private val localizationService: Localizer,
    private val listener: UpdateListener?,
) : BaseAdapter<ContentSummary, ListingAdapter.BaseHolder>(items, context) {

    // View types shared with onCreateViewHolder; unknown types map to 0
    override fun getItemViewType(position: Int): Int {
        // For example, "afab" gives 111 and "bundle" gives 114, while a type with no branch, such
        // as "movie", gives 0.
        return when (items[position].type) {
            "channel" -> 112
            "package" -> 113
            "bundle" -> 114
            "custom" -> 115
            "promotion" -> 116
            "entitledPromotion" -> 211
            "first", "afab", "best" -> 111
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseHolder {
        // Types 111 and 112 inflate the same channel binding but bind it differently: 111 gets the
        // fraction ratio and a package price, 112 gets a square ratio and a starting price. Types
        // 114 to 116 share one holder, and 0 or any unmatched type falls back to ChannelHolder.
        return when (type) {
            112 -> ChannelHolder(createChannelBinding(parent))
            111 ->
                ChannelFractionHolder(createChannelBinding(parent))
            113 -> SwimLanePackageHolder(
                ListItemSwimLanePackageBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            211 -> EntitledPromotionHolder(
                ListItemPackageEntitledPromotionBinding.inflate(inflater, parent, false)
            )
            114,
            115,
            116,
            -> SwimLaneObjectHolder(ListItemSwimLaneObjectBinding.inflate(inflater, parent, false))
            else -> ChannelHolder(createChannelBinding(parent))
        }
    }

    override fun getItemCount(): Int = items.size

    override fun updateItems(newItems: List<ContentSummary>) {
        // Items count as the same only when their titles match, so duplicate titles can be paired
        // wrongly. Contents compare by equality, so a matched item whose data changed is rebound.
        // Moves are detected.
        val diffCheck = DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                // The callback reads the adapter's current list as the old one, so the diff must
                // be calculated before items is replaced.
                override fun getOldListSize(): Int {
                    return items.size
                }

                override fun getNewListSize(): Int {
                    return newItems.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return items[oldItemPosition].title == newItems[newItemPosition].title
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return items[oldItemPosition] == newItems[newItemPosition]
                }

                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    // A non-null payload lets RecyclerView rebind a changed row in its existing
                    // holder instead of animating a swap between two holders.
                    return true
                }
            },
            true
        )
        // The list is swapped before dispatching, so that the rebinds triggered by the notify
        // calls read the new items.
        items = newItems
        diffCheck.dispatchUpdatesTo(this)

        // Runs only after the updates have been dispatched, and is skipped when no listener was
        // given.
        listener?.onUpdated()
    }

    override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        // A holder that has not been bound yet gets its item from its current position, unless it
        // is no longer in the adapter (NO_POSITION).
        if (holder.item == null && holder.adapterPosition != RecyclerView.NO_POSITION) {
            val position = holder.adapterPosition
            holder.item = items[position]
        }
    }

    private fun createChannelBinding(parent: ViewGroup): ListItemChannelBinding {
        return ListItemChannelBinding.inflate(inflater, parent, false)
    }

    // Copies the layout's current constraints, changes only the view's dimension ratio and applies
    // them back, so the other constraints stay as they are. With "H," the height follows the
    // width: "H,0.66:1" on a view 66 px wide gives a height of 100 px.
    private fun applyAspectRatio(layout: ConstraintLayout, view: View, ratio: String) {
        ConstraintSet().apply {
            clone(layout)
            setDimensionRatio(view.id, ratio)
            applyTo(layout)
        }
    }

    // Base type for every holder that onCreateViewHolder returns.
    abstract inner class BaseHolder(binding: ViewDataBinding) :
        BaseAdapter.BaseViewHolder<ContentSummary>(binding) {

        /**
         * The adapter's event source, taking the events this holder forwards.
         */
        val adapter: EventSink
            get() = EventSink(eventSource)
    }

    inner class ChannelFractionHolder(binding: ViewDataBinding) : BaseHolder(binding) {
        override fun bind(item: ContentSummary) {
            this.item = item

            val b = binding as ListItemChannelBinding

            applyAspectRatio(b.clChannelListingLogoWrapper, b.cvHomePairImageContainer1, "H,0.66:1")

            val price = localizationService.localize("RM")
            // The text is shown only for PackageCard items, as the localized "RM" value followed
            // directly by the price with no space. Any other item gets an empty title.
            b.tvChannelItemTitle.text = (
                if (item is PackageCard) "$price${item.price}" else ""
                )

            b.channelItem = item

            with(b.ivHomePairPreview1) {
                // Each click that gets through the throttle is sent as a CLICK event carrying this
                // holder's bound item.
                throttledClicks()
                    .mapTo { BaseAdapter.Event("CLICK", item) }
                    .observe { eventSource.onNext(it) }
            }
        }
    }

    inner class ChannelHolder(binding: ViewDataBinding) : BaseHolder(binding) {
        override fun bind(item: ContentSummary) {
            this.item = item

            val b = binding as ListItemChannelBinding

            applyAspectRatio(b.clChannelListingLogoWrapper, b.cvHomePairImageContainer1, "H,1:1")

            val price = localizationService.localize("RM")
            val from = localizationService.localize("FROM")
            // The text is shown only for ChannelSummary items, as the localized "FROM", a space,
            // then the localized "RM" joined directly to the starting price. Any other item gets
            // an empty title.
            b.tvChannelItemTitle.text = (
                if (item is ChannelSummary) "$from $price${item.startingPrice}" else ""
                )

            b.channelItem = item

            with(b.ivHomePairPreview1) {
                throttledClicks()
                    .mapTo { BaseAdapter.Event("CLICK", item) }
                    .observe { eventSource.onNext(it) }
            }
        }
    }

    inner class SwimLanePackageHolder(binding: ViewDataBinding) : BaseHolder(binding) {
        override fun bind(item: ContentSummary) {
            this.item = item

            val b = binding as ListItemSwimLanePackageBinding

            with(b.cvSwimLanePackageContainer) {
                throttledClicks()
                    .mapTo { BaseAdapter.Event("CLICK", item) }
                    .observe { eventSource.onNext(it) }
            }

            // This cast throws if an item of type "package" is not an OfferSummary. The smart cast
            // that follows lets the label and caption read position and startingPrice.
            b.swimLanePackage = item as OfferSummary
            b.label = item.position.toString() +
                " " +
                localizationService.localize("SWIMLANE_SALURAN_COUNT")
            b.caption =
                localizationService.localize("FROM") +
                " " +
                localizationService.localize("RM") +
                item.startingPrice

            // The value 16 is converted by toDp and used as the radius of both top corners.
            val radius = 16.toDp(context)

            // Rounded top corners, square bottom corners
            b.ivSwimLaneItemPreview.apply {
                shapeAppearanceModel = shapeAppearanceModel
                    .toBuilder()
                    .setTopRightCorner(CornerFamily.ROUNDED, radius)
                    .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                    .setBottomLeftCorner(CornerFamily.CUT, 0f)
                    .setBottomRightCorner(CornerFamily.CUT, 0f)
                    .build()
            }

            // For example, a container 168 px wide gets a height of 100 px.
            applyAspectRatio(b.clSwimLaneItemImageContainer, b.flSwimLaneItemPreviewContainer, "H, 1.68 : 1")
        }
    }

    inner class SwimLaneObjectHolder(binding: ViewDataBinding) : BaseHolder(binding) {
        override fun bind(item: ContentSummary) {
            this.item = item

            val b = binding as ListItemSwimLaneObjectBinding

            // For example, a container 195 px wide gets a height of 100 px.
            applyAspectRatio(b.clSwimLaneItemImageContainer, b.cvSwimLaneItemPreviewContainer, "H, 1.95 : 1")

            b.swimLaneObject = item

            with(b.cvSwimLaneItemPreviewContainer) {
                throttledClicks()
                    .mapTo { BaseAdapter.Event("CLICK", item) }
                    .observe { eventSource.onNext(it) }
            }
        }
    }

    inner class EntitledPromotionHolder(binding: ViewDataBinding) : BaseHolder(binding) {
        override fun bind(item: ContentSummary) {
            this.item = item

            val b = binding as ListItemPackageEntitledPromotionBinding

            // This cast throws if an item of type "entitledPromotion" is not an EntitledPromotion.
            val listingItem = item as EntitledPromotion

            b.listingTimer = listingItem
            b.tvEntitledPromotionDeadline.text = localizationService.localize("ENTITLED_PROMOTION_LISTING_DEADLINE")

            val time = listingItem.secondsUntilExpired
            // The remaining seconds are split into clock parts. For example, 3725 gives 1 hour, 2
            // minutes and 5 seconds, which are shown as "01", "02" and "05". The padding only adds
            // zeros up to two digits, so 100 hours or more show three digits.
            val hours = (time / 3600).toInt()
            val minutes = ((time % 3600) / 60).toInt()
            val seconds = ((time % 3600) % 60).toInt()

            with(b.clListingTimerRootLayout) {
                tvEntitledPromotionHours.text =
                    hours.toString().padStart(2, '0')
                tvEntitledPromotionMinutes.text =
                    minutes.toString().padStart(2, '0')
                tvEntitledPromotionSeconds.text =
                    seconds.toString().padStart(2, '0')

                tvEntitledPromotionHoursUnit.text = localizationService.localize("HOURS")
                tvEntitledPromotionMinutesUnit.text = localizationService.localize("MINUTES")
                tvEntitledPromotionSecondsUnit.text = localizationService.localize("SECONDS")
            }
        }
    }

    // Called once at the end of each updateItems call.
    interface UpdateListener {
        fun onUpdated()
    }
}
