/*
 * Error handler that drops any throwable and does nothing with it.
 */
package app.landing2

object IgnoreError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }

}
