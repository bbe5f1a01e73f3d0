/*
 * Turns a cancel of the bottom sheet's dialog, such as a back press, into a 0L emission on the
 * root activity's backPressSubject.
 */
package app.coordinator

import android.content.DialogInterface
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

class BottomSheetCancelListener(private val fragment: BaseBottomSheetFragment<*, *>) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        val activity: RootActivity? = fragment.getRootActivity()
        activity?.backPressSubject?.onNext(0L)
    }
}
