/*
 * Shows search results as a header row plus content rows. Each content row's layout depends on the
 * kind of searchContent it wraps: movie, TV show, see-all or placeholder. Movie, TV show and
 * placeholder rows share ItemSearchResultBinding and differ only by the integer given to
 * SearchResultViewHolder. cornerRadius is converted from 16 dp once per adapter.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import model.SearchMovie
import model.SearchPlaceholder
import model.SearchSeeAll
import model.SearchTvShow
import listitem.SearchContentItem
import listitem.SearchHeaderItem
import listitem.SearchResultItem
import android.content.Context
import android.view.ViewGroup
import binding.ItemSearchHeaderBinding
import binding.ItemSearchResultBinding
import binding.ItemSeeAllBinding
import localization.LocalizationService
import viewholder.ItemViewHolder
import viewholder.SearchHeaderViewHolder
import viewholder.SearchResultViewHolder
import viewholder.SeeAllViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter
import util.DisplayUtil

class SearchResultAdapter(
    context: Context,
    val localizationService: LocalizationService
) : BaseAdapter<SearchResultItem, ItemViewHolder>(context, emptyList()) {

    val cornerRadius = DisplayUtil.dpToPx(16, context)

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so the compiler requires SearchHeaderItem and
        // SearchContentItem to cover every SearchResultItem. Inside a content item, any unlisted
        // kind of searchContent becomes a placeholder.
        return when (val item = items[position]) {
            is SearchHeaderItem -> HEADER
            is SearchContentItem -> {
                when (item.searchContent) {
                    is SearchMovie -> MOVIE
                    is SearchTvShow -> TVSHOW
                    is SearchSeeAll -> SEE_ALL
                    is SearchPlaceholder -> PLACEHOLDER
                    else -> PLACEHOLDER
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = inflater
        return when (viewType) {
            // The header is told whether the list ends with a see-all entry
            HEADER -> SearchHeaderViewHolder(this, ItemSearchHeaderBinding.inflate(inflater, parent, false),
                items.last().let { if (it is SearchContentItem) it else null }?.searchContent is SearchSeeAll)
            TVSHOW -> SearchResultViewHolder(this, ItemSearchResultBinding.inflate(inflater, parent, false), 1)
            MOVIE -> SearchResultViewHolder(this, ItemSearchResultBinding.inflate(inflater, parent, false), 0)
            SEE_ALL -> SeeAllViewHolder(this, ItemSeeAllBinding.inflate(inflater, parent, false))
            PLACEHOLDER -> SearchResultViewHolder(this, ItemSearchResultBinding.inflate(inflater, parent, false), 2)
            else -> SearchResultViewHolder(this, ItemSearchResultBinding.inflate(inflater, parent, false), 1)
        }
    }

    companion object {
        private const val HEADER = 100
        private const val TVSHOW = 101
        private const val MOVIE = 103
        private const val SEE_ALL = 104
        private const val PLACEHOLDER = 102
    }

}
