/*
 * Lists rewards as header, content and footer rows, chosen by the string itemType of each item.
 * Content and footer rows share RewardItemViewHolder with different trailing integers. The header
 * uses RewardHeaderViewHolder, which is built without a reference to this adapter.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import model.RewardItem
import android.content.Context
import android.view.ViewGroup
import binding.ItemRewardContentBinding
import binding.ItemRewardFooterBinding
import binding.ItemRewardHeaderBinding
import localization.LocalizationService
import viewholder.ItemViewHolder
import viewholder.RewardHeaderViewHolder
import viewholder.RewardItemViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter

internal class RewardListingAdapter(
    context: Context,
    val localizationService: LocalizationService
    ): BaseAdapter<RewardItem, ItemViewHolder>(context, emptyList()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = inflater
        return when (viewType) {
            CONTENT -> RewardItemViewHolder(this, ItemRewardContentBinding.inflate(inflater, parent, false), 0)
            HEADER -> RewardHeaderViewHolder(ItemRewardHeaderBinding.inflate(inflater, parent, false))
            FOOTER -> RewardItemViewHolder(this, ItemRewardFooterBinding.inflate(inflater, parent, false), 1)
            else -> RewardItemViewHolder(this, ItemRewardContentBinding.inflate(inflater, parent, false), 0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Matching is exact and case-sensitive: an itemType of item_type_header, or any other
        // unlisted string, is laid out as a content row.
        return when (items[position].itemType) {
            "ITEM_TYPE_HEADER" -> HEADER
            "ITEM_TYPE_CONTENT" -> CONTENT
            "ITEM_TYPE_FOOTER" -> FOOTER
            else -> CONTENT
        }
    }

    companion object {
        /**
         * These are distinct keys passed through RecyclerView from getItemViewType back to
         * onCreateViewHolder.
         */
        private const val HEADER = 100
        private const val CONTENT = 200
        private const val FOOTER = 300
    }
}
