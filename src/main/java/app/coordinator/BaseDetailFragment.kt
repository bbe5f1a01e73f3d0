package app.coordinator

import app.detail.page.DetailPageView

/**
 * Any detail page fragment, whatever its binding.
 */
typealias BaseDetailFragment = PromotionalContentsCoordinator<DetailPageView, *>
