/*
 * Supplies the channel form of DetailViewModel. Every argument is forwarded unchanged, the detail
 * comes from getCategoryDetail, a shown detail is reported through onDetailClosed, and the default
 * title is a fixed string.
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
 * Detail page for a channel.
 */
internal class DetailChannelPage(
    id: String,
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
    id,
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
        // Here the id is the first argument and the literal the second, the reverse of the bundle
        // page's getSeasonDetail call. The result is cast to the return type.
        return contentService.getCategoryDetail(
            payloadId,
            "may"
        ) as Observable<ContentDetail>
    }

    override fun showDetail(detail: ContentDetail?) {
        // Reports only while the flag is false and then sets it, so a repeat call does nothing. A
        // null detail is passed on as it is.
        if (!isStartScreenAnalyticsRecorded) {
            analyticsService.onDetailClosed(detail)
            isStartScreenAnalyticsRecorded = true
        }
    }

    override fun getDefaultTitle(): String {
        return "DETAIL_PAGE_TITLE_CHANNEL"
    }
}
