/*
 * Contract for receiving a Throwable failure through onError.
 */
package selvovo.observer

interface ErrorCallback {

    fun onError(error: Throwable)
}
