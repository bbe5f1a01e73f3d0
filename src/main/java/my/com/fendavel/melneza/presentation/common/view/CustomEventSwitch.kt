/*
 * Remembers the listener last passed to setOnCheckedChangeListener in checkedChangeListener, where
 * it can be read later. Assigning that property directly installs nothing on the switch.
 */
package my.com.fendavel.melneza.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

class CustomEventSwitch(context: Context, attrs: AttributeSet) : SwitchCompat(context, attrs) {
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null


    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        checkedChangeListener = listener
    }

}
