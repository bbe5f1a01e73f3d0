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
import r.c.a.d.k0

interface ContentService {

    /**
     * Despite the name, this yields PromoBanner items, the type BannerMapper builds.
     */
    fun getTags(region: String): k0<List<PromoBanner>>

    /**
     * The result is a list of ChannelSummary, not a banner model.
     */
    fun getBanners(region: String): k0<List<ChannelSummary>>

    /**
     * The result is a list of PromotionSummary, chosen by language.
     */
    fun getNews(language: String): k0<List<PromotionSummary>>

    fun getMovieDetail(id: String, language: String): k0<AfabDetail>

    fun getSeries(id: String, language: String): k0<BaseContentDetail>

    fun getSeasonDetail(id: String, language: String): k0<BaseContentDetail>

    fun getVideo(id: String): k0<Video>

    fun getChannels(): k0<List<SwimLaneConfig>>

    fun getCategoryDetail(id: String, language: String): k0<ChannelDetail>

    fun getTrending(language: String): k0<List<CallToAction>>

    fun getShow(id: String, language: String): k0<PromotionDetail>

    fun getPlaylists(region: String): k0<List<PackageCard>>

    fun isLive(): k0<Boolean>

    fun getGenres(language: String): k0<List<CallToAction>>

    fun getSubtitles(language: String): k0<List<BundleCard>>

    fun getRecommendations(region: String): k0<List<OfferSummary>>

    fun setSafeMode(enable: Boolean): k0<Unit>

    companion object
}
