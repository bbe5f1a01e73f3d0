package my.com.fendavel.melneza.presentation.common.view.scrollingpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of dots, one per page of the attached RecyclerView; the dot of the page in view is filled
 * in the selected colour.
 */
class IndefinitePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotRadius = 4 * density
    private val dotSpacing = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var selectedColor: Int = 0xFF4CB86B.toInt()
    var dotColor: Int = 0x66FFFFFF

    private var dotCount = 0
    private var selected = 0

    fun setDotCount(count: Int) {
        dotCount = count
        selected = selected.coerceIn(0, (count - 1).coerceAtLeast(0))
        requestLayout()
        invalidate()
    }

    /** Follows the page shown by [recyclerView] (a horizontal LinearLayoutManager). */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION && position != selected) {
                    selected = position
                    invalidate()
                }
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (dotCount * 2 * dotRadius + (dotCount - 1).coerceAtLeast(0) * dotSpacing).toInt() + paddingLeft + paddingRight
        val height = (2 * dotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = dotCount * 2 * dotRadius + (dotCount - 1).coerceAtLeast(0) * dotSpacing
        var x = (width - total) / 2 + dotRadius
        val y = height / 2f
        for (i in 0 until dotCount) {
            paint.color = if (i == selected) selectedColor else dotColor
            canvas.drawCircle(x, y, dotRadius, paint)
            x += 2 * dotRadius + dotSpacing
        }
    }
}
