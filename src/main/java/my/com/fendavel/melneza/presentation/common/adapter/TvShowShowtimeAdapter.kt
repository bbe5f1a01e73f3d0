/*
 * Lists a TV show's showtimes, starting from an empty list. Every row is inflated from
 * ItemTvShowShowtimeBinding into a TypedViewHolder with the integer 3. viewType is ignored, so all
 * rows share one layout.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import model.TvShowShowtime
import android.content.Context
import android.view.ViewGroup
import binding.ItemTvShowShowtimeBinding
import holder.TypedViewHolder
import localization.LocalizationService
import my.com.fendavel.melneza.common.adapter.BaseAdapter

internal class TvShowShowtimeAdapter (
    context: Context,
    val localizationService: LocalizationService
): BaseAdapter<TvShowShowtime, TypedViewHolder>(context, emptyList()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypedViewHolder {
        return TypedViewHolder(this, ItemTvShowShowtimeBinding.inflate(inflater, parent, false), 3)
    }
}
