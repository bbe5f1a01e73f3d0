/*
 * Single-method callback receiving a Throwable that may be null, registered via addErrorListener.
 */
package app.di.dsl

fun interface ErrorListener                { fun onError(error: Throwable?) }
