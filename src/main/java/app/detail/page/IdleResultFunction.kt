/*
 * Maps each Unit emission, such as a reset event, to DetailState.Loading.
 */
package app.detail.page

import app.detail.page.DetailPageView.DetailState

object IdleResultFunction : (Unit) -> DetailState {
  override fun invoke(p1: Unit): DetailState = DetailState.Loading
}
