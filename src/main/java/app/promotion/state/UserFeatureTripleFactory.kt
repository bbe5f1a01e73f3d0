/*
 * Bundles the captured user with the entitlement flag and feature detail into the triple that
 * EntitlementFeatureHandler accepts; UserLoadHandler uses it as the zip combiner.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.FeatureDetail
import my.com.fendavel.melneza.core.data.entity.User

class UserFeatureTripleFactory constructor(private val user: User) : (Boolean, FeatureDetail) -> Triple<User, Boolean, FeatureDetail> {
    override fun invoke(hasEntitlement: Boolean, featureDetail: FeatureDetail): Triple<User, Boolean, FeatureDetail> {
        return Triple(user, hasEntitlement, featureDetail)
    }

}
