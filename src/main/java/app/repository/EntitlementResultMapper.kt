/*
 * Unwraps an entitlement result pair and throws its error when one is present, even if an
 * entitlement is also set.
 */
package app.repository

import my.com.fendavel.melneza.core.data.entity.Entitlement

object EntitlementResultMapper : (kotlin.Pair<Entitlement?, Throwable?>?) -> Entitlement {
    override fun invoke(result: Pair<Entitlement?, Throwable?>?): Entitlement {
        result?.let { pair ->
            pair.second?.let { pairValueBase ->
                throw pairValueBase
            }

            pair.first?.let { pairValue ->
                return pairValue
            }
        }

        // A null pair, or a pair with both halves null, yields a default Entitlement.
        return Entitlement()
    }
}
