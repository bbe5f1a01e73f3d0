/*
 * Shows ContentSummary items as swim-lane object cards, using a single holder type for every view
 * type. Each bind sets the preview container to a fixed ratio, puts the item on the binding and
 * sends throttled clicks to the base adapter's event source as CLICK events carrying the item.
 * onViewAttachedToWindow fills in the item of a holder that has none, taking it from the holder's
 * current position.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.melneza.databinding.ListItemSwimLaneObjectBinding
import app.model.ContentSummary
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import app.rx.mapTo
import app.rx.observe
import ui.common.view.extension.throttledClicks

class ListingBundleCustomAdapter
protected constructor() : BaseAdapter<ContentSummary, ListingBundleCustomAdapter.BundleHolder>(null, null) {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BundleHolder, position: Int) {
        holder.bind(items[position])
        holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: BundleHolder) {
        super.onViewAttachedToWindow(holder)
        // The item is filled in only when the holder has not been bound yet and still has a
        // position in the adapter.
        if (holder.item == null) {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                val position = holder.adapterPosition
                holder.item = items[position]
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleHolder {
        return BundleHolder(ListItemSwimLaneObjectBinding.inflate(inflater, parent, false))
    }

    inner class BundleHolder(binding: ViewDataBinding) : BaseAdapter.BaseViewHolder<ContentSummary>(binding) {

        override fun bind(item: ContentSummary) {
            this.item = item

            val b = binding as ListItemSwimLaneObjectBinding

            ConstraintSet().apply {
                clone(b.clSwimLaneItemImageContainer)
                // The height follows the width: a container 195 px wide gets a height of 100 px.
                setDimensionRatio(b.cvSwimLaneItemPreviewContainer.id, "H, 1.95 : 1").also {
                    applyTo(b.clSwimLaneItemImageContainer)
                }
            }

            b.swimLaneObject = item

            with(b.cvSwimLaneItemPreviewContainer) {
                throttledClicks()
                    .mapTo { BaseAdapter.Event("CLICK", item) }
                    .observe { eventSource.onNext(it) }
            }
        }
    }
}
