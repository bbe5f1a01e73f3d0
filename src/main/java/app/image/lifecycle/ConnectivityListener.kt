/*
 * Callback told, with a Boolean, whether connectivity is now available.
 */
package app.image.lifecycle

interface ConnectivityListener {

    fun onConnectivityChanged(isConnected: Boolean)
}
