package app.listing.adapter

import app.model.ItemTypeProvider
import my.com.fendavel.melneza.core.data.entity.AlraZoSectionItem
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

class ItemTypeClickMapperSecond(
    private val itemType: ItemTypeProvider?
) : (Unit) -> BaseAdapter.Event<AlraZoSectionItem> {
    /**
     * Casts itemType to AlraZoSectionItem, so a null or other type throws on click.
     */
    override fun invoke(unit: Unit): BaseAdapter.Event<AlraZoSectionItem> =
        BaseAdapter.Event("click", itemType as AlraZoSectionItem)
}
