/*
 * Turns a list of custom responses into call-to-action models one for one. Null text fields become
 * empty strings, and any cta type outside a fixed allowed list is forced to "none".
 */
package offers.mapper

import app.model.CallToAction
import my.com.fendavel.melneza.core.data.entity.api.njoi.CustomResponse

class CustomResponseMapper {

    private val ctaTypeWhiteList = listOf(
        "external",
        "externalBrowser",
        "inapp",
        "none",
        "webview"
    )

    fun map(response: List<CustomResponse>): List<CallToAction> {
        return response.map {
            var ctaType = it.ctaType
            // The list check is exact and case-sensitive, so a value such as "InApp" also falls
            // back to "none".
            if (ctaType == null || !ctaTypeWhiteList.contains(ctaType)) {
                ctaType = "none"
            }
            CallToAction(
                title = it.title.orEmpty(),
                imageUrl = it.imageUrl.orEmpty(),
                ctaType = ctaType,
                cta = it.cta.orEmpty()
            )
        }
    }

}
