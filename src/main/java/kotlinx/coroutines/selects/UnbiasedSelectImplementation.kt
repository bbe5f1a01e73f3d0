/*
 * Holds select clauses in a list instead of registering them right away, then shuffles and
 * registers them all when doSelect runs, before the parent's selection logic. Zero-argument
 * clauses pass PARAM_CLAUSE_0 as their parameter, and one-argument clauses pass null.
 */
package kotlinx.coroutines.selects

import f6.l_2

/**
 * Select implementation that registers its clauses in random order.
 */
open class UnbiasedSelectImplementation<R>(context: l_2) : SelectImplementation<R>(context) {
    private val clausesToRegister = ArrayList<ClauseData>()

    override suspend fun doSelect(): R {
        shuffleAndRegisterClauses()
        return super.doSelect()
    }

    private fun shuffleAndRegisterClauses() {
        try {
            clausesToRegister.shuffle()
            clausesToRegister.forEach { it.register() }
        } finally {
            // The list is cleared even if a registration throws, so no clause carries over into a
            // later doSelect call.
            clausesToRegister.clear()
        }
    }

    override fun SelectClause0.invoke(block: suspend () -> R) {
        clausesToRegister.add(ClauseData(clauseObject, regFunc, processResFunc, PARAM_CLAUSE_0, block, onCancellationConstructor))
    }

    override fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        clausesToRegister.add(ClauseData(clauseObject, regFunc, processResFunc, null, block, onCancellationConstructor))
    }

    override fun <P, Q> SelectClause2<P, Q>.invoke(param: P, block: suspend (Q) -> R) {
        clausesToRegister.add(ClauseData(clauseObject, regFunc, processResFunc, param, block, onCancellationConstructor))
    }

}
