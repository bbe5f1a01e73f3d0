package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * How coordinators move between screens of the single activity.
 */
interface NavigationManager {

    /**
     * Opens a link: one of the app's deeplinks inside the app, anything else in a browser.
     */
    fun navigate(url: String, extra: Any?)

    /** Puts the fragment on top of the screen stack. */
    fun showFragment(fragment: Fragment)

    fun showDialog(dialog: DialogFragment)

    /**
     * Takes a screen that has finished off the stack; show, pushFragment and dismiss are the
     * names coordinators use for it.
     */
    fun dismiss(fragment: Fragment)

    fun show(fragment: Fragment)

    fun pushFragment(fragment: Fragment)

    /** Closes the screen on top. */
    fun goBack()

    fun navigateBack()

    /** Closes the screen on top once it has handed over to the next one. */
    fun finish()

    /** Clears every screen. */
    fun reset()
}
