/*
 * Supplies the package form of DetailViewModel. It loads through getSeries and reports through
 * onDetailLoaded. It also answers hasAnalyticsSource with its own isPackageDetail flag. Its
 * parameters list purchaseRepository before configRepository, but they are forwarded in the base
 * class's order, so positional callers must follow this class's order.
 */
package app.detail.page

import app.analytics2.DetailTrackingListener
import app.localization2.Localizer
import app.model.ContentDetail
import app.repository.AuthRepository
import app.repository.ContentService
import app.repository.SettingsRepository
import app.repository.WalletRepository
import com.badoo.reaktive.observable.Observable

/**
 * Detail page for a package.
 */
internal class DetailPackagePage(
    payloadId: String,
    swimLaneTitle: String,
    screenName: String?,
    isStartScreen: Boolean?,
    val isPackageDetail: Boolean,
    analyticsService: DetailTrackingListener,
    contentRepository: ContentService,
    authenticationRepository: AuthRepository,
    purchaseRepository: WalletRepository,
    configRepository: SettingsRepository,
    localizationService: Localizer
) : DetailViewModel(
    payloadId,
    swimLaneTitle,
    screenName,
    isStartScreen,
    analyticsService,
    contentRepository,
    configRepository,
    authenticationRepository,
    purchaseRepository,
    localizationService
) {

    /**
     * The literal is passed first and payloadId second. The result is cast to the return type.
     */
    override fun loadDetail(payloadId: String): Observable<ContentDetail> {
        return contentService.getSeries("may", payloadId) as Observable<ContentDetail>
    }

    /**
     * DetailResultMapper puts this value into ShowPaymentMethod.isPurchaseWithPurchase, so for
     * this page that field equals isPackageDetail.
     */
    override fun hasAnalyticsSource(): Boolean {
        return isPackageDetail
    }

    /**
     * Reports only while the flag is false and then sets it, so only the first call reaches
     * analytics.
     */
    override fun showDetail(detail: ContentDetail?) {
        if (!isStartScreenAnalyticsRecorded) {
            analyticsService.onDetailLoaded(detail)
            isStartScreenAnalyticsRecorded = true
        }
    }

    override fun getDefaultTitle(): String {
        return "DETAIL_PAGE_TITLE_PACKAGE"
    }
}
