/*
 * Edit text that tells an optional listener when the back key is released, before the input method
 * handles the key.
 */
package my.com.fendavel.melneza.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import edittext.NjoiEditTextListener

class NjoiEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(
    context, attrs, 0
) {

    @JvmField
    var listener: NjoiEditTextListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the release triggers the callback, so one press notifies the listener once.
        if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            listener?.onBackKeyPressed()
        }

        // The key is not consumed here, so default handling still runs.
        return super.onKeyPreIme(keyCode, event)
    }

    fun setNjoiEditTextListener(listener: NjoiEditTextListener) {
        this.listener = listener
    }
}
