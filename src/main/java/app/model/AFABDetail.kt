/*
 * Bundles a content item's offers, EPG schedules, package data, synopses, credits, language
 * options and publish window into one immutable ContentDetail. The ContentDetail members that have
 * no field of their own are derived in getters, so they always follow the stored data.
 */
package app.model

import my.com.fendavel.melneza.core.data.entity.Offer

data class AFABDetail(
        override val id: String,
        override val offers: List<Offer>,
        override val title: String,
        override val imageUrl: String,
        override val type: String,
        val epgSchedules: List<EpgSchedule>,
        val packageAsset: String,
        val packageName: String,
        val packageType: Int,
        val shortSynopsis: String,
        val longSynopsis: String,
        val cast: String,
        val director: String,
        val certification: String,
        val language: String,
        val filter: String,
        val subFilter: List<String>,
        val duration: Int,
        val formatLabel: String,
        val subtitles: List<String>,
        val audioLanguages: List<String>,
        val subtitleExist: Boolean,
        val multipleAudioExist: Boolean,
        val linearChannelAvailability: List<String>,
        val landscapeImageUrl: String,
        val portraitImageUrl: String,
        val publishFrom: String,
        val publishTo: String): ContentDetail {

    /**
     * The no-arg constructor fills every field with an empty string, empty list, zero or false,
     * except type, which is "best".
     */
    constructor() :this("", emptyList(), "", "", "best", emptyList(),
            "", "", 0, "", "", "", "","", "", "", emptyList(), 0, "",
            emptyList(), emptyList(), false, false, emptyList(), "", "","","")

    /**
     * The description is always the long synopsis. The short synopsis is never used here.
     */
    override val description: String
        get() = longSynopsis
    /**
     * Always an empty list, whatever the data holds.
     */
    override val channels: List<ChannelInfo>
        get() = emptyList()
    /**
     * Always an empty list, whatever the data holds.
     */
    override val promotionalContents: List<PromotionalContent>
        get() = emptyList()
}
