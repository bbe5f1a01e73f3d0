package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.model.PromotionalContent
import app.localization2.Localizer
import app.ui.binding2.SwimLaneItemBaseBinding as ListItemEvleToDetailPromotionalContentsBinding
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import my.com.fendavel.melneza.presentation.common.extension.clicks
import my.com.fendavel.melneza.presentation.common.extension.runAsEvleToDetailPromotionalContent
import my.com.fendavel.melneza.presentation.common.extension.visibleIf

class DetailPromotionalContentsAdapter(items: MutableList<PromotionalContent>, context: Context, val localizationService: Localizer) : BaseAdapter<PromotionalContent, DetailPromotionalContentsAdapter.PromotionalContentViewHolder>(items, context) {

    /**
     * This class extend the base view holder class
     */
    inner class PromotionalContentViewHolder(binding: ViewDataBinding) : BaseViewHolder<PromotionalContent>(binding) {

        /**
         * Disposable object
         */
        var disposables = CompositeDisposable()

        /**
         * Bind view and set data
         * @param item PromotionalContent
         * @return Unit
         */
        override fun bindItem(item: PromotionalContent) {
            this.item = item

            (binding as ListItemEvleToDetailPromotionalContentsBinding).let {
                // Keep the preview container at a 1.77:1 aspect ratio
                val constraintSet = ConstraintSet()
                constraintSet.clone(it.clSwimLaneItemContainer)
                // "H" makes the height follow from the width. A 320-pixel-wide preview gets about
                // 181 pixels of height (320 / 1.77).
                constraintSet.setDimensionRatio(it.cvSwimLaneItemPreviewContainer.id, "H, 1.77 : 1")
                constraintSet.applyTo(it.clSwimLaneItemContainer)
                // Keeps the image inside the outline of its view instead of drawing past its
                // shape.
                it.ivSwimLaneItemPreview.clipToOutline = true
                it.swimLaneItem = item
                observeClicks(it, item)
                it.ivPlayIcon.visibleIf(item.sfvId.isNotBlank())
            }
        }

        /**
         * Observe clicks on target view
         * @param passedBinding ViewDataBinding
         * @param promotionContent PromotionalContent
         * @return Unit
         */
        fun observeClicks(passedBinding: ViewDataBinding, promotionContent: PromotionalContent) {

            // This replaces a container that clearItem disposed. Adding to a disposed
            // CompositeDisposable would dispose the click subscription immediately.
            if (disposables.isDisposed) {
                disposables = CompositeDisposable()
            }

            (passedBinding as? ListItemEvleToDetailPromotionalContentsBinding)?.let {
                // Every call adds one more subscription, and only clearItem removes them. Each
                // click becomes a "click" Event carrying this item and is sent to the adapter's
                // eventSource.
                disposables.add(it.flSwimLaneItemRoot.clicks()
                    .map { Event("click", promotionContent) }
                    .runAsEvleToDetailPromotionalContent(this@DetailPromotionalContentsAdapter.eventSource))
            }
        }

        /**
         * This method to clear item and attached bindings on view holder
         * @return Unit
         */
        override fun clearItem() {
            item = null
            // Stops click events for the previous item. The next observeClicks call starts with a
            // new container.
            disposables.dispose()
        }

        /**
         * This method to set data for current view
         * @param item PromotionalContent
         * @return Unit
         */
        override fun attach(item: PromotionalContent) {
            this.item = item
            // Subscribes to clicks again, because clearItem disposed the earlier subscription.
            observeClicks(binding, item)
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
    override fun onBindViewHolder(holder: PromotionalContentViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    /**
     * Create data binding view and return a holder of this view
     * @return PromotionalContentViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionalContentViewHolder {

        val binding = ListItemEvleToDetailPromotionalContentsBinding.inflate(inflater, parent, false)
        return PromotionalContentViewHolder(binding)
    }
}
