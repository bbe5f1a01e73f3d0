/*
 * Local names for Reaktive's disposable, composite and serial disposable types.
 */
package selvovo.disposable

typealias Disposable = com.badoo.reaktive.disposable.Disposable
typealias DisposableSet = com.badoo.reaktive.disposable.CompositeDisposable
typealias ReplaceableDisposable = com.badoo.reaktive.disposable.SerialDisposable
