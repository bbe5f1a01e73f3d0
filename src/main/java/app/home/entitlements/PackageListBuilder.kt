/*
 * Builds the home screen's package list from a config and user pair, then publishes it on the view
 * model's packages subject. The first row is either an HD infographic, built when an HD
 * entitlement exists or the user is green-field, or a not-subscribed prompt. After it come either
 * a single empty placeholder or every purchased package with its validity text, title, duplicate
 * flag and position type filled in. The entitlement's package objects are changed in place. Once
 * the list is published, the view model's current promotion is applied again.
 */
package app.home.entitlements

import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.Entitlement.Package
import my.com.fendavel.melneza.core.data.entity.User

class PackageListBuilder(private val presenter: EntitledPromotionViewModel, private val entitlement: Entitlement) : (Pair<Config, User>) -> Unit {
    
    override fun invoke(configUserPair: Pair<Config, User>) {
        
        val (config, user) = configUserPair
        
        val packages = mutableListOf<Package>()
        
        val alrazo = config.featureAlraZo
        val detail = config.featureDetail
        
        val hdEntitlement = entitlement.hdPackage
        if (hdEntitlement != null || user.isGreenField) {
            
            // An existing HD entitlement is changed in place and reused. Otherwise a new Package
            // is created with the same item type and image.
            val infographic = if (hdEntitlement != null) {
                hdEntitlement.itemType = "hdInfographic"
                hdEntitlement.imageUrl = alrazo.imageUrl
                hdEntitlement.displayCtaName = presenter.getPackageTitle(hdEntitlement.validityMinutes)
                hdEntitlement
            } else Package().apply {
                itemType = "hdInfographic"
                imageUrl = alrazo.imageUrl
                // Here validityMinutes is the new Package's own default value.
                displayCtaName = presenter.getPackageTitle(validityMinutes)
            }
            packages.add(infographic)
            
        } else {
            // No HD package and not a green-field user
            val cta = Package()
            // The prompt row uses the feature title as its label.
            cta.displayCtaName = alrazo.title
            cta.itemType = "brownfieldHdNotSubscribed"
            packages.add(cta)
        }
        
        if (entitlement.packages.isEmpty()) {
            // An empty entitlement list still yields one placeholder row after the HD row.
            packages.add(Package.EMPTY)
        } else {
            
            entitlement.packages.forEachIndexed { index, purchasedPackage ->
                
                // get text value for validity
                val validity = purchasedPackage.validityMinutes
                // Integer division truncates. For example, 90 minutes goes to the hours text as
                // "1", and 3000 minutes goes to the days text as 3000/60/24 = 2.
                if (validity == 0) {
                    purchasedPackage.validityText = presenter.localizationService.getString("ALRAZO_PACKAGE_VALIDITY_EXPIRED")
                } else if (validity < 60) {
                    purchasedPackage.validityText = presenter.localizationService.getString("ALRAZO_PACKAGE_VALIDITY_MINUTES")
                        .replace("{{validity}}", validity.toString())
                } else if (validity < 24 * 60) {
                    purchasedPackage.validityText = presenter.localizationService.getString("ALRAZO_PACKAGE_VALIDITY_HOURS")
                        .replace("{{validity}}", (validity / 60).toString())
                } else {
                    purchasedPackage.validityText = presenter.localizationService.getString("ALRAZO_PACKAGE_VALIDITY_DAYS")
                        .replace("{{validity}}", (validity / 60 / 24).toString())
                }
                
                purchasedPackage.displayCtaName = presenter.getPackageTitle(purchasedPackage.validityMinutes)
                
                // check if this package is listed as a disallowed duplicate purchase
                purchasedPackage.alreadyPurchased = detail.disallowedDuplicatePurchases.any { prevPurchase ->
                    prevPurchase.type == purchasedPackage.itemCode && prevPurchase.code == purchasedPackage.code
                }
                
                // Only the package at index 0 gets the first-package style.
                purchasedPackage.itemType = if (index == 0) "firstPackage" else "otherPackage"
                
                packages.add(purchasedPackage)
            }
            
        }
        
        // The list is published in one emission, after every row has been filled in.
        presenter.packages.onNext(packages)
        
        presenter.updatePromotion(presenter.promotion)
    }
}
