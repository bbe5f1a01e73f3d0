/*
 * A local name for Reaktive's atomic integer, AtomicInt.
 */
package selvovo.utils.atomic

typealias AtomicCounter = com.badoo.reaktive.utils.atomic.AtomicInt
