/*
 * Focuses the fragment's input when connectivity turns true and otherwise calls its
 * clearOtherValueFocus.
 */
package app.redirect

import app.image.lifecycle.ConnectivityListener

class ToolbarFocusListener(val host: TopUpFragment) : ConnectivityListener {
    override fun onConnectivityChanged(value: Boolean) {
        if (value) {
            host.requireBinding().input.requestFocus()
        } else {
            host.clearOtherValueFocus()
        }
    }
}
