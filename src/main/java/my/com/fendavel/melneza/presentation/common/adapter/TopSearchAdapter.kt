/*
 * Lists top searches from the items given at construction. Each row is inflated from
 * ItemTopSearchBinding into a TypedViewHolder with the integer 1; viewType is ignored, so every
 * row shares one layout.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import listitem.TopSearchItem
import android.content.Context
import android.view.ViewGroup
import binding.ItemTopSearchBinding
import holder.TypedViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter

class TopSearchAdapter(
    context: Context,
    newItems: List<TopSearchItem>
) : BaseAdapter<TopSearchItem, TypedViewHolder>(context, newItems) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypedViewHolder {
        return TypedViewHolder(this, ItemTopSearchBinding.inflate(inflater, parent, false), 1)
    }
}
