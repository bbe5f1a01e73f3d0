/*
 * Reads the clicked view's text and places it on the system clipboard as a plain-text clip
 * labelled "device token".
 */
package app.settings.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * Copies the shown device token to the clipboard.
 */
class CopyTokenClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // A view that is not a TextView, or one with no text, gives an empty string, so an empty
        // clip is still copied.
        val token = (view as? TextView)?.text?.toString().orEmpty()
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("device token", token))
    }
}
