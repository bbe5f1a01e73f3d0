/*
 * Wraps a SimpleExoPlayer behind the PlayerApi facade. initialize builds the player and attaches
 * its listeners. load picks a DASH, HLS or progressive source, can wrap it for IMA ads, and starts
 * playback; resume, pause, stop and release drive the player after that. Player, analytics and
 * media-source callbacks turn ExoPlayer events into calls on the listeners that basePlayer holds,
 * and a one-second ticker reports position and detects the end of content. Mutable flags such as
 * prepared, tracksLoaded, adEndPending and needsPrepare carry state between these callbacks.
 * initialize must run before load, because load dereferences the player and the main handler that
 * initialize creates.
 */
package app.di.dsl

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import app.di.dsl.drm.DrmConfig
import app.di.dsl.model.AudioTrackInfo
import app.di.dsl.model.VideoQualityChange
import app.di.dsl.model.VideoTrackInfo
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.google.common.collect.ImmutableList
import java.io.IOException
import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale
import my.com.fendavel.player.exception.UnsupportedDrmException
import com.badoo.reaktive.observable.observableInterval
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.scheduler.Scheduler
import com.badoo.reaktive.scheduler.ioScheduler
import com.badoo.reaktive.scheduler.mainScheduler

/**
 * context feeds the track selector, renderers, data sources, telephony lookup and ads loader;
 * basePlayer stores every listener that the callbacks below notify.
 */
