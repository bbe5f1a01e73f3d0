/*
 * Carries a top-up's transaction id and redirect URL, both defaulting empty.
 */
package my.com.fendavel.melneza.core.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class InitiateTopUp(
  val transactionId: String = "",
  val redirectUrl: String = ""
) {

}
