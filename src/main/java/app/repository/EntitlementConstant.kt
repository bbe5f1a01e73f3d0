/*
 * Ignores its Unit input and always returns the entitlement it was built with.
 */
package app.repository

import my.com.fendavel.melneza.core.data.entity.Entitlement

class EntitlementConstant(val entitlement: Entitlement) : (Unit) -> Entitlement {

    override fun invoke(it: Unit) = entitlement
}
