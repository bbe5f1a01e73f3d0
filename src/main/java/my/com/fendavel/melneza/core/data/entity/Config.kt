/*
 * Holds the app configuration as one serializable object that groups nested settings and a string
 * map; every property has a default, so kotlinx.serialization fills any field missing from the
 * input with that default.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Config(
    val forceUpdate: ForceUpdate = ForceUpdate(),
    val maintenance: Maintenance = Maintenance(),
    val theme: Theme = Theme(),
    val localizationMy: Map<String, String> = emptyMap(),
    val featureSettings: FeatureSettings = FeatureSettings(),
    val melneZaPackageDetailId: String = "",
    val melneZaShoutoutImageUrl: String = "",
    val featureHome: FeatureHome = FeatureHome(),
    val featureTopUp: FeatureTopUp = FeatureTopUp(),
    val featureAlraZo: FeatureAlraZo = FeatureAlraZo(),
    val featurePayment: FeaturePayment = FeaturePayment(),
    val featureDetail: FeatureDetail = FeatureDetail(),
    val security: Security = Security(),
    val featureNotification: FeatureNotification = FeatureNotification(),
) {
    companion object {
        /**
         * One shared instance built only from the defaults: empty strings, an empty map and
         * default nested objects.
         */
        val DEFAULT = Config()
    }
}