class ExoVideoPlayer(
    private val context: Context,
    internal val basePlayer: BasePlayer,
) : PlayerApi {

    companion object {
        /**
         * Uses the US locale so the decimal separator is a dot, with exactly two decimals and no
         * grouping; 65.4321 seconds formats as "65.43".
         */
        private val TIME_FORMAT = NumberFormat.getInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isGroupingUsed = false
        }

        /**
         * Does nothing until prepared is set, which happens when the player first reports state 3
         * or a track change arrives after that. During an ad it only marks adStarted. For content
         * it reports audio tracks, the captions list and the first frame once per tracksLoaded
         * cycle. On every prepared call it then notes whether an ad has just ended.
         */
        private fun notifyPlaybackState(player: ExoVideoPlayer) {
            if (player.prepared) {
                if (player.isPlayingAd()) {
                    if (!player.adStarted) {
                        player.adStarted = true
                    }
                } else if (!player.tracksLoaded) {
                    val audioTracksListener = player.basePlayer.audioTracksListener
                    if (audioTracksListener != null) {
                        val tracks = ArrayList<AudioTrackInfo>()
                        // The field is replaced before it is filled, and only when an audio-tracks
                        // listener is set. audioListener then matches formats against this new
                        // list.
                        player.audioTracks = tracks
                        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = player.trackSelector!!.currentMappedTrackInfo
                        // With no mapped track info yet, the listener still receives the empty
                        // list created above.
                        if (mappedTrackInfo == null) {
                            Log.d("ExoVideoPlayer", "getAudioTracks: Tracks []")
                        } else {
                            val builder = StringBuilder("getAudioTracks: Tracks [\n")
                            // Only the first listed language is marked as the default track
                            var isDefault = true
                            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                                val rendererTrackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
                                val trackSelection: TrackSelection? =
                                    player.player!!.currentTrackSelections.get(rendererIndex)
                                if (rendererTrackGroups.length > 0) {
                                    // lastLanguage restarts for each renderer and only suppresses
                                    // runs of the same language. Track languages en, en, fr, en
                                    // yield the entries en, fr, en.
                                    var lastLanguage = ""
                                    for (groupIndex in 0 until rendererTrackGroups.length) {
                                        val trackGroup: TrackGroup = rendererTrackGroups.get(groupIndex)
                                        for (trackIndex in 0 until trackGroup.length) {
                                            val status =
                                                TrackFormats.trackSelectedMarker(trackSelection, trackGroup, trackIndex)
                                            // Masking with 7 keeps the low three bits of the
                                            // support flags, so supportedLabel receives 0 to 7,
                                            // and 5 to 7 print "?".
                                            val formatSupport = TrackFormats.supportedLabel(
                                                mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) and 7
                                            )
                                            val format: Format = trackGroup.getFormat(trackIndex)
                                            // Every track must carry a sample MIME type, otherwise
                                            // this throws. Only audio tracks are logged and
                                            // collected.
                                            if (format.sampleMimeType!!.contains("audio")) {
                                                builder.append(
                                                    "      " + status + " Track:" + trackIndex + ", " + Format.toLogString(trackGroup.getFormat(trackIndex))
                                                            + ", supported=" + formatSupport + "\n"
                                                )
                                                // A track with no language is logged but never
                                                // becomes an AudioTrackInfo.
                                                if (!TextUtils.isEmpty(format.language) && !format.language!!.contentEquals(lastLanguage)) {
                                                    lastLanguage = format.language!!
                                                    val audioTrack = AudioTrackInfo(
                                                        format.language,
                                                        format.language,
                                                        rendererIndex,
                                                        groupIndex,
                                                        trackIndex,
                                                        format.id,
                                                        isDefault,
                                                        isDefault
                                                    )
                                                    if (isDefault) {
                                                        isDefault = false
                                                    }
                                                    tracks.add(audioTrack)
                                                }
                                            }
                                        }
                                    }
                                    // Logs the metadata of the first selected format that has any,
                                    // then stops looking.
                                    if (trackSelection != null) {
                                        for (selectionIndex in 0 until trackSelection.length()) {
                                            val metadata: Metadata? = trackSelection.getFormat(selectionIndex).metadata
                                            if (metadata != null) {
                                                Log.d("ExoVideoPlayer", "    Metadata [")
                                                player.logMetadata(metadata, "      ")
                                                Log.d("ExoVideoPlayer", "    ]")
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            Log.d("ExoVideoPlayer", builder.append("]\n").toString())
                        }
                        // The listener is called even when the list is empty.
                        audioTracksListener.onAudioTracks(tracks)
                    }
                    // Sends trackList to the captions listener and fires the first-frame callback.
                    // Both happen here, once per tracks-loaded cycle, not when a frame is
                    // rendered.
                    player.basePlayer.captionsListListener?.onCaptionsList(player.trackList)
                    player.basePlayer.firstFrameListener?.onFirstFrame()
                    player.tracksLoaded = true
                }
                // The first clause follows from the next two, so adEndPending becomes true exactly
                // when the previous call saw an ad, this one does not, and no end is pending yet.
                if (player.wasPlayingAd != player.isPlayingAd() && player.wasPlayingAd && !player.isPlayingAd() && !player.adEndPending) {
                    player.adEndPending = true
                }
                // Keeps the ad state of this call so the next call can detect the ad-to-content
                // edge.
                player.wasPlayingAd = player.isPlayingAd()
                player.prepared = true
            }
        }

        /**
         * Time since this object was constructed, in seconds, used only to stamp log lines.
         */
        private fun elapsedSeconds(player: ExoVideoPlayer): String {
            val elapsedMs = SystemClock.elapsedRealtime() - player.startTime
            // Returns "?" for this sentinel; otherwise it formats the milliseconds as seconds.
            return if (elapsedMs == -9223372036854775807L) {
                "?"
            } else {
                // For example, 1234 ms becomes 1.234 seconds and prints as "1.23".
                TIME_FORMAT.format(elapsedMs / 1000f.toDouble())
            }
        }
    }

    /**
     * Captured at construction, so log timestamps count from object creation, not from load.
     */
    private val startTime: Long = SystemClock.elapsedRealtime()
    /**
     * Handed to the player builder in initialize, which forces it non-null.
     */
    private var loadControl: DefaultLoadControl? = DefaultLoadControl()
    /**
     * Built on first use; it is only passed to AdsMediaSource to create the ad media sources.
     */
    private val mediaSourceFactory: MediaSourceFactory by lazy {
        DefaultMediaSourceFactory(DefaultDataSourceFactory(context, ExoPlayerLibraryInfo.DEFAULT_USER_AGENT, null), DefaultExtractorsFactory())
    }
    /**
     * Created in initialize; load force-unwraps it when registering the DASH and HLS source
     * listener.
     */
    private var mainHandler: Handler? = null
    /**
     * Rebuilt on every load with country-based initial estimates, and detached from its listener
     * in release.
     */
    private var bandwidthMeter: DefaultBandwidthMeter? = null
    internal var playerView: PlayerView? = null
    /**
     * Set by stop and by source errors; resume prepares the stored mediaSource again when this is
     * set, then clears it.
     */
    private var needsPrepare: Boolean = false
    private var mediaSource: MediaSource? = null
    /**
     * The current position ticker. startPositionPolling disposes the previous one before replacing
     * it, so only one ticker runs.
     */
    private var progressDisposable: Disposable? = null

    /**
     * Any failure in initialize, including UnsupportedDrmException, is printed and swallowed, so
     * player can remain null afterwards.
     */
    override fun initPlayer() {
        try {
            this.initialize(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {}

    override fun resume() {
        // pause and release dispose the container, so a fresh one is created here before
        // startPositionPolling adds the new ticker.
        if (disposables == null || disposables!!.isDisposed) {
            this.disposables = CompositeDisposable()
        }

        val player: SimpleExoPlayer? = player
        if (player != null) {
            // Re-prepares with the stored source only when an earlier stop or source error asked
            // for it.
            if (needsPrepare && mediaSource != null) {
                player.prepare(mediaSource!!)
                needsPrepare = false
            }
            // Starts or resumes playback; if no player was built, only the ticker below is
            // started.
            player.playWhenReady = true
        }

        // Starts polling even without a player. The ticker force-unwraps player on each tick.
        startPositionPolling()
    }

    override fun pausePlayback() {
        // Pauses playback but leaves the position ticker running, unlike pause.
        val player: SimpleExoPlayer = player ?: return
        player.playWhenReady = false
    }

    override fun pause() {
        // Disposing the container stops the position ticker along with playback.
        disposables?.dispose()
        val player: SimpleExoPlayer = player ?: return
        player.playWhenReady = false
    }

    override fun release() {
        // Detaches the bandwidth listener and drops the meter, stops polling, releases the ads
        // loader, then stops and releases the player.
        bandwidthMeter?.removeEventListener(bandwidthListener)
        bandwidthMeter = null
        disposables?.dispose()
        adsLoader?.release()
        player?.stop()
        adsLoader?.release()
        player?.release()
    }

    /**
     * player must already exist. This throws if initialize has not built it.
     */
    fun isPlayingAd(): Boolean = player!!.isPlayingAd

    override fun attachPlayerView(view: my.com.fendavel.player.view.PlayerView?) {
        // Uses the built player, or the one already attached to the current view.
        val currentPlayer: Player? = player ?: this.playerView?.player
        // Returns without any change when there is no player, or when the facade view does not
        // wrap an ExoPlayer PlayerView.
        if (currentPlayer == null || view?.playerView == null || view.playerView !is PlayerView) return
        val targetView = view.playerView as PlayerView
        val switchingPlayer: Player? = player ?: this.playerView?.player
        // Moves the player from the old view, which may be null, to the new one. The second call
        // below then reapplies controller and background settings.
        PlayerView.switchTargetView(switchingPlayer!!, this.playerView, targetView)
        this.playerView = targetView
        attachPlayerView()
    }

    override fun loadStream(videoStreamUrl: String) {
        // Plain stream: no captions, no ad tag, start at position 0, volume left unchanged.
        load(videoStreamUrl, null, null, 0L, null)
    }

    private val videoListener: AnalyticsListener = object : AnalyticsListener {
        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, count: Int, elapsedMs: Long) {
            Log.d(
                "ExoVideoPlayer",
                "droppedFrames [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + count + "]"
            )
        }

        override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
            Log.d(
                "ExoVideoPlayer",
                "videoFormatChanged [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + Format.toLogString(
                    format
                ) + "]"
            )
            // Quality changes are not reported while an ad plays. The reason and trigger depend
            // only on firstSelection.
            if (!isPlayingAd()) {
                if (basePlayer.visualQualityListener != null) {
                    val change = VideoQualityChange(
                        if (firstSelection) VideoQualityChange.ChangeReason.AUTO else VideoQualityChange.ChangeReason.MANUAL,
                        if (firstSelection) VideoQualityChange.ChangeTrigger.INITIAL else VideoQualityChange.ChangeTrigger.UNKNOWN,
                        VideoTrackInfo(format.width, format.height, format.bitrate, format.id)
                    )
                    basePlayer.visualQualityListener?.onVisualQuality(change)
                }
            }
        }

        override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
            Log.d(
                "ExoVideoPlayer",
                "videoEnabled [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + "]"
            )
        }

        override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
            Log.d(
                "ExoVideoPlayer",
                "videoDisabled [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + "]"
            )
        }

        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelAspectRatio: Float
        ) {
            // Forwards width and height to the size listener. The rotation and pixel ratio
            // arguments are logged nowhere and not forwarded.
            Log.d("ExoVideoPlayer", "videoSizeChanged [$width, $height]")
            basePlayer.videoSizeChangedListener?.onVideoSizeChanged(width, height)
        }

        override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, l1: Long, l2: Long) {
            Log.d(
                "ExoVideoPlayer",
                "videoDecoderInitialized [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + decoderName + "]"
            )
        }

        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, surface: Any, renderTimeMs: Long) {
            Log.d(
                "ExoVideoPlayer",
                "renderedFirstFrame [" + surface + ", ads: " + isPlayingAd() + "]"
            )
            // Rendering the first frame restarts the ticker, which replaces any running one.
            startPositionPolling()
        }
    }
    /**
     * Index of the last known window. It starts at -1, so the first seek compares against no real
     * window.
     */
    private var currentWindow: Int = -1
    private var firstSelection = true
    /**
     * Kept so that a later load or release can release the previous loader.
     */
    private var adsLoader: AdsLoader? = null
    /**
     * Ad state seen by the previous notifyPlaybackState call, used to detect when an ad ends.
     */
    private var wasPlayingAd: Boolean = false

    @Throws(UnsupportedDrmException::class)
    fun initialize(drmConfig: DrmConfig?) {
        // Handler() binds to the Looper of the calling thread, so initialize has to run on a
        // thread that has one.
        this.mainHandler = Handler()
        // The track selector is created first because the builder needs it, and because
        // selectTrack and the track callbacks read its mapped track info.
        this.trackSelector = DefaultTrackSelector(this.context, AdaptiveTrackSelection.Factory())
        val renderersFactory = DefaultRenderersFactory(context.applicationContext)
        val builder = SimpleExoPlayer.Builder(this.context, renderersFactory, DefaultExtractorsFactory())
        builder.setTrackSelector(this.trackSelector!!)
        builder.setLoadControl(this.loadControl!!)
        this.player = builder.build()
        // A view set before initialization gets the new player here; otherwise
        // attachPlayerView(view) attaches it later.
        if (this.playerView != null) {
            this.attachPlayerView()
        }
        // Listeners are added after the player is built and before any load, so the first state
        // and track events of a stream are not missed.
        this.player!!.addListener(this.playerEventListener)
        this.player!!.addAnalyticsListener(this.videoListener)
        this.player!!.addAnalyticsListener(this.audioListener)
        this.player!!.addMetadataOutput(MetadataListener(this))
    }

    /**
     * playerView must be set, otherwise this throws. The player is assigned only if it has been
     * built.
     */
    fun attachPlayerView() {
        val playerView: PlayerView = playerView!!
        playerView.useController = true
        playerView.setBackgroundColor(-16777216)
        if (player != null) {
            playerView.player = player
        }
    }

    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null

    override fun load(
        streamUrl: String,
        captions: List<Any>?,
        captionsUrl: String?,
        startPosition: Long?,
        volumeMuted: Boolean?
    ) {
        // Resets per-stream state. Tracks are reported again, and a pending re-prepare from the
        // previous stream is dropped.
        this.needsPrepare = false
        this.tracksLoaded = false
        // Detaches the listener from the previous meter before a new meter replaces it.
        this.bandwidthMeter?.removeEventListener(this.bandwidthListener)
        val applicationContext: Context? = this.context.applicationContext
        // The network country, or the locale country as a fallback, selects the library's default
        // bitrate country groups.
        val networkCountryIso: String? = getNetworkCountryIso(this.context)
        var countryGroups: ImmutableList<Int>? = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_COUNTRY_GROUPS.get(networkCountryIso)
        if (countryGroups == null) {
            countryGroups = ImmutableList.of()
        }
        // An unknown country finds no entry. It then gets group 2 for all five network types, so
        // each table below is read at index 2.
        if (countryGroups.isEmpty()) {
            countryGroups = ImmutableList.of(2, 2, 2, 2, 2)
        }

        // Initial bitrate estimates keyed by network type
        val initialBitrates = HashMap<Int, Long>(6)
        // Key 0 gets a fixed 1,000,000. Key 2 uses the Wi-Fi table and keys 3 to 5 use the 2G, 3G
        // and 4G tables. Key 9 uses the 5G NSA table, and key 7 reuses the Wi-Fi figure. The five
        // group indices from countryGroups select the entry in each table.
        initialBitrates[0] = 1000000L
        initialBitrates[2] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI[countryGroups!![0]]
        initialBitrates[3] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G[countryGroups[1]]
        initialBitrates[4] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G[countryGroups[2]]
        initialBitrates[5] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G[countryGroups[3]]
        initialBitrates[9] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA[countryGroups[4]]
        initialBitrates[7] = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI[countryGroups[0]]
        // applicationContext is forced non-null here.
        val bandwidthMeterBuilder = DefaultBandwidthMeter.Builder(applicationContext!!)
        for ((networkType, initialBitrate) in initialBitrates) {
            bandwidthMeterBuilder.setInitialBitrateEstimate(networkType, initialBitrate)
        }
        // Builds the meter with a sliding-window max weight of 2000, the default clock, and a
        // reset whenever the network type changes.
        this.bandwidthMeter = bandwidthMeterBuilder
            .setSlidingWindowMaxWeight(2000)
            .setClock(Clock.DEFAULT)
            .setResetOnNetworkTypeChange(true)
            .build()
        this.bandwidthMeter!!.removeEventListener(this.bandwidthListener)
        // Bandwidth samples are delivered through uiHandler, which is bound to the thread that
        // constructed this object.
        this.bandwidthMeter!!.addEventListener(this.uiHandler, this.bandwidthListener)
        // Passing the meter as transfer listener lets every load through these data sources update
        // its bitrate estimate.
        val dataSourceFactory = DefaultDataSourceFactory(this.context, "com.example.player", this.bandwidthMeter)
        // Detection is by URL text and is case-sensitive: "video.mpd" and "video.mpd?t=1" count as
        // DASH, "video.MPD" does not.
        val isDash: Boolean = streamUrl.endsWith(".mpd") || streamUrl.contains(".mpd?")
        var source: MediaSource
        if (isDash) {
            val chunkSourceFactory = DefaultDashChunkSource.Factory(dataSourceFactory)
            source = DashMediaSource.Factory(chunkSourceFactory, dataSourceFactory).createMediaSource(MediaItem.fromUri(streamUrl))
            // Only the DASH and HLS sources get mediaSourceListener, so format listeners are never
            // notified for progressive streams.
            source.addEventListener(mainHandler!!, mediaSourceListener)
        } else {
            val isHls: Boolean = streamUrl.endsWith(".m3u8") || streamUrl.contains(".m3u8?")
            if (isHls) {
                val factory = HlsMediaSource.Factory(dataSourceFactory)
                // Chunkless preparation lets HLS prepare from the playlist without loading media
                // chunks first. Load errors go through StreamLoadErrorHandlingPolicy.
                factory.setAllowChunklessPreparation(true)
                factory.setLoadErrorHandlingPolicy(StreamLoadErrorHandlingPolicy())
                source = factory.createMediaSource(MediaItem.fromUri(streamUrl))
                source.addEventListener(mainHandler!!, mediaSourceListener)
            } else {
                val uri = Uri.parse(streamUrl)
                val mediaItem = MediaItem.fromUri(uri)
                // The progressive source checks whether to keep loading after each 1,048,576 bytes
                // (1 MiB).
                source = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(mediaItem)
            }
        }
        // A non-empty captions list is only logged as a warning; it does not change the source.
        if (captions != null && captions.isNotEmpty()) {
            Log.w("ExoVideoPlayer", "Captions currently not supported, please look at latest exoplayer docs to implement it.")
        }
        // A non-empty captionsUrl is used as the IMA ad tag, and the content source is wrapped in
        // AdsMediaSource.
        if (captionsUrl != null && !TextUtils.isEmpty(captionsUrl)) {
            val adEventHandler = AdEventHandler(this)
            val adErrorHandler = AdErrorHandler(this)
            val loader: AdsLoader = ImaAdsLoader.Builder(context)
                .setAdPreloadTimeoutMs(10000L)
                .setFocusSkipButtonWhenAvailable(true)
                .setPlayAdBeforeStartPosition(true)
                .setAdErrorListener(adErrorHandler)
                .setAdEventListener(adEventHandler)
                .build()
            // A value that is not a URL is taken as an inline ads response
            val adTagDataSpec: DataSpec = if (!URLUtil.isValidUrl(captionsUrl)) {
                // Trims the text, then deletes every run of carriage returns, newlines and tabs
                // before embedding it as a text/xml data URI.
                val adsResponse = Regex("[\\r\\n\\t]+").replace(captionsUrl.trim { it <= ' ' }, "")
                DataSpec(Util.getDataUriForString("text/xml", adsResponse))
            } else {
                DataSpec(Uri.parse(captionsUrl))
            }
            // Releases the previous loader before the new one takes its place.
            adsLoader?.release()
            adsLoader = loader
            val currentPlayer: Player? = player
            // The loader is bound to the current player before the wrapped source is prepared
            // below.
            loader.setPlayer(currentPlayer)
            // captionsUrl also serves as the ads identifier. Ad media comes from the lazy
            // mediaSourceFactory, and the ad overlay comes from AdOverlayProvider.
            source = AdsMediaSource(source, adTagDataSpec, captionsUrl, mediaSourceFactory, adsLoader!!, AdOverlayProvider(this@ExoVideoPlayer))
        }

        this.mediaSource = source
        // The source is stored first so that resume can re-prepare it after stop or a source
        // error.
        this.player!!.setMediaSource(mediaSource!!)
        this.player!!.prepare()
        this.player!!.setPlayWhenReady(true)
        // seekTo takes milliseconds; a null start position seeks to 0.
        this.player!!.seekTo(startPosition?.plus(0L) ?: 0L)
        this.playerView?.setResizeMode(0)
        // Volume is touched only when a mute flag is given: true sets 0, false sets 1. muted keeps
        // the last value.
        if (volumeMuted != null) {
            this.muted = volumeMuted
            this.player!!.setVolume(if (this.muted) 0.0f else 1.0f)
        }
    }

    private val mediaSourceListener: MediaSourceEventListener = object : MediaSourceEventListener {
        override fun onDownstreamFormatChanged(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            mediaLoadData: MediaLoadData
        ) {
            // Events without a track format are ignored. Otherwise every format listener gets that
            // format's frame rate and bitrate.
            if (mediaLoadData.trackFormat == null) return
            for (listener in basePlayer.formatListeners) {
                listener.onFormatChanged(mediaLoadData.trackFormat!!.frameRate, mediaLoadData.trackFormat!!.bitrate)
            }
        }

        override fun onLoadStarted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {}

        override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) {}

        override fun onLoadCompleted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {}

        override fun onLoadError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            loadError: IOException,
            wasCanceled: Boolean
        ) {
            // Load errors are only logged; player errors reach the error listeners through
            // onPlayerError.
            Log.e(
                "ExoVideoPlayer",
                "internalError [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", loadError]"
            )
        }

        override fun onLoadCanceled(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {}
    }
    private val bandwidthListener: BandwidthMeter.EventListener = object : BandwidthMeter.EventListener {
        // Bandwidth samples are received but not used.
        override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrateEstimate: Long) {}
    }
    private val audioListener: AnalyticsListener = object : AnalyticsListener {
        override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
            Log.d(
                "ExoVideoPlayer",
                "audioFormatChanged [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + Format.toLogString(
                    format
                ) + "]"
            )
            // Content only, and only after notifyPlaybackState has filled audioTracks.
            if (!isPlayingAd()) {
                if (!this@ExoVideoPlayer.audioTracks.isEmpty()) {
                    if (basePlayer.audioTrackChangedListener != null) {
                        var i = 0
                        // Reports the position in audioTracks of the first entry whose formatId
                        // equals the new format's id. No call is made when none matches.
                        for (audioTrack in audioTracks) {
                            if (format.id!!.contentEquals(audioTrack.formatId)) {
                                basePlayer.audioTrackChangedListener?.onAudioTrackChanged(i)
                                break
                            }
                            i++
                        }
                    }
                    // audioTrackIndex holds the chosen entry. If the format that just started
                    // differs from it, the chosen track is forced back with a fixed, non-adaptive
                    // override. Example: with entries en then fr, index 0, and a new fr format,
                    // the listener gets 1 and en is selected again.
                    val track: AudioTrackInfo? = this@ExoVideoPlayer.audioTracks[this@ExoVideoPlayer.audioTrackIndex]
                    if (track != null) {
                        if (!format.id!!.contentEquals(track.formatId)) {
                            val trackIndex = this@ExoVideoPlayer.audioTrackIndex
                            val selected = audioTracks[trackIndex]
                            // selectTrack returns false only when no mapped track info or track
                            // groups are available; the same index is then stored again.
                            if (selectTrack(selected.rendererIndex, selected.groupIndex, selected.trackIndex, false)) {
                                audioTrackIndex = trackIndex
                            }
                            return
                        }
                    }
                }
            }
        }

        override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
            Log.d(
                "ExoVideoPlayer",
                "audioDisabled [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + "]"
            )
        }

        override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, l1: Long, l2: Long) {
            Log.d(
                "ExoVideoPlayer",
                "audioDecoderInitialized [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + decoderName + "]"
            )
        }

        override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
            Log.d(
                "ExoVideoPlayer",
                "audioEnabled [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + "]"
            )
        }

        override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
            Log.d("ExoVideoPlayer", "audioSessionId [$audioSessionId]")
        }

        override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferDurationMs: Long, elapsedSinceLastFeedMs: Long) {
            Log.d(
                "ExoVideoPlayer",
                "audioTrackUnderrun [$bufferSize, $bufferDurationMs, $elapsedSinceLastFeedMs]",
                null
            )
        }
    }
    private var disposables: CompositeDisposable? = null
    /**
     * Replaced by notifyPlaybackState when an audio-tracks listener is set, then read by
     * audioListener.
     */
    private var audioTracks: MutableList<AudioTrackInfo> = mutableListOf()
    private val uiHandler: Handler = Handler()
    internal var currentUrl: String = ""
    /**
     * Passed as-is to the captions-list listener.
     */
    private var trackList: MutableList<Any> = mutableListOf()
    /**
     * Cleared and rebuilt from the video tracks on every track change.
     */
    private val videoTracks: MutableList<VideoTrackInfo> = mutableListOf()
    /**
     * Index into audioTracks of the track that audioListener enforces.
     */
    private var audioTrackIndex: Int = 0
    private var muted: Boolean = false
    /**
     * Gates the one-time track and first-frame reporting in notifyPlaybackState.
     */
    private var tracksLoaded = false
    /**
     * Set when an ad ends, seen either in notifyPlaybackState or by the ticker reaching an ad's
     * duration.
     */
    private var adEndPending: Boolean = false
    private var adStarted: Boolean = false
    /**
     * Set once the player reaches state 3. notifyPlaybackState does nothing before that.
     */
    private var prepared: Boolean = false
    private var seeking: Boolean = false

    private val playerEventListener: Player.EventListener = object : Player.EventListener {
        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) { }

        override fun onPlaybackParametersChanged(param: PlaybackParameters) {
            val speedAndPitch = String.format("[speed=%.2f, pitch=%.2f]", param.speed, param.pitch)
            Log.d("ExoVideoPlayer", "playbackParameters $speedAndPitch")
        }

        override fun onSeekProcessed() {
            Log.d("ExoVideoPlayer", "seekProcessed")
            basePlayer.seekedListener?.onSeeked()
        }

        override fun onShuffleModeEnabledChanged(param: Boolean) {
            Log.d("ExoVideoPlayer", "shuffleModeEnabled [$param]")
        }

        // In this callback the first argument is the play-when-ready flag. State 3 with it false
        // therefore reports "PAUSED", meaning ready but not asked to play.
        override fun onPlayerStateChanged(isPlaying: Boolean, state: Int) {
            val stateStr: String = when (state) {
                1 -> "I"
                2 -> "B"
                3 -> "R"
                4 -> "E"
                else -> "?"
            }
            Log.d(
                "ExoVideoPlayer",
                "state [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + isPlaying + ", " + stateStr + "]"
            )
            // Ended: stops the ticker and reports completion.
            if (state == 4) {
                progressDisposable?.dispose()
                basePlayer.completeListener?.onComplete()
            } else if (state == 3) {
                val bufferListener = basePlayer.bufferListener
                if (bufferListener != null) {
                    // Polling restarts on "PLAYING" only when a buffer listener is set.
                    if (isPlaying) {
                        bufferListener.onBufferStateChanged("PLAYING")
                        startPositionPolling()
                    } else {
                        bufferListener.onBufferStateChanged("PAUSED")
                    }
                }
                // prepared must be set before notifyPlaybackState, which returns early without it.
                prepared = true
                ExoVideoPlayer.Companion.notifyPlaybackState(this@ExoVideoPlayer)
            } else if (state == 2) {
                basePlayer.bufferListener?.onBufferStateChanged("BUFFERING")
            } else if (state == 1) {
                basePlayer.idleListener?.onIdle("IDLE")
            }
            playerView?.keepScreenOn = !(state == 1 || state == 4)
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            Log.e(
                "ExoVideoPlayer",
                "playerFailed [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + error.rendererIndex + "]",
                error
            )

            // checkState throws IllegalStateException when its condition is false, so each block
            // runs its body only for the matching error type. Type 1 prints the renderer cause.
            try {
                Assertions.checkState(error.type == 1)
                (error.cause!! as Exception).printStackTrace()
            } catch (ise: IllegalStateException) {
            }
            try {
                // Type 0 is a source error. It prints the IOException cause and marks the source
                // for re-preparation on the next resume.
                Assertions.checkState(error.type == 0)
                (error.cause!! as IOException).printStackTrace()
                needsPrepare = true
            } catch (ise2: IllegalStateException) {
            }
            try {
                // Reading unexpectedException throws IllegalStateException for other error types,
                // which is caught below.
                error.unexpectedException!!.printStackTrace()
            } catch (ise3: IllegalStateException) {
            }
            // Listeners get the cause when the exception has no message, and the exception itself
            // otherwise.
            for (errorListener in basePlayer.errorListeners) {
                errorListener.onError(if (TextUtils.isEmpty(error.message)) error.cause else error)
            }
        }

        override fun onRepeatModeChanged(param: Int) {
            val repeatMode: String = when (param) {
                0 -> "OFF"
                1 -> "ONE"
                2 -> "ALL"
                else -> "?"
            }
            Log.d("ExoVideoPlayer", "repeatMode [$repeatMode]")
        }

        override fun onPositionDiscontinuity(param: Int) {
            val reason: String = when (param) {
                0 -> "PERIOD_TRANSITION"
                1 -> "SEEK"
                4 -> "INTERNAL"
                else -> "?"
            }
            Log.d("ExoVideoPlayer", "positionDiscontinuity [$reason]")
            // A period transition, such as moving from an ad into content, is reported to the
            // complete listener.
            if (reason == "PERIOD_TRANSITION") {
                basePlayer.completeListener?.onComplete()
            }
            if (reason == "SEEK") {
                // A seek into another window clears tracksLoaded, so the tracks of that window are
                // reported again.
                if (currentWindow != player!!.currentWindowIndex) {
                    tracksLoaded = false
                    currentWindow = player!!.currentWindowIndex
                }
                seeking = false
            }
        }

        override fun onLoadingChanged(param: Boolean) {
            Log.d("ExoVideoPlayer", "loading [$param]")
        }

        override fun onTracksChanged(ignored: TrackGroupArray, trackSelections: TrackSelectionArray) {
            // Without mapped track info it logs an empty list and returns, and videoTracks keeps
            // its previous contents.
            val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo = trackSelector!!.currentMappedTrackInfo ?: run {
                Log.d("ExoVideoPlayer", "tracksChanged: Tracks []")
                return
            }
            val group: StringBuilder = StringBuilder("tracksChanged: Tracks [\n")
            videoTracks.clear()

            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val tracks: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
                val trackSelection: TrackSelection? = trackSelections.get(rendererIndex)
                if (tracks.length > 0) {
                    group.append("  Renderer:" + rendererIndex + " [\n")
                    for (groupIndex in 0 until tracks.length) {
                        val trackGroup: TrackGroup = tracks.get(groupIndex)
                        val adaptiveSupport: Int = mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false)
                        // Groups with fewer than two tracks print "N/A". Otherwise the adaptive
                        // support value 0, 8 or 16 maps to NO, YES_NOT_SEAMLESS or YES.
                        val adaptiveSupportLabel: String = if (trackGroup.length < 2) {
                            "N/A"
                        } else {
                            when (adaptiveSupport) {
                                0 -> "NO"
                                8 -> "YES_NOT_SEAMLESS"
                                16 -> "YES"
                                else -> "?"
                            }
                        }
                        group.append(
                            "    Group:" + groupIndex + ", adaptive_supported=" + adaptiveSupportLabel + " [\n"
                        )
                        for (trackIndex in 0 until trackGroup.length) {
                            val status: String =
                                TrackFormats.trackSelectedMarker(trackSelection, trackGroup, trackIndex)
                            val formatSupport: String = TrackFormats.supportedLabel(
                                mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) and 7
                            )
                            val format: Format = trackGroup.getFormat(trackIndex)
                            group.append(
                                "      " + status + " Track:" + trackIndex + ", " + Format.toLogString(format) + ", supported=" + formatSupport + "\n"
                            )
                            // Every track must carry a sample MIME type, otherwise this throws.
                            // Only video tracks enter videoTracks.
                            val mimeType: String = format.sampleMimeType!!
                            if (mimeType.contains("video")) {
                                videoTracks.add(
                                    VideoTrackInfo(
                                        format.width,
                                        format.height,
                                        format.bitrate,
                                        format.id,
                                        trackIndex,
                                        groupIndex,
                                        rendererIndex
                                    )
                                )
                            }
                        }
                        group.append("    ]\n")
                    }
                    if (trackSelection != null) {
                        for (selectionIndex in 0 until trackSelection.length()) {
                            val metadata: Metadata? = trackSelection.getFormat(selectionIndex).metadata
                            if (metadata != null) {
                                Log.d("ExoVideoPlayer", "    Metadata [")
                                this@ExoVideoPlayer.logMetadata(metadata, "      ")
                                Log.d("ExoVideoPlayer", "    ]")
                                break
                            }
                        }
                    }
                    group.append("  ]\n")
                }
            }
            // Runs before the unmapped groups are logged, so track reporting happens even if that
            // logging fails.
            ExoVideoPlayer.Companion.notifyPlaybackState(this@ExoVideoPlayer)
            val unassociatedTrackGroups: TrackGroupArray = mappedTrackInfo.unmappedTrackGroups
            if (unassociatedTrackGroups.length > 0) {
                group.append("  Renderer:None [\n")
                for (groupIndex in 0 until unassociatedTrackGroups.length) {
                    group.append("    Group:" + groupIndex + " [\n")
                    val trackGroup: TrackGroup = unassociatedTrackGroups.get(groupIndex)
                    for (trackIndex in 0 until trackGroup.length) {
                        // Unmapped tracks are never selected and are always labelled with
                        // supportedLabel(0), which is "NO".
                        group.append(
                            "      [ ] Track:"
                                    + trackIndex + ", " + Format.toLogString(trackGroup.getFormat(trackIndex))
                                    + ", supported=" + TrackFormats.supportedLabel(0) + "\n"
                        )
                    }
                    group.append("    ]\n")
                }
                group.append("  ]\n")
            }
            Log.d("ExoVideoPlayer", group.append("]\n").toString())
        }
    }

    private fun getNetworkCountryIso(
        context: Context?
    ): String? {
        // "phone" is the telephony service name. A missing manager or an empty network country
        // falls through to the locale.
        val telephonyManager: TelephonyManager? =
            context?.getSystemService("phone") as TelephonyManager?

        val networkCountryIso: String? = telephonyManager?.networkCountryIso
        if (telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
            return networkCountryIso?.uppercase(Locale.US)
        }

        // The locale's country, upper-cased. An unknown value finds no country-group entry, and
        // load then uses its default groups.
        var defaultCountry: String? = Locale.getDefault().country
        if (defaultCountry != null) {
            defaultCountry = defaultCountry.uppercase(Locale.US)
        }
        return defaultCountry
    }

    fun logMetadata(metadata: Metadata, prefix: String) {
        for (i in 0 until metadata.length()) {
            val sb: StringBuilder = StringBuilder(prefix)
            val e: Metadata.Entry = metadata.get(i)
            // The specific frame types are tested before Id3Frame because they are Id3Frame
            // subclasses, and when takes the first matching branch. Unrecognised entries produce
            // no log line.
            val entry: CharSequence? = when (e) {
                is TextInformationFrame -> {
                    String.format("%s: value=%s", e.id, e.value)
                }

                is UrlLinkFrame -> {
                    String.format("%s: url=%s", e.id, e.url)
                }

                is PrivFrame -> {
                    String.format("%s: owner=%s", e.id, e.owner)
                }

                is GeobFrame -> {
                    String.format(
                        "%s: mimeType=%s, filename=%s, description=%s",
                        e.id, e.mimeType, e.filename, e.description
                    )
                }

                is ApicFrame -> {
                    String.format(
                        "%s: mimeType=%s, description=%s",
                        e.id, e.mimeType, e.description
                    )
                }

                is CommentFrame -> {
                    String.format(
                        "%s: language=%s, description=%s",
                        e.id, e.language, e.description
                    )
                }

                is Id3Frame -> {
                    String.format("%s", e.id)
                }

                is EventMessage -> {
                    String.format(
                        "EMSG: scheme=%s, id=%d, value=%s",
                        e.schemeIdUri, e.id, e.value
                    )
                }

                else -> {
                    null
                }
            }
            if (entry != null) {
                val str: StringBuilder = sb.append(entry)
                Log.d("ExoVideoPlayer", str.toString())
            }
        }
    }

    /**
     * Applies a track-selector override for one renderer and returns true once the parameters are
     * set, even when nothing changed.
     */
    fun selectTrack(
        rendererIndex: Int,
        groupIndex: Int,
        trackIndex: Int,
        adaptive: Boolean
    ): Boolean {
        // Returns false before any tracks are mapped, for example before the first
        // onTracksChanged.
        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo = trackSelector!!.currentMappedTrackInfo ?: return false
        val tracks: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex) ?: return false
        var selectionOverride: DefaultTrackSelector.SelectionOverride = DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex)
        // Adaptive selection lists every track of the group. A group of 3 gives
        // SelectionOverride(groupIndex, 0, 1, 2) instead of the single trackIndex.
        if (adaptive) {
            val trackGroup: TrackGroup = tracks.get(groupIndex)
            val allTracks: IntArray = IntArray(trackGroup.length) { it }

            selectionOverride = DefaultTrackSelector.SelectionOverride(groupIndex, *allTracks)
        }
        val parameters: DefaultTrackSelector.Parameters = trackSelector!!.parameters
        // buildUpon() starts from the current overrides and disabled flags. New parameters are
        // then built without changing the ones in use.
        val parametersBuilder: DefaultTrackSelector.ParametersBuilder = parameters.buildUpon()
        // A disabled renderer is re-enabled; otherwise the override would have no effect.
        if (parameters.getRendererDisabled(rendererIndex)) {
            parametersBuilder.setRendererDisabled(rendererIndex, false)
        }
        // The override is written only when none exists for these groups or it differs from the
        // existing one.
        if (!parameters.hasSelectionOverride(rendererIndex, tracks) || !Util.areEqual(parameters.getSelectionOverride(rendererIndex, tracks), selectionOverride)) {
            parametersBuilder.setSelectionOverride(rendererIndex, tracks, selectionOverride)
        }
        val parameters2: DefaultTrackSelector.Parameters = parametersBuilder.build()
        trackSelector!!.setParameters(parameters2)
        return true
    }

    /**
     * Replaces any running ticker with a new one that fires every second. The new ticker is added
     * to disposables, so pause and release stop it.
     */
    fun startPositionPolling() {
        if (progressDisposable != null) {
            progressDisposable!!.dispose()
        }
        val scheduler: Scheduler = ioScheduler
        // The first tick comes after 1000 ms, then one every 1000 ms. Ticks are produced on the IO
        // scheduler and handled on the main scheduler.
        val ticks: Observable<Long> = observableInterval(1000L, 1000L, scheduler)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
        val onTick = { _: Long ->
            val currentPosition = player!!.currentPosition
            val duration = player!!.duration
            if (duration >= 0L) {
                // At or past the end: during an ad it only marks adEndPending. For content it
                // reports completion and stops this ticker. Example: position 59,800 of 60,000
                // reports time, then 60,000 completes.
                if (currentPosition >= duration) {
                    if (isPlayingAd()) {
                        if (!adEndPending) {
                            adEndPending = true
                        }
                    } else {
                        basePlayer.completeListener?.onComplete()
                        progressDisposable!!.dispose()
                    }
                } else if (!isPlayingAd()) {
                    for (listener in basePlayer.timeListeners) {
                        listener.onTime(currentPosition, duration)
                    }
                }
            }
        }
        // Errors in the stream go to ErrorPrinter; there is no completion handler.
        progressDisposable = ticks.subscribe(false, null, ErrorPrinter, null, onTick)
        // Recreates the container if pause or release disposed it, so the new ticker is added to a
        // live one.
        if (disposables == null || disposables!!.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(progressDisposable!!)
    }

    /**
     * The listener setters below only forward to basePlayer, which is where the callbacks above
     * read them.
     */
    override fun setOnBufferListener(onBufferListener: OnBufferListener) {
        basePlayer.setOnBufferListener(onBufferListener)
    }

    override fun setOnVideoSizeChangedListener(onVideoSizeChangedListener: OnVideoSizeChangedListener) {
        basePlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener)
    }

    override fun setOnFullscreenListener(onFullscreenListener: OnFullscreenListener) {
        basePlayer.setOnFullscreenListener(onFullscreenListener)
    }

    override fun setOnAudioTrackChangedListener(onAudioTrackChangedListener: OnAudioTrackChangedListener) {
        basePlayer.setOnAudioTrackChangedListener(onAudioTrackChangedListener)
    }

    override fun setOnFirstFrameListener(onFirstFrameListener: OnFirstFrameListener) {
        basePlayer.setOnFirstFrameListener(onFirstFrameListener)
    }

    override fun setOnTimeListener(onTimeListener: OnTimeListener) {
        basePlayer.setOnTimeListener(onTimeListener)
    }

    override fun setOnCompleteListener(onCompleteListener: OnCompleteListener) {
        basePlayer.setOnCompleteListener(onCompleteListener)
    }

    override fun setOnVisualQualityListener(onVisualQualityListener: OnVisualQualityListener) {
        basePlayer.setOnVisualQualityListener(onVisualQualityListener)
    }

    override fun setOnSeekedListener(onSeekedListener: OnSeekedListener) {
        basePlayer.setOnSeekedListener(onSeekedListener)
    }

    override fun setOnCaptionsListListener(onCaptionsListListener: OnCaptionsListListener) {
        basePlayer.setOnCaptionsListListener(onCaptionsListListener)
    }

    override fun setOnSurfaceDestroyedListener(onSurfaceDestroyedListener: OnSurfaceDestroyedListener) {
        basePlayer.setOnSurfaceDestroyedListener(onSurfaceDestroyedListener)
    }

    override fun setOnErrorListener(onErrorListener: OnErrorListener) {
        basePlayer.setOnErrorListener(onErrorListener)
    }

    override fun setOnIdleListener(onIdleListener: OnIdleListener) {
        basePlayer.setOnIdleListener(onIdleListener)
    }

    override fun setOnAudioTracksListener(onAudioTracksListener: OnAudioTracksListener) {
        basePlayer.setOnAudioTracksListener(onAudioTracksListener)
    }

    internal object TrackFormats {
        /**
         * Returns "[X]" for track i when the selection belongs to this exact group instance and
         * contains i, and "[ ]" otherwise, including for a null selection.
         */
        fun trackSelectedMarker(
            trackSelection: TrackSelection?,
            group: TrackGroup,
            i: Int
        ): String {
            var selected = "[ ]"
            if (trackSelection != null) {
                // Groups are compared by reference, not equality.
                if (trackSelection.trackGroup === group) {
                    // A track is marked "[X]" when the selection holds it, which means indexOf(i) is
                    // not -1.
                    if (trackSelection.indexOf(i) != -1) {
                        selected = "[X]"
                    }
                }
            }
            return selected
        }

        /**
         * Maps the masked support value 0 to 4 to a label; any other value prints "?".
         */
        fun supportedLabel(support: Int): String {
            return when (support) {
                0 -> "NO"
                1 -> "NO_UNSUPPORTED_TYPE"
                2 -> "NO_UNSUPPORTED_DRM"
                3 -> "NO_EXCEEDS_CAPABILITIES"
                4 -> "YES"
                else -> "?"
            }
        }
    }

    // Listener registration and playback under the facade's names
    override fun addFirstFrameListener(listener: FirstFrameListener) = setOnFirstFrameListener(listener)
    override fun addBufferListener(listener: BufferListener) = setOnBufferListener(listener)
    override fun addErrorListener(listener: ErrorListener) = setOnErrorListener(listener)
    override fun addCompleteListener(listener: CompleteListener) = setOnCompleteListener(listener)
    override fun addAudioTracksListener(listener: AudioTracksListener) = setOnAudioTracksListener(listener)
    override fun addAudioTrackChangedListener(listener: AudioTrackChangedListener) = setOnAudioTrackChangedListener(listener)
    override fun addIdleListener(listener: IdleListener) = setOnIdleListener(listener)
    override fun addTimeListener(listener: TimeListener) = setOnTimeListener(listener)
    override fun addVideoSizeChangedListener(listener: VideoSizeChangedListener) = setOnVideoSizeChangedListener(listener)
    override fun addCaptionsListListener(listener: CaptionsListListener) = setOnCaptionsListListener(listener)
    override fun addVisualQualityListener(listener: VisualQualityListener) = setOnVisualQualityListener(listener)
    override fun addSeekedListener(listener: SeekedListener) = setOnSeekedListener(listener)
    override fun setFullscreenListener(listener: FullscreenListener) = setOnFullscreenListener(listener)
    override fun addSurfaceDestroyedListener(listener: SurfaceDestroyedListener) = setOnSurfaceDestroyedListener(listener)

    override fun loadUrl(url: String) = loadStream(url)

    override fun play() = resume()

    override fun stop() {
        player?.stop()
        // A stopped player is idle: resume() prepares the stored source again.
        needsPrepare = true
    }

    /**
     * Builds the player the first time it is needed.
     */
    override fun ensureInitialized() {
        // initPlayer swallows failures, so player may still be null after this returns.
        if (player == null) {
            initPlayer()
        }
    }
}
