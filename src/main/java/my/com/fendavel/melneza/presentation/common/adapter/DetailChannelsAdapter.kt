package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.model.ChannelInfo
import app.localization2.Localizer
import app.ui.binding2.ChannelDetailBinding2 as ListItemDetailChannelBinding
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

class DetailChannelsAdapter(items: MutableList<ChannelInfo>, context: Context, val localizationService: Localizer) : BaseAdapter<ChannelInfo, DetailChannelsAdapter.DetailChannelsViewHolder>(items, context) {

    /**
     * This class extend the base view holder class
     */
    inner class DetailChannelsViewHolder(binding: ViewDataBinding) : BaseViewHolder<ChannelInfo>(binding) {

        /**
         * Disposable object
         */
        var disposables = CompositeDisposable()

        /**
         * Set view item
         * @param item ChannelInfo
         * @return Unit
         */
        override fun bindItem(item: ChannelInfo) {
            this.item = item

            (binding as ListItemDetailChannelBinding).let {
                it.channel = item
                // The localized prefix and the STB number are joined by one space, so a prefix
                // "Ch" with stbNumber 101 gives "Ch 101".
                it.tvDetailChannelsStbNumber.text = localizationService.message("DETAIL_PAGE_CHANNEL_LISTING_PREFIX") + " ${item.stbNumber}"
            }

            // A disposed CompositeDisposable disposes anything added to it at once. After
            // clearItem has disposed the old one, a fresh container is needed before reuse.
            if (disposables.isDisposed) {
                disposables = CompositeDisposable()
            }
        }

        /**
         * Clear attached data on view holder
         */
        override fun clearItem() {
            item = null
            // This ends every subscription held for the old item. bindItem or attach will create a
            // new container when the holder is reused.
            disposables.dispose()
        }

        /**
         * Set data from passed in item
         */
        override fun attach(item: ChannelInfo) {
            this.item = item
            if (disposables.isDisposed) {
                disposables = CompositeDisposable()
            }
        }
    }

    /**
     * Return item count for adapter
     * @return Int
     */
    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Bind the item at the holder's position
     * @return Unit
     */
    override fun onBindViewHolder(holder: DetailChannelsViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    /**
     * Create data binding view and return a holder of this view
     * @return DetailChannelsViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailChannelsViewHolder {

        val binding = ListItemDetailChannelBinding.inflate(inflater, parent, false)
        return DetailChannelsViewHolder(binding)
    }
}
