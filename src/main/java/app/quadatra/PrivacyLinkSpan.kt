/*
 * A clickable text span that clears focus from the smart-card field and then fires the fragment's
 * nextClickSignal. It is drawn as text without underline in the dark pastel green color.
 */
package app.quadatra

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.databinding.FragmentQuadaTraBinding

class PrivacyLinkSpan(val fragment: QuadaTraFragment) : ClickableSpan() {

    override fun onClick(textView: View) {
        (fragment.binding as FragmentQuadaTraBinding?)?.etSmartCard?.let {
            fragment.handleFocusChange(it, false)
        }
        fragment.nextClickSignal.accept(Unit)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.dark_pastel_green)
    }
}
