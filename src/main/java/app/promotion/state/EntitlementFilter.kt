/*
 * Predicate for the entitlement stream in UserLoadHandler: true only when the entitlement has a
 * non-null value.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.Entitlement

object EntitlementFilter : (Entitlement) -> Boolean {
    override fun invoke(entitlement: Entitlement): Boolean {
        return entitlement.value != null
    }

}
