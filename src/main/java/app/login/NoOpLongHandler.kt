package app.login

/**
 * A single stateless instance used to map timeout values into back events.
 */
object NoOpLongHandler : (Long) -> Unit {

    // Discards the value so the stream can be mapped to Unit.
    override fun invoke(timestamp: Long) {
    }
}
