/*
 * Turns a banner API response into one PromoBanner per entry, putting empty strings in place of
 * missing text and "none" in place of unknown CTA types.
 */
package app.repository

import app.domain.DeepLink
import app.model.PromoBanner
import my.com.fendavel.melneza.core.data.entity.api.njoi.BannerResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse

object BannerMapper : (BaseResponse<List<BannerResponse>>) -> List<PromoBanner> {

    override fun invoke(value: BaseResponse<List<BannerResponse>>): List<PromoBanner> {
        return value
            .response
            .map {
                val ctaTypes = listOf("external", "externalBrowser", "inapp", "none", "webview")

                PromoBanner(
                    title = it.title ?: "",
                    poster = it.imageUrl ?: "",
                    ctaType = if (it.ctaType != null && it.ctaType in ctaTypes) it.ctaType else "none",
                    redirectTo = it.cta ?: "",
                    isVideo = !it.cta.isNullOrBlank() && DeepLink.from(it.cta).isVideoLink(),
                )
            }
    }
}
