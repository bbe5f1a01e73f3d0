/*
 * Takes Unit and does nothing, which makes it an onNext that discards its values.
 */
package app.auth.presenter

object UnitIgnorer : (Unit) -> Unit {

    override fun invoke(t: Unit) {
        //empty
    }

}
