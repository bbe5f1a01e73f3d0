/*
 * Serves content screens by wrapping each NjoiApi, PreferencesApi or VideoApi call in an
 * Observable chain whose emissions are converted to app models by function objects. Five list
 * queries (getNews, getRecommendations, getSubtitles, getTags, getBanners) first read the stored
 * preview flag, turn it into a visibility string and only then call the API with it. The value
 * written by setSafeMode therefore decides which visibility those queries send. Detail queries map
 * a single response object, handing offer lists to OfferMapper and EvleTo details to
 * offers.mapper.EvleToDetailMapper. The swim-lane configuration gets a fixed banner lane placed
 * ahead of the lanes the server returns.
 */
package app.repository

import app.model.AfabDetail
import app.model.BaseContentDetail
import app.model.BundleCard
import app.model.CallToAction
import app.model.ChannelDetail
import app.model.ChannelSummary
import app.model.EpgSchedule
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromoBanner
import app.model.PromotionDetail
import app.model.PromotionSummary
import app.model.PromotionalContent
import app.model.SwimLaneConfig
import app.network.api.NjoiApi
import app.network.api.VideoApi
import app.preferences.PreferencesApi
import offers.mapper.CustomResponseMapper
import offers.mapper.OfferMapper
import my.com.fendavel.melneza.core.data.entity.Video
import my.com.fendavel.melneza.core.data.entity.api.njoi.AFABDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.EvleToDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.ChannelDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.MovieResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PromotionDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.SwimLaneConfigResponse
import my.com.fendavel.melneza.core.data.entity.api.sfv.VideoResponse
import com.badoo.reaktive.observable.Observable
import app.rx.flatMapWith
import app.rx.mapWith

/**
 * Reads content from three sources: the content API, local preferences for the preview flag, and
 * the video API. Each call returns Observable and turns the raw BaseResponse into a model with one of the
 * mapper objects below.
 */
