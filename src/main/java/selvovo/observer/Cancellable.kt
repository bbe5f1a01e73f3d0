/*
 * Callback contract with a single onCancel notification hook.
 */
package selvovo.observer

interface Cancellable {
    fun onCancel()
}
