package my.com.fendavel.melneza.core.data.entity

import app.model.ErrorType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForceUpdate(
  val force: Boolean = false,
  override val message: String = "",
  override val title: String = "",
  val version: String = "0.0.1",
  val appStoreUrl: String = ""
): ErrorType {
  /**
   * Class-body properties with backing fields are still serialized; their JSON keys use upper-case
   * CTA, unlike the Kotlin names.
   */
  @SerialName("positiveCTA")
  override val positiveCta: String = "DIALOG_OK_CTA"
  @SerialName("neutralCTA")
  override val neutralCta: String = ""
  @SerialName("negativeCTA")
  override val negativeCta: String = ""

  /** The lowest app version allowed to run. */
  val appVersion: String get() = version

  /** Where the update is: the store page. */
  val url: String get() = appStoreUrl
}
