/*
 * Single-method handle whose unregister() call undoes a registration.
 */
package app.image.lifecycle

interface Registration {

    fun unregister()
}
