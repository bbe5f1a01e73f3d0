package app.detail.page

import app.analytics2.DetailTrackingListener
import app.localization2.Localizer
import app.model.ContentDetail
import app.repository.AuthRepository
import app.repository.ContentService
import app.repository.SettingsRepository
import app.repository.WalletRepository
import my.com.fendavel.melneza.core.data.entity.Config
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribeOn

/**
 * Detail page for the HD package whose id is taken from the config.
 */
internal class DetailMelneZaPage(
    swimLaneTitle: String,
    screenName: String?,
    isStartScreen: Boolean?,
    analyticsService: DetailTrackingListener,
    contentRepository: ContentService,
    authenticationRepository: AuthRepository,
    purchaseRepository: WalletRepository,
    configRepository: SettingsRepository,
    localizationService: Localizer
) : DetailViewModel(
    "",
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
     * payloadId is ignored; the id is read from the fetched config's melneZaPackageDetailId.
     */
    override fun loadDetail(payloadId: String): Observable<ContentDetail> {
        // The result passes through DetailTypeNormalizer, so a package or bundle arrives with type
        // "melneza"; ioScheduler and loadingScheduler are both supplied here.
        return configService.getConfig().flatMap { config: Config ->
            contentService.getSeries("may", config.melneZaPackageDetailId).map(DetailTypeNormalizer)
                .subscribeOn(ioScheduler)
                .observeOn(loadingScheduler)
        }
    }


    override fun showDetail(detail: ContentDetail?) {
        if (!isStartScreenAnalyticsRecorded) {
            analyticsService.onDetailOpened(detail)
            isStartScreenAnalyticsRecorded = true
        }
    }

    /**
     * Overrides the hook DetailResultMapper calls: reads the footer's current CTA text, which may
     * be null, at the moment of mapping.
     */
    override fun recordDetail(njoiDetailObject: ContentDetail) {
        val ctaButtonText: String? = offersFooter.value.ctaButtonText
        analyticsService.onDetailBuyClicked(njoiDetailObject, ctaButtonText, true)
    }

    override fun getDefaultTitle(): String {
        return "DETAIL_PAGE_TITLE_MELNEZA"
    }

}
