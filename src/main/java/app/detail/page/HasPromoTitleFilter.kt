/*
 * Passes only promotional contents whose sfvId is not blank (empty or whitespace).
 */
package app.detail.page

import app.model.PromotionalContent

object HasPromoTitleFilter : (PromotionalContent) -> Boolean {
  override fun invoke(promo: PromotionalContent): Boolean = promo.sfvId.isNotBlank()
}
