/*
 * Names Reaktive's ErrorCallback here. rx.operators forwards errors through it.
 */
package selvovo.observer

typealias d_2 = com.badoo.reaktive.base.ErrorCallback
