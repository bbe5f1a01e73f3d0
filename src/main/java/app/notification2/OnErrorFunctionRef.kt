package app.notification2

/**
 * Lets the receiver's b method be passed where a (Throwable) -> Unit is expected.
 */
internal class OnErrorFunctionRef(private val receiver: r.c.a.a.d_2) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        receiver.b(p1)
    }
}
