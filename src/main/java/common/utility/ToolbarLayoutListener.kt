package common.utility

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar

/**
 * Keeps the toolbar flat while the content below it cannot scroll; once the content scrolls the
 * toolbar gets its raised elevation.
 */
class ToolbarLayoutListener(
    private val scrollView: View,
    private val toolbar: Toolbar
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val canScroll = scrollView.canScrollVertically(1) || scrollView.canScrollVertically(-1)
        toolbar.elevation = if (canScroll) toolbar.resources.displayMetrics.density * 4 else 0f
    }
}
