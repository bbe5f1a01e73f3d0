/*
 * Zip combiner that pairs a loaded detail with the config's list of disallowed duplicate
 * purchases. The rest of the config is dropped, and the detail passes through unchanged.
 */
package app.detail.page

import app.model.ContentDetail
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.FeatureDetail

object DetailConfigCombiner :
    (ContentDetail, Config) -> Pair<ContentDetail, List<FeatureDetail.DisallowedDuplicatePurchase>> {
  override fun invoke(
      detail: ContentDetail,
      config: Config
  ): Pair<ContentDetail, List<FeatureDetail.DisallowedDuplicatePurchase>> {
    val disallowedDuplicates = config.featureDetail.disallowedDuplicates
    return detail to disallowedDuplicates
  }
}
