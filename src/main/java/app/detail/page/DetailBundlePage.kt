/*
 * Supplies the bundle form of DetailViewModel. Every constructor argument goes to the base class
 * unchanged. Three hooks are overridden: the detail is loaded by the season lookup, a shown detail
 * is reported through onDetailShared, and the default title is a fixed string.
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
 * Detail page for a bundle.
 */
internal class DetailBundlePage(
    payloadId: String,
    swimLaneTitle: String,
    screenName: String?,
    isStartScreen: Boolean?,
    analyticsService: DetailTrackingListener,
    contentRepository: ContentService,
    configRepository: SettingsRepository,
    authenticationRepository: AuthRepository,
    purchaseRepository: WalletRepository,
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
     * payloadId is the second argument, after the fixed literal. The result is cast to
     * Observable<ContentDetail>, the type this override must return.
     */
    override fun loadDetail(payloadId: String): Observable<ContentDetail> {
        return contentService.getSeasonDetail("may", payloadId) as Observable<ContentDetail>
    }

    override fun showDetail(detail: ContentDetail?) {
        // Once the first report is made the flag is true, so later calls do nothing. A null detail
        // is reported as it is.
        if (!isStartScreenAnalyticsRecorded) {
            analyticsService.onDetailShared(detail)
            isStartScreenAnalyticsRecorded = true
        }
    }

    override fun getDefaultTitle(): String {
        return "DETAIL_PAGE_TITLE_BUNDLE"
    }

}
