package app.repository

import app.model.AfabDetail
import app.model.BaseContentDetail
import app.model.BundleCard
import app.model.CallToAction
import app.model.ChannelDetail
import app.model.ChannelSummary
import app.model.OfferSummary
import app.model.PackageCard
import app.model.PromoBanner
import app.model.PromotionDetail
import app.model.PromotionSummary
import app.model.SwimLaneConfig
import my.com.fendavel.melneza.core.data.entity.Video
import com.badoo.reaktive.observable.Observable

interface ContentService {

    /**
     * Despite the name, this yields PromoBanner items, the type BannerMapper builds.
     */
    fun getTags(region: String): Observable<List<PromoBanner>>

    /**
     * The result is a list of ChannelSummary, not a banner model.
     */
    fun getBanners(region: String): Observable<List<ChannelSummary>>

    /**
     * The result is a list of PromotionSummary, chosen by language.
     */
    fun getNews(language: String): Observable<List<PromotionSummary>>

    fun getMovieDetail(id: String, language: String): Observable<AfabDetail>

    fun getSeries(id: String, language: String): Observable<BaseContentDetail>

    fun getSeasonDetail(id: String, language: String): Observable<BaseContentDetail>

    fun getVideo(id: String): Observable<Video>

    fun getChannels(): Observable<List<SwimLaneConfig>>

    fun getCategoryDetail(id: String, language: String): Observable<ChannelDetail>

    fun getTrending(language: String): Observable<List<CallToAction>>

    fun getShow(id: String, language: String): Observable<PromotionDetail>

    fun getPlaylists(region: String): Observable<List<PackageCard>>

    fun isLive(): Observable<Boolean>

    fun getGenres(language: String): Observable<List<CallToAction>>

    fun getSubtitles(language: String): Observable<List<BundleCard>>

    fun getRecommendations(region: String): Observable<List<OfferSummary>>

    fun setSafeMode(enable: Boolean): Observable<Unit>

    /** The swim lanes of the home screen. */
    fun getSwimLaneConfigs(): Observable<List<SwimLaneConfig>> = getChannels()

    /** Whether every swim lane shows (content preview), not only the always visible ones. */
    fun showAllSwimLanes(): Observable<Boolean> = isLive()

    /** Movies at [path] (blank: the default listing). */
    fun getMovies(path: String): Observable<List<PackageCard>> = getPlaylists(path)

    /** A lane's items at [path]: movies. */
    fun getItems(path: String): Observable<List<PackageCard>> = getPlaylists(path)

    /** Bundles at [path]. */
    fun getBundles(path: String): Observable<List<BundleCard>> = getSubtitles(path)

    /** Promotions at [path]. */
    fun getPromotions(path: String): Observable<List<PromotionSummary>> = getNews(path)

    /** Packages at [path]. */
    fun getPackages(path: String): Observable<List<OfferSummary>> = getRecommendations(path)

    /** Channels at [path]. */
    fun getChannels(path: String): Observable<List<ChannelSummary>> = getBanners(path)

    /** Custom listings at [path]. */
    fun getCustoms(path: String): Observable<List<CallToAction>> = getTrending(path)

    /** Loads the swim lanes again. */
    fun refresh(force: Boolean): Observable<List<SwimLaneConfig>> = getSwimLaneConfigs()

    companion object
}
