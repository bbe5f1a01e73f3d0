/*
 * Lists TV schedule rows and remembers in selectedHolder the holder bound to the first row whose
 * programs list is not empty. spacing and padding are 4 dp and 16 dp converted once at
 * construction, and one itemDecoration instance is kept on the adapter.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import model.TvScheduleItem
import android.content.Context
import android.view.ViewGroup
import binding.ItemTvScheduleBinding
import localization.LocalizationService
import viewholder.TvScheduleViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter
import util.DisplayUtil
import decoration.TvScheduleItemDecoration

class TvScheduleAdapter(
    context: Context,
    val localizationService: LocalizationService
) : BaseAdapter<TvScheduleItem, TvScheduleViewHolder>(context, emptyList()) {

    val spacing = DisplayUtil.dpToPxInt(4f, context)

    val padding = DisplayUtil.dpToPxInt(16f, context)

    val itemDecoration = TvScheduleItemDecoration()

    var selectedHolder: TvScheduleViewHolder? = null

    override fun onBindViewHolder(holder: TvScheduleViewHolder, position: Int) {
        holder.bind(items[position])
        // Only the first matching bind sets it. With program counts [0, 0, 3, 1], the holder bound
        // at position 2 is kept. If every row is empty, the index is -1, no position matches, and
        // selectedHolder stays null.
        if (selectedHolder == null && findFirstNonEmptyIndex() == position)
            selectedHolder = holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvScheduleViewHolder {
        val binding = ItemTvScheduleBinding.inflate(inflater, parent, false)
        return TvScheduleViewHolder(this, binding)
    }

    fun findFirstNonEmptyIndex(): Int {
        items.forEachIndexed { index, item ->
            if (item.programs.isNotEmpty())
                return index
        }

        return -1
    }

}
