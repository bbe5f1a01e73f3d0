/*
 * Tells whether a RecyclerView child is not the adapter's final item, through one shared instance.
 */
package app.swimlane

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NotLastItemPredicate : Function2<RecyclerView, View, Boolean> {
    companion object {
        @JvmField
        val instance = NotLastItemPredicate()
    }

    override operator fun invoke(parent: RecyclerView, child: View): Boolean {
        val position = parent.getChildAdapterPosition(child)
        // No adapter makes last 0, so position 0 then reads as last.
        val last = parent.adapter?.itemCount?.minus(1) ?: 0
        return position != last
    }

}
