/*
 * Shows favorites in a RecyclerView, inflating each row from ItemFavoriteBinding into the shared
 * BindingViewHolder. The list starts empty and is replaced through setItems, which lets DiffUtil
 * work out which rows changed instead of redrawing the whole list.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import binding.ItemFavoriteBinding
import localization.LocalizationService
import viewholder.BindingViewHolder
import viewholder.FavoriteDiffCallback
import my.com.fendavel.melneza.common.adapter.BaseAdapter
import my.com.fendavel.melneza.core.data.entity.Favorite

internal class FavoriteAdapter(
    context: Context,
    val localizationService: LocalizationService
) : BaseAdapter<Favorite, BindingViewHolder>(context, emptyList()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        return BindingViewHolder(this, ItemFavoriteBinding.inflate(inflater, parent, false))
    }

    override fun setItems(newItems: List<Favorite>) {
        val result = DiffUtil.calculateDiff(
            FavoriteDiffCallback(
                items,
                0,
                newItems
            )
        )
        // The new list is assigned after the diff is computed against the old one and before
        // dispatching, so rows rebound in response to dispatchUpdatesTo already read newItems.
        this.items = newItems
        result.dispatchUpdatesTo(this)
    }
}
