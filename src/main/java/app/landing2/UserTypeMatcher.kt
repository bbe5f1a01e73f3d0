/*
 * Dialog-action predicate where kind 0 matches EXIT, kind 1 matches RETRY and any other kind
 * throws when invoked; the companion holds both instances.
 */
package app.landing2

import app.model.ErrorType

class UserTypeMatcher(val kind: Int) : Function1<ErrorType, Boolean> {
    override fun invoke(it: ErrorType): Boolean {
        return when (kind) {
            0 -> it == ErrorType.EXIT
            1 -> it == ErrorType.RETRY
            else -> throw NullPointerException()
        }
    }

    companion object {
        val matchesExit = UserTypeMatcher(0)
        val matchesRetry = UserTypeMatcher(1)
    }

}
