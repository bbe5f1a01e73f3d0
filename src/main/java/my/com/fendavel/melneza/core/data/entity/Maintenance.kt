/*
 * Maintenance notice shown as an ErrorType; its enabled flag comes from the payload's "android"
 * key.
 */
package my.com.fendavel.melneza.core.data.entity

import app.model.ErrorType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Maintenance(
  @SerialName("android")
  val enabled: Boolean = false,
  override val message: String = "",
  override val title: String = ""
): ErrorType {
  /**
   * The uppercase CTA keys map onto these properties, each empty when absent.
   */
  @SerialName("positiveCTA")
  override val positiveCta: String = ""
  @SerialName("negativeCTA")
  override val negativeCta: String = ""
  @SerialName("neutralCTA")
  override val neutralCta: String = ""
}
