/*
 * Feeds a lane of channels from getBanners and lets the view filter them by localized category or
 * language. After each load the base class calls applyItems with the default title and true. That
 * rebuilds categoryTranslations from the raw keys, publishes the titles behind a leading default
 * title and stores them in filterCategories. Later filter picks pass false and reuse that map.
 * Items then go out whole for the default title, or narrowed to channels whose translated category
 * or language equals the pick.
 */
package app.home.swimlane2

import app.analytics2.CheckoutTrackingListener
import app.localization2.Localizer
import app.model.ChannelSummary
import app.model.ContentSummary
import app.repository.ContentService
import com.badoo.reaktive.observable.Observable

class ChannelSwimLanePresenter(
    swimLaneTitle: String,
    analyticsService: CheckoutTrackingListener,
    repository: ContentService,
    val localizationService: Localizer
) : SwimLanePresenter(swimLaneTitle, analyticsService, repository) {

    /**
     * Localized once, when the presenter is built; applyItems compares picks against it without
     * regard to case.
     */
    override val defaultCategory: String =
        localizationService.localize("LISTING_PAGE_FILTER_DEFAULT_CATEGORY")

    override val titleKey: String
        get() = "CHANNEL_LISTING_TITLE"

    var categoryTranslations: MutableMap<String, String> = mutableMapOf()

    override val content: Observable<List<ContentSummary>>
        get() = repository.getBanners("")

    override fun applyItems(njoiObjects: List<ContentSummary>, s: String?, b: Boolean) {
        // Only the first element is type-checked, yet the casts below need every element to be a
        // ChannelSummary. An empty list skips the rebuild and keeps the old titles.
        if ((filterCategories.isEmpty() || b) && njoiObjects.isNotEmpty() && njoiObjects[0] is ChannelSummary) {
            // compute category/language translation map
            categoryTranslations = mutableMapOf()
            for (i in njoiObjects) {
                val channel = i as ChannelSummary
                if (channel.category.isNotBlank()) {
                    val c = localizationService.localize(channel.category)
                    categoryTranslations[channel.category] = c
                }
                if (channel.language.isNotBlank()) {
                    val l = localizationService.localize(channel.language)
                    categoryTranslations[channel.language] = l
                }
            }

            // generate the list of filter titles to display
            val filterTitles =
                if (categoryTranslations.values.size > 1) categoryTranslations.values.sorted().toMutableList()
                else categoryTranslations.values.toMutableList()
            // The default title always leads, so localized values "Sport" and "News" become
            // [default, "News", "Sport"].
            filterTitles.add(0, defaultCategory)
            this.filterTitles.onNext(filterTitles)
            this.filterCategories = filterTitles
        }

        // display items with matching filter titles
        if (s.equals(defaultCategory, true)) {
            items.onNext(njoiObjects)
            return
        }
        if (njoiObjects.isNotEmpty() && njoiObjects[0] is ChannelSummary) {
            val filtered = mutableListOf<ContentSummary>()
            for (i in njoiObjects) {
                val channel = i as ChannelSummary
                val category = categoryTranslations[channel.category]
                val language = categoryTranslations[channel.language]
                // Example: category "NEWS" localized to "News" and language "EN" localized to
                // "English" keep the channel for a pick of either "News" or "English". A list that
                // is empty or not of channels emits nothing here.
                if (category == s || language == s) filtered.add(i)
            }
            items.onNext(filtered)
        }
    }

    override fun refresh() {
        analyticsService.trackChannelListing()
    }
}
