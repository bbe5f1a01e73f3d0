/*
 * Forwards player errors into the host fragment's errorRelay, dropping null throwables.
 */
package app.coordinator

import app.di.dsl.ErrorListener

internal class ErrorCallback(private val host: BaseVideoFragment<*, *>) : ErrorListener {

    override fun onError(t: Throwable?) {
        t?.let {
            host.errorRelay.onNext(it)
        }
    }

}
