package app.di.dsl

/**
 * state is a plain String; its values are set by the caller.
 */
fun interface BufferListener               { fun onBuffer(state: String)

    /** The player's name for the same call. */
    fun onBufferStateChanged(state: String) = onBuffer(state)
}
