/*
 * Maps any deep link to DetailState.Loading and ignores the link itself.
 */
package app.detail.page

import app.detail.page.DetailPageView.DetailState

import app.domain.DeepLink

object EmptyResultFunction : (DeepLink) -> DetailState {
  override fun invoke(p1: DeepLink): DetailState = DetailState.Loading
}
