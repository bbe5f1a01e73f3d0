package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A switch that tells its current checked-change listener, so a screen can set the switch without
 * firing it.
 */
class ListenerSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    var onCheckedChangeListener: OnCheckedChangeListener? = null
        private set

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }
}
