/*
 * No-op callback taking no arguments; invoking it does nothing.
 */
package app.launch

object LaunchEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
