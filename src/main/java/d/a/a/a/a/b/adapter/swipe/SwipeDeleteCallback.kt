/*
 * Base ItemTouchHelper callback that allows left swipes only, with no dragging, and paints a red
 * strip with a delete icon where the row moves away. The icon, colour and clearing paint load once
 * at construction. A null context leaves the icon absent, its size zero and the colour zero.
 * Subclasses supply onMove and onSwiped.
 */
package d.a.a.a.a.b.adapter.swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.melneza.R

abstract class SwipeDeleteCallback(
    context: Context?
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {

    private val deleteIcon: Drawable? =
        context?.getDrawable(R.drawable.ic_delete_notification)
    private val iconWidth: Int = deleteIcon?.intrinsicWidth ?: 0
    private val iconHeight: Int = deleteIcon?.intrinsicHeight ?: 0
    private val background: ColorDrawable =
        ColorDrawable()
    private val backgroundColor: Int = context?.resources?.let {
        ResourcesCompat.getColor(it, R.color.error_red, null)
    } ?: 0
    private val clearPaint: Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        // A swipe counts as cancelled when the row is back at zero offset and no longer held. In
        // that case the strip is cleared with the CLEAR paint instead of being painted.
        val isCanceled = dX == 0f && !isCurrentlyActive

        if (isCanceled) {
            c.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), clearPaint)
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        // Draw the red delete background
        background.color = backgroundColor
        // dX is negative while swiping left, so the strip runs back from the row's right edge;
        // right 1080 and dX -200 give 880 to 1080.
        background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background.draw(c)

        // Calculate position of delete icon
        val deleteIconTop = itemView.top + (itemHeight - iconHeight) / 2
        // The icon keeps the same margin from the right edge as from top and bottom. For example,
        // a 120 px row and a 48 px icon give 36 for both.
        val deleteIconMargin = (itemHeight - iconHeight) / 2
        val deleteIconLeft = itemView.right - deleteIconMargin - iconWidth
        val deleteIconRight = itemView.right - deleteIconMargin
        val deleteIconBottom = deleteIconTop + iconHeight

        // Draw the delete icon
        deleteIcon?.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
        deleteIcon?.draw(c)

        // Called last so the base class moves the row over the strip that has already been
        // painted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
    }
}
