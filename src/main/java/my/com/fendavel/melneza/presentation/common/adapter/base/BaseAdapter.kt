package my.com.fendavel.melneza.presentation.common.adapter.base

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.badoo.reaktive.subject.publish.PublishSubject

/*
BaseAdapter: Base class for all other adapters to extend from
* */
abstract class BaseAdapter<T, U : BaseAdapter.BaseViewHolder<T>>(items: List<T>,
                                                                 val context: Context?) : RecyclerView.Adapter<RecyclerView
            .ViewHolder>(), LifecycleObserver {
    val eventSource: PublishSubject<Event<T>> = PublishSubject()

    var items = items
    val inflater: LayoutInflater = LayoutInflater.from(context)

    // An equal list keeps the current reference and only rebinds rows, e.g. 5 items give
    // notifyItemRangeChanged(0, 5). Any other list replaces items and refreshes everything.
    open fun updateItems(newItems: List<T>) {
        if (items == newItems) {
            notifyItemRangeChanged(0, newItems.size)
            return
        } else {
            items = newItems
        }
        notifyDataSetChanged()
    }

    /**
     * Event: This class represents the event fired by an item when it's interacted with
     * */
    class Event<T>(val event: String, val payload: T)

    override fun getItemCount() = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as U, position)
        // The holders write their bindings' fields, which requests no rebind: a recycled row asks
        // for one here, or it would show the item it was first bound to.
        holder.binding.invalidateAll()
    }

    /**
     * Binds a holder of this adapter's own type; by default through bindHolder.
     */
    open fun onBindViewHolder(holder: U, position: Int) = bindHolder(holder, position)

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = onViewAttachedToWindow(holder as U)

    /**
     * Attaches a holder of this adapter's own type; by default through attachHolder.
     */
    open fun onViewAttachedToWindow(holder: U) = attachHolder(holder)

    // Detaching drops the holder's item, and attachHolder can restore it when the holder is
    // attached again.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = (holder as BaseViewHolder<*>).clearItem()

    // Recycled holders drop their item too, so a reused holder starts with no item until it is
    // bound.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = (holder as BaseViewHolder<*>).clearItem()

    /**
     * Override to change behaviour on binding holder by default
     * */
    open fun bindHolder(holder: U, position: Int) = holder.onBindItem(items[position])

    /**
     * Override to change behaviour on attaching holder by default
     * */
    open fun attachHolder(holder: U) {
        // Restores the item of a holder that was detached without being rebound. NO_POSITION skips
        // holders whose position is unknown.
        if (holder.item == null && holder.adapterPosition != RecyclerView.NO_POSITION)
            holder.restoreItem(items[holder.adapterPosition])
    }

    open class BaseViewHolder<T>(var binding: ViewDataBinding): RecyclerView
        .ViewHolder(binding.root){
        // Null until bound, and again after detach or recycle.
        @set:JvmName("assignItem")
        var item: T? = null

        open fun clearItem() {
            item = null
        }

        open fun bindItem(item: T) {
            this.item = item
        }

        open fun restoreItem(item: T) {
            this.item = item
        }

        /**
         * Binds the item's content; by default only the item is kept, as bindItem does.
         */
        open fun onBindItem(item: T) {
            bindItem(item)
            bindContent(item)
        }

        /**
         * Binds the item's views, after bindItem; by default nothing more is bound.
         */
        open fun bindContent(item: T) {}

        /**
         * Called when a holder is attached again with this item; by default only the item is kept.
         */
        open fun attach(item: T) {
            this.item = item
        }

        open fun setItem(item: T) {
            this.item = item
        }

        /**
         * Binds the item; by default as bindItem.
         */
        open fun bind(item: T) = bindItem(item)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) open fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) open fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) open fun onDestroy() {

    }

    companion object {
        /**
         * An item's event, e.g. a click on it.
         */
        @Suppress("FunctionName")
        fun <T> ItemEvent(event: String, payload: T): Event<T> = Event(event, payload)
    }
}
