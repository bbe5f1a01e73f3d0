/*
 * Routes a dialog button press to one of the fragment's three click subjects, chosen by the type
 * code given at construction, passing the dialog's ErrorType along; negative and neutral presses
 * also dismiss the dialog.
 */
package app.coordinator

import android.content.DialogInterface
import app.model.ErrorType

internal class DialogButtonClickListener(
    private val type: Int,
    private val fragment: BaseFragment<*, *>,
    private val model: ErrorType
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (type) {
            BaseFragment.POSITIVE_CLICK -> fragment.positiveClicks.onNext(model)
            BaseFragment.NEGATIVE_CLICK -> {
                di.dismiss()
                fragment.negativeClicks.onNext(model)
            }
            BaseFragment.NEUTRAL_CLICK -> {
                di.dismiss()
                fragment.neutralClicks.onNext(model)
            }
        }
    }
}
