/*
 * Supplies the movie form of DetailViewModel. Every argument is forwarded unchanged, the detail
 * comes from getMovieDetail, a shown detail is reported through onDetailHidden, and the default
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
 * Detail page for a movie.
 */
internal class DetailMovivePage(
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
        // The id comes first and the literal second here. The result is cast to
        // Observable<ContentDetail> to match the override.
        return contentService.getMovieDetail(payloadId, "may") as Observable<ContentDetail>
    }

    override fun showDetail(detail: ContentDetail?) {
        // The flag is set right after the first report, so later calls skip it. A null detail is
        // reported unchanged.
        if (!isStartScreenAnalyticsRecorded) {
            analyticsService.onDetailHidden(detail)
            isStartScreenAnalyticsRecorded = true
        }
    }

    override fun getDefaultTitle(): String {
        return "DETAIL_PAGE_TITLE_MOVIE"
    }

}
