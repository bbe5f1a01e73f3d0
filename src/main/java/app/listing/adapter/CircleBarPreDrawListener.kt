/*
 * A one-shot pre-draw hook that sizes a CircleSegmentBar to the infographic root once layout has
 * given it real dimensions. It shifts the bar left by half that width, then shows it in a posted
 * message.
 */
package app.listing.adapter

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.ui.binding2.InfographicBinding
import my.com.fendavel.melneza.presentation.common.view.customcircleindicator.CircleSegmentBar
import app.util.PluginHelper

class CircleBarPreDrawListener(
    private val bar: CircleSegmentBar,
    private val binding: InfographicBinding
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removed first so that later frames don't resize the bar again.
        bar.viewTreeObserver.removeOnPreDrawListener(this)
        val params = FrameLayout.LayoutParams(binding.root.width, binding.root.height)
        // For example, a root 300px wide gives a -150 left margin.
        val barWidth = (binding.root.width / 2)
        params.setMargins(-barWidth, 0, 0, 0)
        bar.layoutParams = params
        bar.post { PluginHelper.setShown(bar, true) }
        return true
    }
}
