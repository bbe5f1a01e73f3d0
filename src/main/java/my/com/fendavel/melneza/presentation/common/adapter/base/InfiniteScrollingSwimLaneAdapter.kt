/*
 * Repeats a list of content summaries without end. With two or more items it reports Int.MAX_VALUE
 * rows and maps each position back onto the list by its remainder; with zero or one item it
 * reports the real count. Binding and attaching both use that wrapped index.
 */
package my.com.fendavel.melneza.presentation.common.adapter.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.model.ContentSummary
import app.localization2.Localizer
import my.com.fendavel.melneza.presentation.common.adapter.SwimLaneAdapter

class InfiniteScrollingSwimLaneAdapter(items: List<ContentSummary>, context: Context?, localizationService: Localizer)
    : SwimLaneAdapter(items, context, localizationService) {

    override fun bindHolder(holder: SwimLaneAdapter.ObjectHolder, position: Int) {
        // With 3 items, position 7 binds items[1]; the isNotEmpty check keeps an empty list from
        // reaching a modulo by zero.
        if (items.isNotEmpty()) holder.bindItem(items[position % items.size])
    }

    override fun attachHolder(holder: SwimLaneAdapter.ObjectHolder) {
        if (holder.item == null && holder.adapterPosition != RecyclerView.NO_POSITION && items.isNotEmpty()) {
            holder.restoreItem(items[holder.adapterPosition % items.size])
        }
    }

    override fun getItemCount() = if (items.size <= 1) items.size else Int.MAX_VALUE

    override fun getItemViewType(position: Int) =  107

    // Positions wrap over the list here, so binding and attaching go through the wrapping forms
    // above rather than the lane's.
    override fun onBindViewHolder(holder: SwimLaneAdapter.ObjectHolder, position: Int) = bindHolder(holder, position)

    override fun onViewAttachedToWindow(holder: SwimLaneAdapter.ObjectHolder) = attachHolder(holder)
}
