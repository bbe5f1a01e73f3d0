/*
 * Draws a centred row of dots for a RecyclerView pager and highlights the dot of the first
 * completely visible item. attachToRecyclerView moves one scroll listener onto the given list, and
 * the listener updates the selected page and redraws. The setters change how many pages there are,
 * and each asks for a new layout and a redraw. pageCount gives the count that both onMeasure and
 * onDraw use, so the measured width and the drawn dots come from the same number.
 */
package my.com.fendavel.melneza.presentation.common.view.scrollingpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of dots, one per page, with the current page's dot highlighted. The current page follows
 * the first visible item of the attached list; a looping list counts pages modulo the looping
 * data set's size.
 */
class IndefinitePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Dot sizes are in pixels. At density 2.0 a dot has a 6 px radius and dots sit 16 px apart.
     */
    private val density = resources.displayMetrics.density
    private val dotRadius = 3f * density
    private val dotSpacing = 8f * density

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    private var recyclerView: RecyclerView? = null
    private var dotCount = 0
    private var looping = false
    private var loopingDatasetCount = 0
    private var selectedPage = 0

    /**
     * A list without a LinearLayoutManager, or with no completely visible item, gives NO_POSITION,
     * and then the selected page stays as it was.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val position = (recyclerView.layoutManager as? LinearLayoutManager)
                ?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
            if (position != RecyclerView.NO_POSITION) {
                // With looping on, position 7 of a data set of 3 selects page 1. A looping count
                // of 0 keeps the raw position.
                selectedPage = if (looping && loopingDatasetCount > 0) position % loopingDatasetCount else position
                invalidate()
            }
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // The listener is first taken off the previous list, so only one list moves the indicator.
        // Passing null just detaches.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
        invalidate()
    }

    fun setDotCount(count: Int) {
        dotCount = count
        requestLayout()
        invalidate()
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        requestLayout()
        invalidate()
    }

    fun setLoopingDatasetCount(count: Int) {
        loopingDatasetCount = count
        requestLayout()
        invalidate()
    }

    /**
     * Looping wins even when its count is 0, which gives no dots. With neither looping nor a dot
     * count, the adapter's item count is read at each call.
     */
    private fun pageCount(): Int = when {
        looping -> loopingDatasetCount
        dotCount > 0 -> dotCount
        else -> recyclerView?.adapter?.itemCount ?: 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // For 3 dots at density 2.0 the width is 3 × 12 + 2 × 16 = 68 px plus padding. For 0
        // pages, coerceAtLeast stops the spacing from going negative.
        val width = (count * 2 * dotRadius + (count - 1).coerceAtLeast(0) * dotSpacing).toInt() + paddingLeft + paddingRight
        val height = (2 * dotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count <= 0) return
        val totalWidth = count * 2 * dotRadius + (count - 1) * dotSpacing
        // The first dot's centre is half the space left over, plus one radius, so the row is
        // centred.
        var x = (width - totalWidth) / 2f + dotRadius
        val y = height / 2f
        for (i in 0 until count) {
            // A selected page outside 0 until count highlights no dot.
            canvas.drawCircle(x, y, dotRadius, if (i == selectedPage) selectedPaint else dotPaint)
            x += 2 * dotRadius + dotSpacing
        }
    }
}
