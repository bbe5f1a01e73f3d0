/*
 * Maps any error type to DetailState.Loading and ignores its value.
 */
package app.detail.page

import app.detail.page.DetailPageView.DetailState

import app.model.ErrorType

object IdleEventFunction : (ErrorType) -> DetailState {
  override fun invoke(p1: ErrorType): DetailState = DetailState.Loading
}
