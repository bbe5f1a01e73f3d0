/*
 * Holds one decoded configuration entry; with kotlinx.serialization, any absent key takes its
 * default, so the Boolean flags read false and maxAsset reads zero.
 */
package my.com.fendavel.melneza.core.data.entity.api.njoi

import kotlinx.serialization.Serializable

@Serializable
data class SwimLaneConfigResponse(
    val title: String? = null,
    val titleBm: String? = null,
    val visibility: Boolean = false,
    val language: String? = null,
    val languageSpecific: Boolean = false,
    val showViewAll: Boolean = false,
    val maxAsset: Int = 0,
    val type: String = "",
    val dataSource: String = ""
)
