/*
 * Contravariant contract for receiving a value through onSuccess.
 */
package selvovo.observer

interface SuccessCallback<in T> {

    fun onSuccess(value: T)
}
