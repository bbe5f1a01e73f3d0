/*
 * Keeps the refresh gesture from taking over sideways drags.
 */
package my.com.fendavel.melneza.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class NjoiSwipeRefreshLayout(context: Context, attributes: AttributeSet?) : SwipeRefreshLayout(context, attributes) {

    private var touchSlop: Int = 0
    private var downX: Float = 0F

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            0 -> downX = event.x
            // On ACTION_MOVE the layout refuses to intercept once the finger is more than the
            // touch slop sideways from the ACTION_DOWN point. With a 16 px slop, a 20 px sideways
            // move stays with the child.
            2 -> return !(abs(event.x - downX) > touchSlop) && super.onInterceptTouchEvent(event)
        }
        return super.onInterceptTouchEvent(event)
    }
}
