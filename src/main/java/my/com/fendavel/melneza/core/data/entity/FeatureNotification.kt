/*
 * Serializable list of tag entries, each pairing a tag with a title key and image URL.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class FeatureNotification (
  val tagInfos: List<TagInfo> = listOf()
) {
  @Serializable
  data class TagInfo(
    val tag: String = "",
    val localizedTitleKey: String = "",
    val imageUrl: String = ""
  )
}
