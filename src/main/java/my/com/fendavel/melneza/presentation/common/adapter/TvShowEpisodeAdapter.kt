/*
 * Lists a TV show's episodes from the items given at construction. Each row is inflated from
 * ItemTvShowEpisodeBinding into a TypedViewHolder with the integer 2. selectedKey starts null and
 * is a public mutable property that this class never reads.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import model.TvShowEpisode
import android.content.Context
import android.view.ViewGroup
import binding.ItemTvShowEpisodeBinding
import holder.TypedViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter

internal class TvShowEpisodeAdapter (
    context: Context,
    newItems: List<TvShowEpisode>
) : BaseAdapter<TvShowEpisode, TypedViewHolder>(context, newItems) {

    var selectedKey: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypedViewHolder {
        return TypedViewHolder(this, ItemTvShowEpisodeBinding.inflate(inflater, parent, false), 2)
    }
}
