package app.promotion.state

import app.model.ContentException
import app.model.ErrorType
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.FeatureDetail

/**
 * The names the purchase handlers read these values under.
 */

/** The HD package the user is entitled to, if any. */
internal val Entitlement.value: Entitlement.Package?
    get() = melneZaPackage

/** The content types a user without the HD package may still buy. */
internal val FeatureDetail.methods: List<String>
    get() = allowedPurchaseTypes

/** The action a dialog's positive button offers; empty when it has none. */
internal val ErrorType.actionLabel: String
    get() = positiveCta

/** The error with its status code, code and description, as it is logged. */
internal fun ContentException.loggable(): ContentException = withDebugInfo()
