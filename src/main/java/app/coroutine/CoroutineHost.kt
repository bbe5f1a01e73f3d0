/*
 * Abstract base that turns each subclass into a coroutine scope; every subclass supplies
 * coroutineContext.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope

abstract class CoroutineHost : CoroutineScope
