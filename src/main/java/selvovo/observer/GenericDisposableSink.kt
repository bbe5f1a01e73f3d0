/*
 * Source contract whose subscribe takes an observer of type T, a DisposableSink; it is
 * contravariant in T.
 */
package selvovo.observer

interface GenericDisposableSink<in T : DisposableSink> {

    fun subscribe(observer: T)
}
