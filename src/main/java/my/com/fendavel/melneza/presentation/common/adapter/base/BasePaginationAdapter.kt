package my.com.fendavel.melneza.presentation.common.adapter.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for pagination adapters to extend from
 * */
abstract class BasePaginationAdapter<T, U : BaseAdapter.BaseViewHolder<T>>(context: Context?) : BaseAdapter<T, U>(emptyList(), context) {

    override fun getItemCount(): Int {
        return items.size
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This binds directly rather than through bindHolder, so overriding bindHolder alone does
        // not change binding here.
        val baseHolder = holder as BaseViewHolder<T>
        baseHolder.bindItem(items[position])
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachHolder(holder as U)
    }

    /**
     * Override to change behaviour on binding holder by default
     * */
    override fun bindHolder(holder: U, position: Int) {
        holder.bindItem(items[position])
    }

    /**
     * Override to change behaviour on attaching holder by default
     * */
    override fun attachHolder(holder: U) {
        // Restores only when the item was cleared and the position is known.
        if (holder.item == null && holder.adapterPosition != RecyclerView.NO_POSITION) {
            holder.restoreItem(items[holder.adapterPosition])
        }
    }

    /**
     * Override to support multiple view types
     * */
    override fun getItemViewType(position: Int): Int {
        // Every row reports type 101; override this when a subclass has more than one row kind.
        return 101
    }

    companion object {
        private val TAG: String = BasePaginationAdapter::class.java.simpleName
    }
}
