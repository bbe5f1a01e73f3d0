package app.detail.page

/**
 * The page states under the short name the page helpers use.
 */
typealias DetailState = DetailPageView.DetailState
