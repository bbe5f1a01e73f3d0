/*
 * Shows a promotion as header, content and footer rows. getItemViewType maps each item's class to
 * one of three private view-type keys, and onCreateViewHolder turns that key back into a
 * PromotionViewHolder over the matching binding. Items of any other class, and any unrecognised
 * key, fall back to the content layout.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import listitem.PromotionContentItem
import listitem.PromotionFooterItem
import listitem.PromotionHeaderItem
import listitem.PromotionItem
import android.content.Context
import android.view.ViewGroup
import binding.ItemPromotionContentBinding
import binding.ItemPromotionFooterBinding
import binding.ItemPromotionHeaderBinding
import localization.LocalizationService
import viewholder.ItemViewHolder
import viewholder.PromotionViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter

class PromotionContentAdapter(
    context: Context,
    val localizationService: LocalizationService
) : BaseAdapter<PromotionItem, ItemViewHolder>(context, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = inflater
        return when (viewType) {
            // The trailing integer passed to PromotionViewHolder differs per layout and is paired
            // with its binding here and in the else branch, so changing a layout means keeping its
            // integer in step.
            HEADER -> PromotionViewHolder(this, ItemPromotionHeaderBinding.inflate(inflater, parent, false), 2)
            CONTENT -> PromotionViewHolder(this, ItemPromotionContentBinding.inflate(inflater, parent, false), 0)
            FOOTER -> PromotionViewHolder(this, ItemPromotionFooterBinding.inflate(inflater, parent, false), 1)
            else -> PromotionViewHolder(this, ItemPromotionContentBinding.inflate(inflater, parent, false), 0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PromotionHeaderItem -> HEADER
            is PromotionContentItem -> CONTENT
            is PromotionFooterItem -> FOOTER
            else -> CONTENT
        }
    }

    companion object {
        /**
         * These keys only need to be distinct; getItemViewType hands them to RecyclerView, which
         * passes them back into onCreateViewHolder.
         */
        private const val HEADER = 100
        private const val CONTENT = 200
        private const val FOOTER = 300
    }
}
