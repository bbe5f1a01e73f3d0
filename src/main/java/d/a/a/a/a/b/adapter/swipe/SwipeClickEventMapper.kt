/*
 * Maps a Unit signal to a "click" event that carries the selectable object captured at
 * construction.
 */
package d.a.a.a.a.b.adapter.swipe

import offers.model.SelectableObject
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

class SwipeClickEventMapper(private val source: SelectableObject<*>) : (Unit) -> BaseAdapter.Event<SelectableObject<*>> {
    override fun invoke(p1: Unit) =
        BaseAdapter.Event("click", source)
}
