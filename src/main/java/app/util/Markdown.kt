package app.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * The text with each **bold** run shown in bold and its markers removed; a given boldColor
 * resource colours those runs too. An unpaired marker stays as it is.
 */
fun String.formatMarkdown(context: Context, boldColor: Int?): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    val parts = split("**")
    parts.forEachIndexed { index, part ->
        val bold = index % 2 == 1 && index < parts.size - 1
        if (index % 2 == 1 && !bold) builder.append("**")
        val start = builder.length
        builder.append(part)
        if (bold) {
            builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            boldColor?.let {
                builder.setSpan(ForegroundColorSpan(context.getColor(it)), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    return builder
}
