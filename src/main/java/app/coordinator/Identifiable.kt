/*
 * Types implementing it supply a String identifier through getId.
 */
package app.coordinator

interface Identifiable<T> {
    fun getId(): String
}
