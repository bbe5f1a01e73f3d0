/*
 * Holds e-invoice settings: an info image URL, localized FAQ and TIN info links, and two regex
 * validation rules for TIN and ID, each field falling back to its default when absent from the
 * input.
 */
package my.com.fendavel.melneza.core.data.entity

import base.BaseEntity
import kotlinx.serialization.Serializable

@Serializable
data class FeatureEInvoice(
  val infoImageUrl: String = "",
  val faqUrl: LocalizableString = LocalizableString(),
  val tinInfoUrl: LocalizableString = LocalizableString(),
  val tinValidation: RegexValidation = RegexValidation(),
  val idValidation: RegexValidation = RegexValidation(),
) : BaseEntity {
  @Serializable
  data class RegexValidation(
    val enabled: Boolean = false,
    val regex: String = ""
  )
}
