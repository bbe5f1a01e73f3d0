/*
 * Single-method callback receiving the idle state as a String, via addIdleListener.
 */
package app.di.dsl

fun interface IdleListener                 { fun onIdle(state: String) }
