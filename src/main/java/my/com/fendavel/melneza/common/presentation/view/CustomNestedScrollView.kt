/*
 * Adds a scrollingEnabled switch to NestedScrollView. When it is false, both touch handlers return
 * false without calling the parent, so touches are neither intercepted nor consumed.
 */
package my.com.fendavel.melneza.common.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class CustomNestedScrollView(context: Context?, attrs: AttributeSet?) : NestedScrollView(context!!, attrs) {
    var scrollingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollingEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollingEnabled && super.onTouchEvent(ev)
}
