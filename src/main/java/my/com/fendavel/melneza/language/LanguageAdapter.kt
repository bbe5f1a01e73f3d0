/*
 * Recycler adapter for LanguageItem rows. It starts from EmptyItems.INSTANCE as its item list,
 * inflates item_language through data binding for each new holder, and exposes localizationService
 * publicly.
 */
package my.com.fendavel.melneza.language

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import languagebinding.LanguageItemBinding
import languageholder.LanguageViewHolder
import languagemodel.LanguageItem
import localization.LocalizationService
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.common.adapter.BaseAdapter
import placeholders.EmptyItems
import recycler.ItemHolder

class LanguageAdapter(
    context: Context,
    val localizationService: LocalizationService
) : BaseAdapter<LanguageItem, LanguageViewHolder>(context, EmptyItems.INSTANCE) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Inflates without attaching to parent, since the RecyclerView attaches the holder view
        // itself.
        val binding = DataBindingUtil.inflate<LanguageItemBinding>(inflater, R.layout.item_language, parent, false)
        // Every holder gets this adapter, its binding and a fixed 0 as third argument.
        return LanguageViewHolder(this, binding, 0)
    }
}
