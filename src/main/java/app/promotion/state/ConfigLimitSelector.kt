/*
 * Returns the featureDetail of a Config; UserLoadHandler passes it to filter together with the
 * config stream.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.FeatureDetail

object ConfigLimitSelector : (Config) -> FeatureDetail {
    override fun invoke(config: Config): FeatureDetail {
        return config.featureDetail
    }

}
