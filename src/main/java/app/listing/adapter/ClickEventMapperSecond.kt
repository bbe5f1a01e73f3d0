/*
 * Ignores its Unit input and returns an upper-case "CLICK" event carrying the summary fixed at
 * construction.
 */
package app.listing.adapter

import app.model.ContentSummary
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

class ClickEventMapperSecond(
    private val summary: ContentSummary
) : (Unit) -> BaseAdapter.Event<ContentSummary> {
    override fun invoke(unit: Unit): BaseAdapter.Event<ContentSummary> =
        BaseAdapter.Event("CLICK", summary)
}
