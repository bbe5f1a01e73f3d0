/*
 * Ignores its Unit input and returns a lower-case "click" event carrying the selectable object
 * fixed at construction.
 */
package app.listing.adapter

import offers.model.SelectableObject
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

class SectionClickMapper(
    private val selectable: SelectableObject,
) : (Unit) -> BaseAdapter.Event<SelectableObject> {
    override fun invoke(unit: Unit): BaseAdapter.Event<SelectableObject> =
        BaseAdapter.Event("click", selectable)
}