class ContentRepository(
    private val njoiProvider: NjoiApi,
    private val storageProvider: PreferencesApi,
    private val digitalEcosystemProvider: VideoApi
) : ContentService {

    /**
     * Composes isLive with VisibilityMapper; the list queries flat-map over it, so each flag value
     * emitted starts one API request carrying the matching visibility string.
     */
    fun getVisibilityFilter(): Observable<String> {
        return this.isLive().mapWith(VisibilityMapper)
    }

    /**
     * Requests channel detail for channelId in the given language; ChannelDetailMapper fills null
     * fields with defaults and maps the nested offers.
     */
    override fun getCategoryDetail(channelId: String, language: String): Observable<ChannelDetail> {
        return njoiProvider.getChannelDetail(channelId, language).mapWith(ChannelDetailMapper)
    }

    /**
     * Passes path to getCustomsByCategory and maps the result with ListingListMapper, which, like
     * ItemListMapper for getTrending, delegates to CustomResponseMapper.
     */
    override fun getGenres(path: String): Observable<List<CallToAction>> {
        return njoiProvider.getCustomsByCategory(path).mapWith(ListingListMapper)
    }

    /**
     * Unlike the season, series and show lookups, this one forwards the caller's language to the
     * API.
     */
    override fun getMovieDetail(movieId: String, language: String): Observable<AfabDetail> {
        return njoiProvider.getAfabDetail(movieId, language).mapWith(AfabDetailMapper)
    }

    /**
     * Example: with the preview flag false, this calls getPromotions(path, "published") and maps
     * the promotions with PromotionMapper.
     */
    override fun getNews(path: String): Observable<List<PromotionSummary>> {
        return getVisibilityFilter().flatMapWith { visibility ->
            njoiProvider.getPromotions(path, visibility).mapWith(PromotionMapper)
        }
    }

    /**
     * No visibility filter here: getMovies receives only the path, and MovieListMapper adds the
     * image-host prefix to each image path.
     */
    override fun getPlaylists(path: String): Observable<List<PackageCard>> {
        return njoiProvider.getMovies(path).mapWith(MovieListMapper)
    }

    /**
     * Same flag-then-fetch chain as getNews, against getPackages and mapped with
     * ResponseListMapper.
     */
    override fun getRecommendations(path: String): Observable<List<OfferSummary>> {
        return getVisibilityFilter().flatMapWith { visibility ->
            njoiProvider.getPackages(path, visibility).mapWith(ResponseListMapper)
        }
    }

    override fun getSeasonDetail(language: String, bundleId: String): Observable<BaseContentDetail> {
        // The language argument is unused; "may" is always requested
        return njoiProvider.getEvleToDetail("may", bundleId).mapWith(BundleDetailMapper)
    }

    /**
     * Fetches bundles with the current visibility and maps them into BundleCards with
     * BundleSummaryListMapper.
     */
    override fun getSubtitles(path: String): Observable<List<BundleCard>> {
        return getVisibilityFilter().flatMapWith { visibility ->
            njoiProvider.getBundles(path, visibility).mapWith(BundleSummaryListMapper)
        }
    }

    /**
     * Fetches banners filtered by the current visibility; BannerMapper turns them into PromoBanner
     * items.
     */
    override fun getTags(path: String): Observable<List<PromoBanner>> {
        return getVisibilityFilter().flatMapWith { visibility ->
            njoiProvider.getBanners(path, visibility).mapWith(BannerMapper)
        }
    }

    /**
     * Reads the same key that setSafeMode writes; if the two key strings ever differ, the
     * visibility filter would no longer see the stored value.
     */
    override fun isLive(): Observable<Boolean> {
        return storageProvider.getBoolean("KEY_CONTENT_PREVIEW_VISIBILITY")
    }

    /**
     * Stores isOn under the preview key, so true makes later visibility lookups send "all" and
     * false makes them send "published".
     */
    override fun setSafeMode(isOn: Boolean): Observable<Unit> {
        return storageProvider.putBoolean("KEY_CONTENT_PREVIEW_VISIBILITY", isOn)
    }

    /**
     * Looks up custom items by group using listingId, with no visibility filter applied.
     */
    override fun getTrending(listingId: String): Observable<List<CallToAction>> {
        return njoiProvider.getCustomsByGroup(listingId).mapWith(ItemListMapper)
    }

    /**
     * Differs from getSeasonDetail only in calling getEvleToDetailById; both end in the same
     * offers.mapper.EvleToDetailMapper conversion.
     */
    override fun getSeries(language: String, packageId: String): Observable<BaseContentDetail> {
        // The language argument is unused; "may" is always requested
        return njoiProvider.getEvleToDetailById("may", packageId).mapWith(EvleToDetailMapper)
    }

    /**
     * The only call to the video API; VideoMapper defaults a null id to 0 and the other null
     * fields to empty strings.
     */
    override fun getVideo(sfvId: String): Observable<Video> {
        return digitalEcosystemProvider.getVideo(sfvId).mapWith(VideoMapper)
    }

    /**
     * Requests channels with the current visibility and maps each one into a ChannelSummary with
     * ChannelListMapper.
     */
    override fun getBanners(path: String): Observable<List<ChannelSummary>> {
        return getVisibilityFilter().flatMapWith { visibility ->
            njoiProvider.getChannels(path, visibility).mapWith(ChannelListMapper)
        }
    }

    /**
     * Argument order differs from the other detail calls: promotionId comes first and the fixed
     * language second.
     */
    override fun getShow(language: String, promotionId: String): Observable<PromotionDetail> {
        // The language argument is unused; "may" is always requested
        return njoiProvider.getPromotionDetail(promotionId, "may").mapWith(PromotionDetailMapper)
    }

    /**
     * Two mapping stages run in order: SwimLaneListMapper converts the server lanes, then
     * BannerPrepender puts the fixed banner lane in front. Example: three server lanes yield four,
     * with the banner lane first.
     */
    override fun getChannels(): Observable<List<SwimLaneConfig>> {
        return njoiProvider.getSwimLaneConfigs().mapWith(SwimLaneListMapper).mapWith(BannerPrepender)
    }

    // Preview mode requests all content, otherwise only published content
    object VisibilityMapper : (Boolean) -> String {
        override fun invoke(value: Boolean): String {
            return if (value) "all" else "published"
        }
    }

    /**
     * Builds a new list on each call instead of changing its input: the hard-coded banner lane
     * goes in first, then every incoming lane, so the banner lane sits at index 0 even when the
     * input is empty.
     */
    object BannerPrepender : (List<SwimLaneConfig>) -> List<SwimLaneConfig> {
        override fun invoke(value: List<SwimLaneConfig>): List<SwimLaneConfig> {
            val config = mutableListOf<SwimLaneConfig>(
            ).apply {
                add(
                    SwimLaneConfig(
                        "Banners",
                        "Banner BM",
                        true,
                        false,
                        null,
                        true,
                        8,
                        "banner",
                        ""
                    )
                )
            }
            // addAll keeps the server order after the prepended lane; nothing is deduplicated, so
            // a server lane of type "banner" stays in the list as well.
            config.addAll(value)
            return config
        }
    }

    object VideoMapper : (BaseResponse) -> Video {
        override fun invoke(value: BaseResponse): Video {
            // The cast requires the payload to be a VideoResponse and throws ClassCastException
            // otherwise.
            val response = value.response as VideoResponse
            return Video(
                response.id ?: 0,
                response.ratio ?: "",
                response.playbackUrl ?: "",
                response.title ?: ""
            )
        }

    }

    /**
     * Fills null fields with empty strings, except type, which falls back to "promotion".
     */
    object PromotionDetailMapper : (BaseResponse) -> PromotionDetail {
        override fun invoke(value: BaseResponse): PromotionDetail {
            val response = value.response as PromotionDetailResponse
            return PromotionDetail(
                id = response.id ?: "",
                title = response.title ?: "",
                imageUrl = response.imageUrl ?: "",
                type = response.type ?: "promotion",
                promotionalImageUrl = response.promotionalImageUrl ?: ""
            )
        }
    }

    /**
     * Builds a ChannelDetail whose second argument is always "channel"; null offer or
     * promotional-content lists become empty lists instead of null.
     */
    object ChannelDetailMapper : (BaseResponse) -> ChannelDetail {

        override fun invoke(value: BaseResponse): ChannelDetail {
            val response = value.response as ChannelDetailResponse
            // A new OfferMapper is created for each response and reused for every offer in it.
            val offerMapper = OfferMapper()
            val offers = response.offers?.map {
                offerMapper.map(it)
            } ?: listOf()
            val promotions = response.promotionalContents?.map {
                // Each promotional item keeps only its image URL and sfvId, both defaulting to
                // empty strings.
                PromotionalContent(it.imageUrl ?: "", it.sfvId ?: "")
            } ?: listOf()
            return ChannelDetail(
                response.id ?: "",
                "channel",
                response.title ?: "",
                response.description ?: "",
                response.imageUrl ?: "",
                response.language ?: "",
                response.category ?: "",
                response.stbNumber ?: "",
                offers,
                promotions
            )
        }

    }

    /**
     * Copies each lane's config in order; title and titleBm default to empty strings, while the
     * other fields pass through as received, nulls included.
     */
    object SwimLaneListMapper : (BaseResponse) -> List<SwimLaneConfig> {
        override fun invoke(value: BaseResponse): List<SwimLaneConfig> {
            val response = value.response as List<SwimLaneConfigResponse>
            return response.map {
                // Lanes of type "banner" get maxAsset 8, the same value BannerPrepender uses,
                // whatever the server sends. Example: a banner lane with maxAsset 12 ends up with
                // 8, while a lane of any other type keeps 12.
                SwimLaneConfig(
                    it.title ?: "",
                    it.titleBm ?: "",
                    it.visibility,
                    it.languageSpecific,
                    it.language,
                    it.showViewAll,
                    if (it.type == "banner") 8 else it.maxAsset,
                    it.type,
                    it.dataSource
                )
            }
        }
    }

    /**
     * Flattens an AFABDetailResponse into an AfabDetail by argument position; the fifth argument
     * is always "best", and every nullable field is given a default, so none of these arguments is
     * null.
     */
    object AfabDetailMapper : (BaseResponse) -> AfabDetail {
        override fun invoke(value: BaseResponse): AfabDetail {
            val response = value.response as AFABDetailResponse
            // As in ChannelDetailMapper, one OfferMapper serves all the offers of this response.
            val offerMapper = OfferMapper()
            // Cast is split on "|" and each name trimmed, so "A | B|C" becomes "A, B, C". Duration
            // is divided by 60 and truncated, so 5400.0 gives 90 and 119.0 gives 1.
            return AfabDetail(
                response.id ?: "",
                response.offers?.map {
                    offerMapper.map(it)
                } ?: listOf(),
                response.title ?: "",
                response.imageUrl ?: "",
                "best",
                response.epgSchedules?.map {
                    // Each EPG entry keeps four fields, each defaulting to an empty string.
                    EpgSchedule(
                        it.episodeId ?: "", it.title ?: "", it.programId ?: "",
                        it.channelTitle ?: ""
                    )
                } ?: listOf(),
                response.packageAsset ?: "",
                response.packageName ?: "",
                response.packageType ?: 0,
                response.shortSynopsis ?: "",
                response.longSynopsis ?: "",
                response.cast?.split("|")?.joinToString(", ", transform = { item ->
                    item.trim()
                }) ?: "",
                response.director ?: "",
                response.certification ?: "",
                response.language ?: "",
                response.filter ?: "",
                response.subFilter ?: listOf(),
                ((response.duration ?: 0.0) / 60).toInt(),
                response.formatLabel ?: "",
                response.subtitles ?: listOf(),
                response.audioLanguages ?: listOf(),
                response.subtitleExist ?: false,
                response.multipleAudioExist ?: false,
                response.linearChannelAvailability ?: listOf(),
                response.landscapeImageUrl ?: "",
                response.portraitImageUrl ?: "",
                response.publishFrom ?: "",
                response.publishTo ?: ""
            )
        }
    }

    object BundleDetailMapper : (BaseResponse) -> BaseContentDetail {
        override fun invoke(value: BaseResponse): BaseContentDetail {
            // Creates a fresh offers.mapper.EvleToDetailMapper on each call.
            // EvleToDetailMapper below does exactly the same.
            return offers.mapper.EvleToDetailMapper().map(value.response as EvleToDetailResponse)
        }
    }

    object EvleToDetailMapper : (BaseResponse) -> BaseContentDetail {
        override fun invoke(value: BaseResponse): BaseContentDetail {
            return offers.mapper.EvleToDetailMapper().map(value.response as EvleToDetailResponse)
        }

    }

    /**
     * Converts movies to PackageCards in order. A present image path gets the fixed image-host
     * prefix, while a null one becomes an empty string instead of a bare prefix. A null price
     * defaults to "0.00" and a null type to "first".
     */
    object MovieListMapper : (BaseResponse) -> List<PackageCard> {
        override fun invoke(value: BaseResponse): List<PackageCard> {
            val response = value.response as List<MovieResponse>
            return response.map {
                PackageCard(
                    it.title ?: "",
                    it.imageUrl?.let { url ->
                        "https://images.example/tr:w-800/$url"
                    } ?: "",
                    it.packageId ?: 0,
                    it.packageAssetId ?: "",
                    it.price ?: "0.00",
                    it.purchaseCode ?: "",
                    it.type ?: "first"
                )
            }
        }

    }

    /**
     * Hands the raw payload, with no cast here unlike the other mappers, to a new
     * CustomResponseMapper.
     */
    object ListingListMapper : (BaseResponse) -> List<CallToAction> {
        override fun invoke(value: BaseResponse): List<CallToAction> {
            return CustomResponseMapper().map(value.response)
        }
    }

    /**
     * Same conversion as ListingListMapper, used by getTrending.
     */
    object ItemListMapper : (BaseResponse) -> List<CallToAction> {
        override fun invoke(value: BaseResponse): List<CallToAction> {
            return CustomResponseMapper().map(value.response)
        }
    }


}
