/*
 * Argument-less single-method callback, registered through PlayerApi's completion listener
 * methods.
 */
package app.di.dsl

fun interface CompleteListener             { fun onComplete() }
