package app.home.entitlements

import app.model.ContentException
import my.com.fendavel.melneza.core.data.entity.Entitlement

/**
 * A package's values under the names the account screen's view model reads: its title, detail
 * link and product type, and the validity left, where 0 (expired) means the package is bought
 * again rather than extended.
 */
internal val Entitlement.Package.name: String get() = title
internal val Entitlement.Package.url: String? get() = detailUrl
internal val Entitlement.Package.index: Int get() = progressValidity
internal val Entitlement.Package.productType: String? get() = type

/** The backend's error code, e.g. "SCHEDULED_MAINTENANCE". */
internal val ContentException.errorCode: String get() = code
