package unnamed

import app.model.ItemTypeProvider
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

/**
 * A package row's click as an event: index 0 is the purchase ("click"), index 1 the transaction
 * history link ("clickTransactionHistory").
 */
class IndexedItemMapper(
    private val index: Int,
    private val item: ItemTypeProvider
) : (Unit) -> BaseAdapter.Event<ItemTypeProvider> {
    override fun invoke(unit: Unit): BaseAdapter.Event<ItemTypeProvider> =
        BaseAdapter.Event(if (index == 1) "clickTransactionHistory" else "click", item)
}
