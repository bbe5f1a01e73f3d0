package app.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Once the scrolling view is laid out, moves the toolbar up with the content it scrolls over, by
 * at most actionBarMax pixels (the toolbar's height when not given), and back down at the top.
 * With scrollImmediately the current position is applied at once.
 */
class ToolbarScrollListener(
    private val fragment: Fragment,
    private val scrollingView: View,
    private val toolbar: Toolbar,
    private val actionBarMax: Int?,
    private val scrollImmediately: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        scrollingView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (!fragment.isAdded) return
        scrollingView.setOnScrollChangeListener { view, _, _, _, _ -> follow(view) }
        if (scrollImmediately) follow(scrollingView)
    }

    private fun follow(view: View) {
        val offset = if (view is RecyclerView) view.computeVerticalScrollOffset() else view.scrollY
        toolbar.translationY = -offset.coerceAtMost(actionBarMax ?: toolbar.height).toFloat()
    }
}
