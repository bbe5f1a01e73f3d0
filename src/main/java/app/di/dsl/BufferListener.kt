package app.di.dsl

/**
 * state is a plain String; its values are set by the caller.
 */
fun interface BufferListener               { fun onBuffer(state: String) }
