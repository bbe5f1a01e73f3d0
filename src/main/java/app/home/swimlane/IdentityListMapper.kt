/*
 * Returns whatever list it is given, the same instance, untouched.
 */
package app.home.swimlane

internal object IdentityListMapper : (List<*>) -> List<*> {
    override fun invoke(list: List<*>): List<*> = list
}
