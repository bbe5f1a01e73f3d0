/*
 * Lists smart cards, starting from an empty list. Every row is inflated from ItemSmartCardBinding
 * into the shared BindingViewHolder. localizationService is a public property of the adapter that
 * each holder receives as its first argument.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import binding.ItemSmartCardBinding
import localization.LocalizationService
import viewholder.BindingViewHolder
import my.com.fendavel.melneza.common.adapter.BaseAdapter
import my.com.fendavel.melneza.core.data.entity.SmartCard

internal class SmartCardAdapter (
    context: Context,
    val localizationService: LocalizationService
): BaseAdapter<SmartCard, BindingViewHolder>(context, emptyList()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        return BindingViewHolder(this, ItemSmartCardBinding.inflate(inflater, parent, false))
    }
}
