package app.detail

import androidx.fragment.app.Fragment
import app.navigation.NavigationManager

/**
 * Closes a purchase screen that has handed over: it is taken off the screen stack.
 */
internal fun NavigationManager.navigateTo(fragment: Fragment) {
    dismiss(fragment)
}
