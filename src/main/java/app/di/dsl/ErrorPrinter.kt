/*
 * Prints the stack trace of any throwable it receives; the position ticker uses it as its error
 * handler.
 */
package app.di.dsl

internal object ErrorPrinter : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        th.printStackTrace()
    }
}
