/*
 * Renders a list of strings, one text view per row, drawing the row at highlightPosition in a bold
 * font. It adds a margin above the first row and below the last. Rows are recycled through
 * convertView, and the text view is found by id in each one.
 */
package app.listing.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.text.TypefaceSpan
import my.com.fendavel.melneza.R

class TextListAdapter(
    context: Context,
    val itemLayoutRes: Int,
    private var items: List<String>,
    var highlightPosition: Int
) : ArrayAdapter<String>(context, itemLayoutRes, items) {
    private val itemMargin = context.resources.getDimension(R.dimen.margin_xs).toInt()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given; otherwise inflates itemLayoutRes without
        // attaching it, since the ListView adds the row itself.
        val view: View? = convertView
            ?: (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater).inflate(itemLayoutRes, parent, false)

        val text: TextView? = view?.findViewById(R.id.textView)

        // The bold span covers the whole string; a highlightPosition outside the list highlights
        // nothing.
        text?.text = if (position == highlightPosition) {
            SpannableString(items[position])
                .apply {
                    setSpan(
                        CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.poppins_bold)),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        } else {
            items[position]
        }

        val layoutParams: LinearLayout.LayoutParams? =
            text?.layoutParams as? LinearLayout.LayoutParams
        // Margins are reset first because a recycled row may still carry the margin from an
        // earlier first or last position.
        layoutParams?.topMargin = 0
        layoutParams?.bottomMargin = 0
        // The when takes the first match, so a one-item list gets only the top margin.
        when (position) {
            0 -> layoutParams?.topMargin = itemMargin
            items.size - 1 -> layoutParams?.bottomMargin = itemMargin
        }
        text?.layoutParams = layoutParams

        return view!!
    }
}
