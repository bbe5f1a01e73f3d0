package app.di.dsl

/**
 * Carries no position argument, only the fact that seeking ended.
 */
fun interface SeekedListener               { fun onSeeked() }
