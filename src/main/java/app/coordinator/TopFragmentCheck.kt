/*
 * Ignores the Long it gets and returns true only while the bottom sheet is resumed and last in the
 * root activity's fragment list.
 */
package app.coordinator

import androidx.lifecycle.Lifecycle

class TopFragmentCheck(private val fragment: BaseBottomSheetFragment<*, *>) : Function1<Long, Boolean> {
    override fun invoke(value: Long): Boolean {
        return if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
            val currentFragment = fragment.getRootActivity()?.supportFragmentManager?.fragments?.last()
            fragment == currentFragment
        } else false
    }
}
