/*
 * Shows recommendation posters. The poster ratio is fixed once per holder when it is inflated,
 * while corner rounding and an optional row width are applied again each time a holder is attached
 * to the window. When itemWidth is null, the frame keeps the width from its layout.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import model.RecommendationItem
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import binding.ItemRecommendationBinding
import localization.LocalizationService
import viewholder.RecommendationViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter
import util.DisplayUtil

internal class RecommendationAdapter(
    context: Context,
    val itemWidth: Int?,
    val localizationService: LocalizationService
) : BaseAdapter<RecommendationItem, RecommendationViewHolder>(context, emptyList()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemRecommendationBinding.inflate(inflater).also {
            // Fixed height-based aspect ratio for the poster
            ConstraintSet().apply {
                clone(it.container)
                // The H keeps the width as laid out and derives the height from it, so a poster
                // 336 px wide gets 336 / 1.68 = 200 px of height.
                setDimensionRatio(it.posterView.id, "H, 1.68 : 1")
            }.also { cs ->
                cs.applyTo(it.container)
            }
        }
        return RecommendationViewHolder(this, binding)
    }

    override fun onViewAttachedToWindow(holder: RecommendationViewHolder) {
        super.onViewAttachedToWindow(holder)

        holder.adapter.apply {
            // context and itemWidth are read from the holder's adapter. The 16 dp radius is
            // converted and the shape model rebuilt on every attach rather than cached.
            val radius = DisplayUtil.dpToPx(16, context)
            holder.binding.posterImage.apply {
                val builder = shapeAppearanceModel.toBuilder()
                builder.o(radius)
                builder.n(radius)
                builder.l()
                builder.m()
                shapeAppearanceModel = builder.build()
            }
            itemWidth?.let {
                holder.binding.frame.apply {
                    layoutParams?.width = it
                }
            }
        }
    }
}
