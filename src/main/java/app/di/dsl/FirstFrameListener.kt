/*
 * Argument-less single-method callback, registered through addFirstFrameListener or
 * setOnFirstFrameListener.
 */
package app.di.dsl

fun interface FirstFrameListener           { fun onFirstFrame() }
