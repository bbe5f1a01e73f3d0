/*
 * Lists notifications in a RecyclerView with a single row layout and updates it through DiffUtil,
 * so only rows whose read state changed are rebound. updateItems diffs the current list against
 * the new one, swaps in the new list and then dispatches the changes. NotificationViewHolder sets
 * each row's font weight from isRead and sends row taps through NotificationClickMapper to
 * NotificationClickHandler.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.core.data.entity.Notification
import app.localization2.Localizer
import app.ui.binding2.NotificationItemBinding as ListItemNotificationBinding
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.EventSink
import app.rx.bindCommand
import app.listing.adapter.NotificationClickHandler
import app.listing.adapter.NotificationClickMapper
import app.rx.mapEvents
import util.view.android.functions.show
import util.view.android.functions.viewClicks

class NotificationAdapter(items: List<Notification>, context: Context?, val localizationService: Localizer) : BaseAdapter<Notification, BaseAdapter.BaseViewHolder<Notification>>(items, context) {

    /**
     * The new list must be stored before dispatchUpdatesTo, because the binds it triggers read
     * this.items. detectMoves is true, so reordered notifications are reported as moves.
     */
    override fun updateItems(items: List<Notification>) {
        val oldItems = this.items
        val diffResult = DiffUtil.calculateDiff(
            NotificationDiffCallback(
                oldItems,
                items
            ), true
        )
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder<Notification> {
        return NotificationViewHolder(ListItemNotificationBinding.inflate(inflater, parent, false))
    }

    class NotificationDiffCallback(
        private val oldItems: List<Notification>,
        private val newItems: List<Notification>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Two notifications with the same id count as the same row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        /**
         * Only isRead is compared, so a notification whose message changes while its read state
         * stays the same is not rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].isRead == newItems[newItemPosition].isRead
        }

        /**
         * Returns true for every changed item, so each change is dispatched with a non-null
         * payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return true
        }
    }

    abstract class BaseNotificationViewHolder(binding: ViewDataBinding) : BaseViewHolder<Notification>(binding)

    inner class NotificationViewHolder(binding: ViewDataBinding) : BaseNotificationViewHolder(binding) {

        /**
         * The adapter's event source, taking the events this holder forwards.
         */
        val adapter: EventSink
            get() = EventSink(eventSource)

        override fun bindItem(item: Notification) {
            this.item = item
            val detailBinding = binding as ListItemNotificationBinding
            detailBinding.notification = item
            // Unread notifications are bold and read ones are regular, matching the isRead field
            // that the diff compares.
            if (item.isRead) {
                detailBinding.tvNotificationItemDetailText.typeface = ResourcesCompat.getFont(context!!, R.font.poppins_regular)
            } else {
                detailBinding.tvNotificationItemDetailText.typeface = ResourcesCompat.getFont(context!!, R.font.poppins_bold)
            }
            // Flattens the message to one line. Newlines become spaces, then runs of three and
            // then two spaces collapse, so "Hello\n\nworld" becomes "Hello  world" and then "Hello
            // world".
            detailBinding.tvNotificationItemDetailText.text = item.message.replace("\n", " ").replace("   ", " ").replace("  ", " ")
            // The next arrow is hidden only when the transaction status is exactly "failed". A
            // missing payload or status leaves it shown.
            detailBinding.ivNotificationDetailNext.show(item.transactionPayload?.status != "failed")
            detailBinding.clNotificationItemRoot.viewClicks()
                .mapEvents(
                    NotificationClickMapper(
                        notification = item
                    )
                )
                .bindCommand(onNext = NotificationClickHandler(
                    holder = this@NotificationViewHolder
                ))
        }

    }
}
