/*
 * Combines any two values into a Pair through one shared, stateless function object.
 */
package kotlinx.coroutines.channels

private object ZipPairFunction : Function2<Any?, Any?, Pair<Any?, Any?>> {
    override fun invoke(p1: Any?, p2: Any?): Pair<Any?, Any?> {
        return Pair(p1, p2)
    }
}
