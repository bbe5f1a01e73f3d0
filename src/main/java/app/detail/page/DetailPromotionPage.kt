/*
 * Supplies the promotion form of DetailViewModel. Every argument is forwarded unchanged, the
 * detail comes from getShow, a shown detail is reported through onPromotionDetailViewed, and the
 * default title is a fixed string.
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
 * Detail page for a promotion.
 */
internal class DetailPromotionPage(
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
    override fun loadDetail(payloadId: String): Observable<ContentDetail> {
        // The literal goes first and payloadId second. The result is cast to
        // Observable<ContentDetail> to match the override.
        return contentService.getShow("may", payloadId) as Observable<ContentDetail>
    }

    override fun showDetail(detail: ContentDetail?) {
        // Only the first call on an instance reports, since the flag is set right after. A null
        // detail is passed to analytics unchanged.
        if (!isStartScreenAnalyticsRecorded) {
            analyticsService.onPromotionDetailViewed(detail)
            isStartScreenAnalyticsRecorded = true
        }
    }

    override fun getDefaultTitle(): String {
        return "DETAIL_PAGE_TITLE_PROMOTION"
    }

}
