package app.notification2

/**
 * Lets the receiver's onError method be passed where a (Throwable) -> Unit is expected.
 */
internal class OnErrorFunctionRef(private val receiver: com.badoo.reaktive.base.ErrorCallback) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        receiver.onError(p1)
    }
}
