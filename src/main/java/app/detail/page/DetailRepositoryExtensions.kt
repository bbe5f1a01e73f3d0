package app.detail.page

import app.model.ContentDetail
import app.model.PromotionalContent
import app.repository.WalletRepository
import app.model.ChannelInfo
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfEmpty
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.FeatureDetail
import my.com.fendavel.melneza.core.data.entity.Offer

/**
 * The latest entitlement of the signed-in user with the error that ended its load, if any.
 */
internal fun WalletRepository.getEntitlement(): Observable<Pair<Entitlement?, Throwable?>> =
    getEntitlementResult() ?: observableOfEmpty()

/** The items the config forbids buying twice. */
internal val FeatureDetail.disallowedDuplicates: List<FeatureDetail.DisallowedDuplicatePurchase>
    get() = disallowedDuplicatePurchases

internal fun ContentDetail.getId(): String = id

internal fun ContentDetail.getTitle(): String = title

internal fun ContentDetail.getType(): String = type

internal fun ContentDetail.getOffers(): List<Offer> = offers

internal fun ContentDetail.getChannels(): List<ChannelInfo> = channels

internal fun ContentDetail.getPromotionalContents(): List<PromotionalContent> = promotionalContents

/** A buy click on a page whose footer has no button text yet is reported with empty text. */
internal fun app.analytics2.DetailTrackingListener.onDetailBuyClicked(detail: ContentDetail, ctaText: String?, isHd: Boolean) {
    onDetailBuyClicked(detail, ctaText.orEmpty(), isHd)
}
