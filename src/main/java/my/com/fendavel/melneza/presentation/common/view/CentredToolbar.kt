/*
 * Provides a toolbar that shows its title in its own TextView rather than the built-in title. The
 * view's id comes from the first CentredToolbar attribute, falling back to tvToolbarTitle, and
 * both setTitle overloads write into it. When attributes are supplied, a one-shot layout listener
 * pads the title on one side.
 */
package my.com.fendavel.melneza.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import my.com.fendavel.melneza.R
import kotlin.math.abs

class CentredToolbar : Toolbar {

    private val defaultTitleId: Int
    private var titleId: Int
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes, 0) {
        defaultTitleId = R.id.tvToolbarTitle
        // Without attributes no layout listener is added, so the title never gets the balancing
        // padding.
        if (attributes != null) {
            val attrs = context.obtainStyledAttributes(attributes, R.styleable.CentredToolbar)
            titleId = attrs.getResourceId(0, defaultTitleId)
            setOnLayoutChangeListener(titleId)
            attrs.recycle()
        } else {
            titleId = defaultTitleId
        }
    }

    private val titleView : TextView get() = findViewById<View>(titleId) as TextView

    private fun setOnLayoutChangeListener(resourceId: Int) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val title = findViewById<TextView>(resourceId)!!
                val titleStart = title.x.toInt()
                val titleEnd = titleStart + title.width
                val centre = width / 2

                val pLeft = abs(centre - titleStart)
                val pRight = abs(titleEnd - centre)

                // Example: width 400 gives centre 200. A title at x 50 with width 200 ends at 250,
                // so pLeft is 150, pRight is 50, and 100 px becomes left padding.
                val padding = abs(pLeft - pRight)
                when {
                    (pLeft > pRight) -> {
                        title.setPadding(padding, 0, 0, 0)
                    }
                    (pRight > pLeft) -> {
                        title.setPadding(0, 0, padding, 0)
                    }
                    else -> {
                        //Toolbar title is already in the centre
                    }
                }
                // The listener removes itself after the first layout, so later size or title
                // changes do not recompute the padding.
                removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * The safe cast skips the call when no TextView with titleId is found.
     */
    override fun setTitle(resId: Int) {
        (findViewById<View>(titleId) as? TextView)?.setText(resId)
    }

    override fun setTitle(title: CharSequence?) {
        (findViewById<View>(titleId) as? TextView)?.text = title
    }
}
