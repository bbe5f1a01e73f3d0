/*
 * Item decoration that pads each item by left, right and top values given in dp, converted to
 * pixels on every call. Bottom padding applies only where bottomSpaceCondition returns true, which
 * by default is every item.
 */
package app.listing.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.dpToPx

class SpaceItemDecoration(
    private val context: Context,
    private val left: Int,
    private val right: Int,
    private val top: Int = 0,
    private val bottom: Int = 0,
    private val bottomSpaceCondition: (RecyclerView, View) -> Boolean = AlwaysTrue
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.run {
            right = dpToPx(this@SpaceItemDecoration.right, context)
            left = dpToPx(this@SpaceItemDecoration.left, context)
            top = dpToPx(this@SpaceItemDecoration.top, context)
        }
        // When the condition is false, the bottom inset keeps whatever value the rect already
        // holds.
        if (bottomSpaceCondition.invoke(parent, view)) {
            outRect.bottom = dpToPx(bottom, context)
        }
    }

    private object AlwaysTrue : (RecyclerView, View) -> Boolean {
        override fun invoke(p1: RecyclerView, p2: View) = true
    }

}
