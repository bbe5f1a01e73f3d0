/*
 * Accepts Unit and does nothing, returning Unit.
 */
package app.repository

object UnitResultMapper : (Unit) -> Unit {
        override fun invoke(it: Unit) {
        }
    }
