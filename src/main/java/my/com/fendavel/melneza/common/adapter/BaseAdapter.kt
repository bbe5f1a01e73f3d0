package my.com.fendavel.melneza.common.adapter

import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import viewholder.BaseViewHolder

import w1.a_2

/**
 * Generic base adapter, which can respond to lifecycle events of its owner.
 *
 * @param T Item type
 */
abstract class BaseAdapter<T, U : BaseViewHolder>(val context: Context?, items: List<T>) : RecyclerView.Adapter<U>(), LifecycleObserver {
    /**
     * Exposed as a plain field to Java callers.
     */
    @JvmField
    var items: List<T> = items

    val itemHolders = a_2()
    val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    /**
     * Bind the item at `position` to the `holder`.
     *
     * @param holder holder to bind
     * @param position position of the item being bound
     */
    override fun onBindViewHolder(holder: U, position: Int) = holder.bind(items[position])

    /**
     * Binds the item again when the `holder` is attached without a bound item.
     *
     * @param holder subtype of `U`
     */
    override fun onViewAttachedToWindow(holder: U) {
        // Rebinds only when nothing is bound and adapterPosition is not -1, so items is never
        // indexed with -1.
        if (holder.boundItem == null && holder.adapterPosition != -1) {
            holder.rebind(items[holder.adapterPosition])
        }
    }

    /**
     * Clears the bound item of the `holder` and disposes its subscriptions.
     *
     * @param holder subtype of `U`
     */
    final override fun onViewRecycled(holder: U) {
        with(holder) {
            boundItem = null
            disposables.dispose()
        }
    }

    /**
     * Clears the bound item of the `holder` and disposes its subscriptions.
     *
     * @param holder subtype of `U`
     */
    final override fun onViewDetachedFromWindow(holder: U) {
        with(holder) {
            boundItem = null
            disposables.dispose()
        }
    }

    fun setItems(items: List<T>) {
        when {
            // == compares contents, so a different list with equal elements takes this branch and
            // this.items keeps the old reference. Only notifyItemRangeChanged is called, over the
            // range 0 to size.
            items == this.items -> notifyItemRangeChanged(0, items.size, null)
            else -> {
                // The reference is replaced before notifyDataSetChanged(), so anything it triggers
                // reads the new list.
                this.items = items
                notifyDataSetChanged()
            }
        }
    }

    /**
     * These fire only once the adapter is added as an observer to a lifecycle. They do nothing by
     * default, so subclasses override only what they need.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() = Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() = Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() = Unit
}
