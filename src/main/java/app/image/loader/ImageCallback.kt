/*
 * Reports whether an image load succeeded or failed with an exception.
 */
package app.image.loader

interface ImageCallback {
    fun onSuccess()
    fun onError(e: java.lang.Exception)
}
