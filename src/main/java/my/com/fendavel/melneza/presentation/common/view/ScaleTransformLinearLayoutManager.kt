/*
 * Lays out a vertical list and shrinks each visible child by its distance from the list's middle.
 * Every scroll along the current orientation, each full layout and each completed layout reapplies
 * the scale to all attached children.
 */
package my.com.fendavel.melneza.presentation.common.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.State
import kotlin.math.abs

class ScaleTransformLinearLayoutManager (context: Context): LinearLayoutManager(context, VERTICAL, false) {

    private val scaleReduction = 0.15f
    private val influenceRatio = 1f

    private fun applyScaleTransform() {
        val center = height / 2f
        val influence = center * influenceRatio
        val scaleMin = 1f - scaleReduction
        for (i in 0 until childCount) {
            val view= getChildAt(i) ?: break
            val childCenter = (getDecoratedTop(view) + getDecoratedBottom(view)) / 2f
            val distanceFromCenter = abs(center - childCenter).coerceAtMost(influence)
            // Scale falls linearly from 1 at the centre to 0.85 at the influence distance and
            // stays there beyond it. With height 1000, a child centred at 750 is 250 from centre
            // 500 and gets 1 - 0.15 × 250/500 = 0.925.
            val scale = 1f + (distanceFromCenter - 0f) * (scaleMin - 1f) / (influence - 0f)
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: Recycler, state: State): Int {
        // A scroll along the other axis returns 0 and leaves the scale untouched.
        val scrolled = if (orientation == HORIZONTAL) {
            super.scrollHorizontallyBy(dx, recycler, state).also {
                applyScaleTransform()
            }
        } else 0
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: Recycler, state: State): Int {
        val scrolled = if (orientation == VERTICAL) {
            super.scrollVerticallyBy(dy, recycler, state).also {
                applyScaleTransform()
            }
        } else 0
        return scrolled
    }

    override fun onLayoutChildren(recycler: Recycler, state: State) {
        super.onLayoutChildren(recycler, state)
        // A zero-distance scroll reapplies the scale right after layout.
        scrollVerticallyBy(0, recycler,state)
    }

    override fun onLayoutCompleted(state: State?) {
        super.onLayoutCompleted(state)
        applyScaleTransform()
    }
}
