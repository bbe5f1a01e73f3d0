/*
 * A stateless function object that returns its input string with leading and trailing whitespace
 * removed.
 */
package offers.mapper

object TrimmingFunction : (String) -> String {
    override fun invoke(it: String): String {
        return it.trim()
    }

}
