/*
 * Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer2:extension-ima 2.14.2), which is
 * not served here. It keeps the builder the player configures and the AdsLoader contract, and loads no
 * ads: each ads source is told at once that it has no ad groups, so the content plays without ads.
 */
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

class ImaAdsLoader private constructor(
    val adPreloadTimeoutMs: Long,
    val focusSkipButtonWhenAvailable: Boolean,
    val playAdBeforeStartPosition: Boolean,
    val adErrorListener: AdErrorEvent.AdErrorListener?,
    val adEventListener: AdEvent.AdEventListener?
) : AdsLoader {

    private var player: Player? = null

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        // adTagDataSpec and adViewProvider are ignored here, whereas the real loader requests ads
        // from the tag through the IMA SDK.
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {}

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {}

    /**
     * context is never read. The other settings only reach the built loader's fields, which
     * nothing here reads, while the real loader applies them to IMA ad playback.
     */
    class Builder(private val context: Context) {
        private var adPreloadTimeoutMs: Long = -1L
        private var focusSkipButtonWhenAvailable: Boolean = true
        private var playAdBeforeStartPosition: Boolean = true
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null
        private var adEventListener: AdEvent.AdEventListener? = null

        fun setAdPreloadTimeoutMs(adPreloadTimeoutMs: Long) = apply { this.adPreloadTimeoutMs = adPreloadTimeoutMs }

        fun setFocusSkipButtonWhenAvailable(focusSkipButtonWhenAvailable: Boolean) =
            apply { this.focusSkipButtonWhenAvailable = focusSkipButtonWhenAvailable }

        fun setPlayAdBeforeStartPosition(playAdBeforeStartPosition: Boolean) =
            apply { this.playAdBeforeStartPosition = playAdBeforeStartPosition }

        fun setAdErrorListener(adErrorListener: AdErrorEvent.AdErrorListener) = apply { this.adErrorListener = adErrorListener }

        fun setAdEventListener(adEventListener: AdEvent.AdEventListener) = apply { this.adEventListener = adEventListener }

        fun build(): ImaAdsLoader = ImaAdsLoader(
            adPreloadTimeoutMs,
            focusSkipButtonWhenAvailable,
            playAdBeforeStartPosition,
            adErrorListener,
            adEventListener
        )
    }
}
