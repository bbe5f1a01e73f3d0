/*
 * Contravariant contract for receiving values through accept.
 */
package selvovo.observer

interface ValueConsumer<in T> {

    fun accept(value: T)
}
