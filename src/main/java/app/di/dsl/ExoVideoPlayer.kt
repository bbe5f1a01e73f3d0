package app.di.dsl

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.Surface
import android.webkit.URLUtil
import app.di.dsl.drm.DrmConfig
import app.di.dsl.model.AudioTrackInfo
import app.di.dsl.model.VideoQualityChange
import app.di.dsl.model.VideoTrackInfo
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import java.io.IOException
import java.text.NumberFormat
import java.util.Collections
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
import r.g.a.c.c1
import r.g.a.c.c2.c0
import r.g.a.c.c2.e0
import r.g.a.c.c2.g0
import r.g.a.c.c2.s0
import r.g.a.c.c2.t0
import r.g.a.c.e1
import r.g.a.c.h2.a0
import r.g.a.c.k0
import r.g.a.c.m0
import r.g.a.c.p1
import r.g.a.c.q0
import r.g.a.c.r0
import r.g.a.c.u0
import r.g.b.b.d0

class ExoVideoPlayer(
    private val context: Context,
    private val basePlayer: BasePlayer,
) : PlayerApi {

    companion object {
        /**
         * Locale.US with grouping off keeps log times such as "12345.68" free of locale
         * separators.
         */
        private val TIME_FORMAT = NumberFormat.getInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isGroupingUsed = false
        }

        /**
         * Runs only once the player is prepared. Tracks, the captions list and the first-frame
         * callback are reported once per load or window change, because tracksLoaded stays true
         * until load() or a seek into another window clears it.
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
                        player.audioTracks = tracks
                        val mappedTrackInfo: r.g.a.c.e2.h.a? = player.trackSelector!!.c_3
                        if (mappedTrackInfo == null) {
                            Log.d("ExoVideoPlayer", "getAudioTracks: Tracks []")
                        } else {
                            val builder = StringBuilder("getAudioTracks: Tracks [\n")
                            // Only the first listed language is marked as the default track
                            var isDefault = true
                            // Builds the audio list for the listener. It keeps only formats whose
                            // MIME type contains "audio" and have a non-empty language, and skips
                            // a language equal to the one just kept. For languages en, en, ms the
                            // list is en (default), ms. lastLanguage restarts at each renderer,
                            // but the default flag goes to only the first track overall.
                            for (rendererIndex in 0 until mappedTrackInfo.a) {
                                val rendererTrackGroups: t0 = mappedTrackInfo.d[rendererIndex]
                                val trackSelection: r.g.a.c.e2.j? =
                                    player.player!!.currentTrackSelections.b[rendererIndex]
                                if (rendererTrackGroups.a > 0) {
                                    var lastLanguage = ""
                                    for (groupIndex in 0 until rendererTrackGroups.a) {
                                        val trackGroup: s0 = rendererTrackGroups.b[groupIndex]
                                        for (trackIndex in 0 until trackGroup.a) {
                                            val status =
                                                TrackFormats.trackSelectedMarker(trackSelection, trackGroup, trackIndex)
                                            val formatSupport = TrackFormats.supportedLabel(
                                                mappedTrackInfo.f[rendererIndex][groupIndex][trackIndex] and 7
                                            )
                                            val format: r0 = trackGroup.b[trackIndex]
                                            if (format.l!!.contains("audio")) {
                                                builder.append(
                                                    "      " + status + " Track:" + trackIndex + ", " + r0.g(trackGroup.b[trackIndex])
                                                            + ", supported=" + formatSupport + "\n"
                                                )
                                                if (!TextUtils.isEmpty(format.c) && !format.c!!.contentEquals(lastLanguage)) {
                                                    lastLanguage = format.c!!
                                                    val audioTrack = AudioTrackInfo(
                                                        format.c,
                                                        format.c,
                                                        rendererIndex,
                                                        groupIndex,
                                                        trackIndex,
                                                        format.a_4,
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
                                    if (trackSelection != null) {
                                        for (selectionIndex in 0 until trackSelection.length()) {
                                            val metadata: r.g.a.c.a2.a? = trackSelection.f(selectionIndex).j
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
                        // Called even when the mapped info is null; the listener then gets an
                        // empty list. audioTracks is replaced by this same list first, so the
                        // audio listener matches formats against it.
                        audioTracksListener.onAudioTracks(tracks)
                    }
                    player.basePlayer.captionsListListener?.onCaptionsList(player.trackList)
                    player.basePlayer.firstFrameListener?.onFirstFrame()
                    player.tracksLoaded = true
                }
                // Flags the end of an ad only on a change from ad to content, and only once until
                // adEndPending is cleared.
                if (player.wasPlayingAd != player.isPlayingAd() && player.wasPlayingAd && !player.isPlayingAd() && !player.adEndPending) {
                    player.adEndPending = true
                }
                player.wasPlayingAd = player.isPlayingAd()
                player.prepared = true
            }
        }

        /**
         * Seconds since construction with two decimals, for example 1234 ms gives "1.23". The
         * sentinel value gives "?".
         */
        private fun elapsedSeconds(player: ExoVideoPlayer): String {
            val elapsedMs = SystemClock.elapsedRealtime() - player.startTime
            return if (elapsedMs == -9223372036854775807L) {
                "?"
            } else {
                TIME_FORMAT.format(elapsedMs / 1000f.toDouble())
            }
        }
    }

    private val startTime: Long = SystemClock.elapsedRealtime()
    private var loadControl: k0? = k0()
    /**
     * Built only when the first ads source is created.
     */
    private val mediaSourceFactory: g0 by lazy {
        r.g.a.c.c2.r_2(r.g.a.c.g2.p_2(context, q0.a, null), r.g.a.c.y1.f())
    }
    private var mainHandler: Handler? = null
    private var bandwidthMeter: r.g.a.c.g2.n? = null
    private var playerView: PlayerView? = null
    private var needsPrepare: Boolean = false
    private var mediaSource: c0? = null
    private var progressDisposable: Disposable? = null

    override fun initPlayer() {
        try {
            this.initialize(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {}

    /**
     * pause() disposes this container, so a new one is made here before polling is added to it.
     */
    override fun resume() {
        if (disposables == null || disposables!!.isDisposed) {
            this.disposables = CompositeDisposable()
        }

        val player: SimpleExoPlayer? = player
        if (player != null) {
            // After a source error flagged needsPrepare, the stored source is prepared again
            // before play resumes.
            if (needsPrepare && mediaSource != null) {
                player.prepare(mediaSource!!)
                needsPrepare = false
            }
            player.playWhenReady = true
        }

        startPositionPolling()
    }

    /**
     * Unlike pause(), polling keeps running, so time listeners still fire.
     */
    override fun pausePlayback() {
        val player: SimpleExoPlayer = player ?: return
        player.playWhenReady = false
    }

    override fun pause() {
        disposables?.dispose()
        val player: SimpleExoPlayer = player ?: return
        player.playWhenReady = false
    }

    /**
     * The bandwidth listener is detached and polling is stopped before the player is stopped and
     * released.
     */
    override fun release() {
        bandwidthMeter?.c?.a(bandwidthListener)
        bandwidthMeter = null
        disposables?.dispose()
        adsLoader?.I()
        player?.stop()
        adsLoader?.I()
        player?.release()
    }

    /**
     * Requires the player built by initialize(); the call fails while the player is null.
     */
    fun isPlayingAd(): Boolean = player!!.isPlayingAd

    /**
     * Needs a player, either our own or one on the current view, and an ExoPlayer PlayerView
     * target. Otherwise it does nothing. The player moves from the old view to the new one.
     */
    override fun attachPlayerView(view: my.com.fendavel.player.view.PlayerView?) {
        val currentPlayer: e1? = player ?: this.playerView?.player
        if (currentPlayer == null || view?.playerView == null || view.playerView !is PlayerView) return
        val targetView = view.playerView as PlayerView
        val switchingPlayer: e1? = player ?: this.playerView?.player
        PlayerView.switchTargetView(switchingPlayer!!, this.playerView, targetView)
        this.playerView = targetView
        attachPlayerView()
    }

    override fun loadStream(videoStreamUrl: String) {
        // Loads from position 0 with no captions or ads and leaves the volume unchanged.
        load(videoStreamUrl, null, null, 0L, null)
    }

    private val videoListener: r.g.a.c.i2.w_2 = object : r.g.a.c.i2.w_2 {
        override fun A(count: Int, elapsedMs: Long) {
            Log.d(
                "ExoVideoPlayer",
                "droppedFrames [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + count + "]"
            )
        }

        override fun I(format: r0) {
            Log.d(
                "ExoVideoPlayer",
                "videoFormatChanged [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + r0.g(
                    format
                ) + "]"
            )
            // Format changes during ads are not reported as quality changes.
            if (!isPlayingAd()) {
                if (basePlayer.visualQualityListener != null) {
                    val change = VideoQualityChange(
                        if (firstSelection) VideoQualityChange.ChangeReason.AUTO else VideoQualityChange.ChangeReason.MANUAL,
                        if (firstSelection) VideoQualityChange.ChangeTrigger.INITIAL else VideoQualityChange.ChangeTrigger.UNKNOWN,
                        VideoTrackInfo(format.q, format.r_3, format.h, format.a_4)
                    )
                    basePlayer.visualQualityListener?.onVisualQuality(change)
                }
            }
        }

        override fun J(counters: r.g.a.c.u1.d_2) {
            Log.d(
                "ExoVideoPlayer",
                "videoEnabled [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + "]"
            )
        }

        override fun Q(counters: r.g.a.c.u1.d_2) {
            Log.d(
                "ExoVideoPlayer",
                "videoDisabled [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + "]"
            )
        }

        override fun c(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelAspectRatio: Float
        ) {
            Log.d("ExoVideoPlayer", "videoSizeChanged [$width, $height]")
            basePlayer.videoSizeChangedListener?.onVideoSizeChanged(width, height)
        }

        override fun k(decoderName: String, l1: Long, l2: Long) {
            Log.d(
                "ExoVideoPlayer",
                "videoDecoderInitialized [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + decoderName + "]"
            )
        }

        // Polling restarts on every first rendered frame, including after ads.
        override fun v(surface: Surface?) {
            Log.d(
                "ExoVideoPlayer",
                "renderedFirstFrame [" + surface + ", ads: " + isPlayingAd() + "]"
            )
            startPositionPolling()
        }
    }
    private var currentWindow: Int = -1
    private var firstSelection = true
    private var adsLoader: r.g.a.c.x1.a.b? = null
    private var wasPlayingAd: Boolean = false

    /**
     * Handler() binds to the calling thread's looper, so media source events come on whichever
     * thread runs initialize. The track selector and load control are set on the builder before
     * build. A view attached earlier gets the player at once.
     */
    @Throws(UnsupportedDrmException::class)
    fun initialize(drmConfig: DrmConfig?) {
        this.mainHandler = Handler()
        this.trackSelector = r.g.a.c.e2.f(this.context, r.g.a.c.e2.d_2.d_3())
        val renderersFactory = m0(context.applicationContext)
        val builder = SimpleExoPlayer.b(this.context, renderersFactory, r.g.a.c.y1.f())
        r.g.a.c.f2.k.g(!builder.o)
        builder.d = this.trackSelector!!
        r.g.a.c.f2.k.g(!builder.o)
        builder.f = this.loadControl!!
        this.player = builder.a()
        if (this.playerView != null) {
            this.attachPlayerView()
        }
        this.player!!.addListener(this.playerEventListener)
        this.player!!.addVideoDebugListener(this.videoListener)
        this.player!!.addAudioDebugListener(this.audioListener)
        this.player!!.addMetadataOutput(MetadataListener(this))
    }

    fun attachPlayerView() {
        val playerView: PlayerView = playerView!!
        playerView.useController = true
        // -16777216 is 0xFF000000, opaque black as an ARGB colour int.
        playerView.setBackgroundColor(-16777216)
        if (player != null) {
            playerView.player = player
        }
    }

    private var player: SimpleExoPlayer? = null
    private var trackSelector: r.g.a.c.e2.f? = null

    override fun load(
        streamUrl: String,
        captions: List<Any>?,
        captionsUrl: String?,
        startPosition: Long?,
        volumeMuted: Boolean?
    ) {
        // Clears the state of the previous load. Resetting tracksLoaded makes notifyPlaybackState
        // report tracks for the new stream.
        this.needsPrepare = false
        this.tracksLoaded = false
        // Applies to the previous meter, if any, before a new one replaces it below.
        this.bandwidthMeter?.c?.a(this.bandwidthListener)
        val applicationContext: Context? = this.context.applicationContext
        val networkCountryIso: String? = getNetworkCountryIso(this.context)
        // When the country has no entry, the default groups are used. An empty group list becomes
        // five 2s, so the five lookups below always have indices 0 to 4.
        var countryGroups: r.g.b.b.s_2<Int>? = r.g.a.c.g2.n.n_2.a_4.get(networkCountryIso)
        if (countryGroups == null) {
            @Suppress("UNCHECKED_CAST")
            countryGroups = d0.e as r.g.b.b.s_2<Int>
        }
        if (countryGroups.isEmpty()) {
            countryGroups = r.g.b.b.s_2.I(2, 2, 2, 2, 2)
        }

        // Initial bitrate estimates keyed by network type
        val initialBitrates = HashMap<Int, Long>(6)
        initialBitrates[0] = 1000000L
        initialBitrates[2] = r.g.a.c.g2.n.o[countryGroups!![0]]
        initialBitrates[3] = r.g.a.c.g2.n.p[countryGroups[1]]
        initialBitrates[4] = r.g.a.c.g2.n.q[countryGroups[2]]
        initialBitrates[5] = r.g.a.c.g2.n.r_3[countryGroups[3]]
        initialBitrates[9] = r.g.a.c.g2.n.s[countryGroups[4]]
        initialBitrates[7] = r.g.a.c.g2.n.o[countryGroups[0]]
        this.bandwidthMeter = r.g.a.c.g2.n(
            applicationContext,
            initialBitrates,
            2000,
            r.g.a.c.h2.d_2.a,
            true
        )
        val eventDispatcher: r.g.a.c.g2.e.a.a_2 = this.bandwidthMeter!!.c
        eventDispatcher.a(this.bandwidthListener)
        eventDispatcher.a.add(r.g.a.c.g2.e.a.a_2.a_3(this.uiHandler, this.bandwidthListener))
        val dataSourceFactory = r.g.a.c.g2.p_2(this.context, "com.example.player", this.bandwidthMeter)
        // Matches a path ending in ".mpd" or one followed by a query, such as "v.mpd?t=1". The
        // DASH check runs before HLS, so a URL that matches both is played as DASH. Anything else
        // is played progressively.
        val isDash: Boolean = streamUrl.endsWith(".mpd") || streamUrl.contains(".mpd?")
        var source: c0
        if (isDash) {
            val chunkSourceFactory = r.g.a.c.c2.w0.g.a(dataSourceFactory)
            source = DashMediaSource.Factory(chunkSourceFactory, dataSourceFactory).b(u0.b(streamUrl))
            source.addEventListener(mainHandler!!, mediaSourceListener)
        } else {
            val isHls: Boolean = streamUrl.endsWith(".m3u8") || streamUrl.contains(".m3u8?")
            if (isHls) {
                val factory = HlsMediaSource.Factory(dataSourceFactory)
                factory.i = true
                factory.h = StreamLoadErrorHandlingPolicy()
                source = factory.b(u0.b(streamUrl))
                source.addEventListener(mainHandler!!, mediaSourceListener)
            } else {
                val uri = Uri.parse(streamUrl)
                val playbackProperties = u0.e(
                    uri,
                    null,
                    null,
                    Collections.emptyList(),
                    null,
                    Collections.emptyList(),
                    null,
                    null,
                    null
                )
                source = r.g.a.c.c2.t_2(
                    playbackProperties.a,
                    dataSourceFactory,
                    r.g.a.c.y1.f(),
                    r.g.a.c.g2.s_2(),
                    null,
                    1048576,
                    playbackProperties.h,
                    null
                )
            }
        }
        if (captions != null && captions.isNotEmpty()) {
            Log.w("ExoVideoPlayer", "Captions currently not supported, please look at latest exoplayer docs to implement it.")
        }
        // A non-empty captionsUrl is used as the ads source for an AdsMediaSource wrapped around
        // the content source. The captions list itself is only logged.
        if (captionsUrl != null && !TextUtils.isEmpty(captionsUrl)) {
            val imaFactory = r.g.a.c.x1.a.b.d_2(null)
            val adEventHandler = AdEventHandler(this)
            val adErrorHandler = AdErrorHandler(this)
            // A value that is not a URL is taken as an inline ads response
            val loader: r.g.a.c.x1.a.b = if (!URLUtil.isValidUrl(captionsUrl)) {
                // After trimming, only runs of CR, LF and tab are removed and spaces remain.
                // "<VAST>\n  <Ad/>" becomes "<VAST>  <Ad/>".
                val adsResponse = Regex("[\\r\\n\\t]+").replace(captionsUrl.trim { it <= ' ' }, "")
                r.g.a.c.x1.a.b(
                    context,
                    null,
                    null,
                    adsResponse,
                    10000L,
                    -1,
                    -1,
                    -1,
                    true,
                    true,
                    null,
                    null,
                    adErrorHandler,
                    adEventHandler,
                    imaFactory,
                    null
                )
            } else {
                r.g.a.c.x1.a.b(
                    context,
                    Uri.parse(captionsUrl),
                    null,
                    null,
                    10000L,
                    -1,
                    -1,
                    -1,
                    true,
                    true,
                    null,
                    null,
                    adErrorHandler,
                    adEventHandler,
                    imaFactory,
                    null
                )
            }
            adsLoader = loader
            val currentPlayer: e1? = player
            r.g.a.c.f2.k.g(Looper.myLooper() == Looper.getMainLooper())
            r.g.a.c.f2.k.g(currentPlayer == null || currentPlayer.applicationLooper == Looper.getMainLooper())
            loader.y = currentPlayer
            loader.x = true
            source = AdsMediaSource(source, mediaSourceFactory, adsLoader!!, AdOverlayProvider(this@ExoVideoPlayer))
        }

        // mediaSource is kept so resume() can prepare it again after a source error sets
        // needsPrepare.
        this.mediaSource = source
        this.player!!.setMediaSource(mediaSource!!)
        this.player!!.prepare()
        this.player!!.setPlayWhenReady(true)
        // A null start position starts at 0. The seek is issued after prepare and play are
        // requested.
        this.player!!.seekTo(startPosition?.plus(0L) ?: 0L)
        this.playerView?.setResizeMode(0)
        // A null volumeMuted leaves both the muted flag and the current volume unchanged.
        if (volumeMuted != null) {
            this.muted = volumeMuted
            this.player!!.setVolume(if (this.muted) 0.0f else 1.0f)
        }
    }

    private val mediaSourceListener: e0 = object : e0 {
        override fun m(
            windowIndex: Int,
            mediaPeriodId: c0.a?,
            mediaLoadData: r.g.a.c.c2.z
        ) {
            if (mediaLoadData.c == null) return
            // Loads without a format are ignored.
            for (listener in basePlayer.formatListeners) {
                listener.onFormatChanged(mediaLoadData.c!!.s, mediaLoadData.c!!.h)
            }
        }

        override fun O(
            windowIndex: Int,
            mediaPeriodId: c0.a?,
            loadEventInfo: r.g.a.c.c2.w_2,
            mediaLoadData: r.g.a.c.c2.z
        ) {}

        override fun p(windowIndex: Int, mediaPeriodId: c0.a, mediaLoadData: r.g.a.c.c2.z) {}

        override fun n(
            windowIndex: Int,
            mediaPeriodId: c0.a?,
            loadEventInfo: r.g.a.c.c2.w_2,
            mediaLoadData: r.g.a.c.c2.z
        ) {}

        override fun W(
            windowIndex: Int,
            mediaPeriodId: c0.a?,
            loadEventInfo: r.g.a.c.c2.w_2,
            mediaLoadData: r.g.a.c.c2.z,
            loadError: IOException,
            wasCanceled: Boolean
        ) {
            Log.e(
                "ExoVideoPlayer",
                "internalError [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", loadError]"
            )
        }

        override fun t(
            windowIndex: Int,
            mediaPeriodId: c0.a?,
            loadEventInfo: r.g.a.c.c2.w_2,
            mediaLoadData: r.g.a.c.c2.z
        ) {}
    }
    private val bandwidthListener: r.g.a.c.g2.e.a = object : r.g.a.c.g2.e.a {
        override fun w(elapsedMs: Int, bytes: Long, bitrateEstimate: Long) {}
    }
    private val audioListener: r.g.a.c.t1.q_2 = object : r.g.a.c.t1.q_2 {
        override fun M(format: r0) {
            Log.d(
                "ExoVideoPlayer",
                "audioFormatChanged [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + r0.g(
                    format
                ) + "]"
            )
            if (!isPlayingAd()) {
                // Looks for the first audio track whose formatId matches the new format and
                // reports its index.
                if (!this@ExoVideoPlayer.audioTracks.isEmpty()) {
                    if (basePlayer.audioTrackChangedListener != null) {
                        var i = 0
                        for (audioTrack in audioTracks) {
                            if (format.a_4!!.contentEquals(audioTrack.formatId)) {
                                basePlayer.audioTrackChangedListener?.onAudioTrackChanged(i)
                                break
                            }
                            i++
                        }
                    }
                    val track: AudioTrackInfo? = this@ExoVideoPlayer.audioTracks[this@ExoVideoPlayer.audioTrackIndex]
                    if (track != null) {
                        if (!format.a_4!!.contentEquals(track.formatId)) {
                            val trackIndex = this@ExoVideoPlayer.audioTrackIndex
                            val selected = audioTracks[trackIndex]
                            if (selectTrack(selected.rendererIndex, selected.groupIndex, selected.trackIndex, false)) {
                                audioTrackIndex = trackIndex
                            }
                            throw NullPointerException()
                        }
                    }
                }
            }
        }

        override fun i(counters: r.g.a.c.u1.d_2) {
            Log.d(
                "ExoVideoPlayer",
                "audioDisabled [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + "]"
            )
        }

        override fun x(decoderName: String, l1: Long, l2: Long) {
            Log.d(
                "ExoVideoPlayer",
                "audioDecoderInitialized [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + decoderName + "]"
            )
        }

        override fun j(counters: r.g.a.c.u1.d_2) {
            Log.d(
                "ExoVideoPlayer",
                "audioEnabled [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + "]"
            )
        }

        override fun b(audioSessionId: Int) {
            Log.d("ExoVideoPlayer", "audioSessionId [$audioSessionId]")
        }

        override fun V(bufferSize: Int, bufferDurationMs: Long, elapsedSinceLastFeedMs: Long) {
            Log.d(
                "ExoVideoPlayer",
                "audioTrackUnderrun [$bufferSize, $bufferDurationMs, $elapsedSinceLastFeedMs]",
                null
            )
        }
    }
    private var disposables: CompositeDisposable? = null
    private var audioTracks: MutableList<AudioTrackInfo> = mutableListOf()
    private val uiHandler: Handler = Handler()
    private var currentUrl: String = ""
    private var trackList: MutableList<Any> = mutableListOf()
    private val videoTracks: MutableList<VideoTrackInfo> = mutableListOf()
    private var audioTrackIndex: Int = 0
    private var muted: Boolean = false
    private var tracksLoaded = false
    private var adEndPending: Boolean = false
    private var adStarted: Boolean = false
    private var prepared: Boolean = false
    private var seeking: Boolean = false

    private val playerEventListener: e1.c = object : e1.c {
        override fun E(timeline: p1, manifest: Any?, reason: Int) { }

        override fun S(param: c1) {
            val speedAndPitch = String.format("[speed=%.2f, pitch=%.2f]", param.a, param.b)
            Log.d("ExoVideoPlayer", "playbackParameters $speedAndPitch")
        }

        override fun a() {
            Log.d("ExoVideoPlayer", "seekProcessed")
            basePlayer.seekedListener?.onSeeked()
        }

        override fun y(param: Boolean) {
            Log.d("ExoVideoPlayer", "shuffleModeEnabled [$param]")
        }

        // State 4 stops polling and reports completion. State 3 marks the player prepared and
        // reports PLAYING or PAUSED from isPlaying. Polling restarts only when playing and a
        // buffer listener is set.
        override fun B(isPlaying: Boolean, state: Int) {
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
            if (state == 4) {
                progressDisposable?.dispose()
                basePlayer.completeListener?.onComplete()
            } else if (state == 3) {
                val bufferListener = basePlayer.bufferListener
                if (bufferListener != null) {
                    if (isPlaying) {
                        bufferListener.onBufferStateChanged("PLAYING")
                        startPositionPolling()
                    } else {
                        bufferListener.onBufferStateChanged("PAUSED")
                    }
                }
                prepared = true
                ExoVideoPlayer.Companion.notifyPlaybackState(this@ExoVideoPlayer)
            } else if (state == 2) {
                basePlayer.bufferListener?.onBufferStateChanged("BUFFERING")
            } else if (state == 1) {
                basePlayer.idleListener?.onIdle("IDLE")
            }
            // The screen is kept on in every state except 1 and 4.
            playerView?.keepScreenOn = !(state == 1 || state == 4)
        }

        override fun l(error: ExoPlaybackException) {
            Log.e(
                "ExoVideoPlayer",
                "playerFailed [" + ExoVideoPlayer.Companion.elapsedSeconds(this@ExoVideoPlayer) + ", " + error.c + "]",
                error
            )

            // Each block catches IllegalStateException, so a failing branch does not stop the
            // others or the error listeners below.
            try {
                r.g.a.c.f2.k.g(error.a_4 == 1)
                (error.i!! as Exception).printStackTrace()
            } catch (ise: IllegalStateException) {
            }
            try {
                r.g.a.c.f2.k.g(error.a_4 == 0)
                (error.i!! as IOException).printStackTrace()
                // Reached only when the check for type 0 passes. resume() then prepares the stored
                // source again.
                needsPrepare = true
            } catch (ise2: IllegalStateException) {
            }
            try {
                error.c()!!.printStackTrace()
            } catch (ise3: IllegalStateException) {
            }
            for (errorListener in basePlayer.errorListeners) {
                // Listeners get the cause instead when the exception has no message.
                errorListener.onError(if (TextUtils.isEmpty(error.message)) error.cause else error)
            }
        }

        override fun F(param: Int) {
            val repeatMode: String = when (param) {
                0 -> "OFF"
                1 -> "ONE"
                2 -> "ALL"
                else -> "?"
            }
            Log.d("ExoVideoPlayer", "repeatMode [$repeatMode]")
        }

        override fun h(param: Int) {
            val reason: String = when (param) {
                0 -> "PERIOD_TRANSITION"
                1 -> "SEEK"
                4 -> "INTERNAL"
                else -> "?"
            }
            Log.d("ExoVideoPlayer", "positionDiscontinuity [$reason]")
            // A period transition counts as completion here too, in addition to state 4 and the
            // polling tick.
            if (reason == "PERIOD_TRANSITION") {
                basePlayer.completeListener?.onComplete()
            }
            if (reason == "SEEK") {
                // A seek that lands in another window clears tracksLoaded, so tracks are reported
                // again for that window.
                if (currentWindow != player!!.currentWindowIndex) {
                    tracksLoaded = false
                    currentWindow = player!!.currentWindowIndex
                }
                seeking = false
            }
        }

        override fun g(param: Boolean) {
            Log.d("ExoVideoPlayer", "loading [$param]")
        }

        // Rebuilds videoTracks on every track change. It then lets notifyPlaybackState report
        // tracks, before the unassociated groups are logged.
        override fun P(ignored: t0, trackSelections: r.g.a.c.e2.k) {
            val mappedTrackInfo: r.g.a.c.e2.h.a = trackSelector!!.c_3 ?: run {
                Log.d("ExoVideoPlayer", "tracksChanged: Tracks []")
                return
            }
            val group: StringBuilder = StringBuilder("tracksChanged: Tracks [\n")
            videoTracks.clear()

            for (rendererIndex in 0 until mappedTrackInfo.a) {
                val tracks: t0 = mappedTrackInfo.d[rendererIndex]
                val trackSelection: r.g.a.c.e2.j? = trackSelections.b[rendererIndex]
                if (tracks.a > 0) {
                    group.append("  Renderer:" + rendererIndex + " [\n")
                    for (groupIndex in 0 until tracks.a) {
                        val trackGroup: s0 = tracks.b[groupIndex]
                        val adaptiveSupport: Int = mappedTrackInfo.a(rendererIndex, groupIndex, false)
                        // Groups with fewer than two tracks cannot adapt, so they are labelled N/A
                        // whatever the reported value.
                        val adaptiveSupportLabel: String = if (trackGroup.a < 2) {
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
                        for (trackIndex in 0 until trackGroup.a) {
                            val status: String =
                                TrackFormats.trackSelectedMarker(trackSelection, trackGroup, trackIndex)
                            val formatSupport: String = TrackFormats.supportedLabel(
                                mappedTrackInfo.f[rendererIndex][groupIndex][trackIndex] and 7
                            )
                            val format: r0 = trackGroup.b[trackIndex]
                            group.append(
                                "      " + status + " Track:" + trackIndex + ", " + r0.g(format) + ", supported=" + formatSupport + "\n"
                            )
                            val mimeType: String = format.l!!
                            if (mimeType.contains("video")) {
                                videoTracks.add(
                                    VideoTrackInfo(
                                        format.q,
                                        format.r_3,
                                        format.h,
                                        format.a_4,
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
                            val metadata: r.g.a.c.a2.a? = trackSelection.f(selectionIndex).j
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
            ExoVideoPlayer.Companion.notifyPlaybackState(this@ExoVideoPlayer)
            val unassociatedTrackGroups: t0 = mappedTrackInfo.g
            if (unassociatedTrackGroups.a > 0) {
                group.append("  Renderer:None [\n")
                for (groupIndex in 0 until unassociatedTrackGroups.a) {
                    group.append("    Group:" + groupIndex + " [\n")
                    val trackGroup: s0 = unassociatedTrackGroups.b[groupIndex]
                    for (trackIndex in 0 until trackGroup.a) {
                        group.append(
                            "      [ ] Track:"
                                    + trackIndex + ", " + r0.g(trackGroup.b[trackIndex])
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
        // "phone" is the Context.TELEPHONY_SERVICE name.
        val telephonyManager: TelephonyManager? =
            context?.getSystemService("phone") as TelephonyManager?

        val networkCountryIso: String? = telephonyManager?.networkCountryIso
        // An empty network country falls back to the default locale's country. Both are
        // upper-cased with Locale.US.
        if (telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
            return networkCountryIso?.uppercase(Locale.US)
        }

        var defaultCountry: String? = Locale.getDefault().country
        if (defaultCountry != null) {
            defaultCountry = defaultCountry.uppercase(Locale.US)
        }
        return defaultCountry
    }

    /**
     * Writes one log line per known entry type, each starting with prefix. Unknown types are
     * skipped.
     */
    fun logMetadata(metadata: r.g.a.c.a2.a, prefix: String) {
        for (i in 0 until metadata.a.size) {
            val sb: StringBuilder = StringBuilder(prefix)
            val e: r.g.a.c.a2.a.b = metadata.a[i]
            val entry: CharSequence? = when (e) {
                is r.g.a.c.a2.m.m -> {
                    String.format("%s: value=%s", e.a_4, e.c)
                }

                is r.g.a.c.a2.m.n -> {
                    String.format("%s: url=%s", e.a_4, e.c)
                }

                is r.g.a.c.a2.m.l -> {
                    String.format("%s: owner=%s", e.a_4, e.b)
                }

                is r.g.a.c.a2.m.g -> {
                    String.format(
                        "%s: mimeType=%s, filename=%s, description=%s",
                        e.a_4, e.b, e.c, e.d
                    )
                }

                is r.g.a.c.a2.m.b -> {
                    String.format(
                        "%s: mimeType=%s, description=%s",
                        e.a_4, e.b, e.c
                    )
                }

                is r.g.a.c.a2.m.f -> {
                    String.format(
                        "%s: language=%s, description=%s",
                        e.a_4, e.b, e.c
                    )
                }

                is r.g.a.c.a2.m.i -> {
                    String.format("%s", e.a_4)
                }

                is r.g.a.c.a2.j.a -> {
                    String.format(
                        "EMSG: scheme=%s, id=%d, value=%s",
                        e.a, e.d, e.b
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
     * Returns false only when no mapped info exists. Otherwise it returns true even if the
     * override was already in place.
     */
    fun selectTrack(
        rendererIndex: Int,
        groupIndex: Int,
        trackIndex: Int,
        adaptive: Boolean
    ): Boolean {
        val mappedTrackInfo: r.g.a.c.e2.h.a = trackSelector!!.c_3 ?: return false
        val tracks: t0 = mappedTrackInfo.d[rendererIndex] ?: return false
        var selectionOverride: r.g.a.c.e2.f.e = r.g.a.c.e2.f.e(groupIndex, trackIndex)
        if (adaptive) {
            val trackGroup: s0 = tracks.b[0]
            val allTracks: IntArray = IntArray(trackGroup.a) { it }

            selectionOverride = r.g.a.c.e2.f.e(groupIndex, *allTracks)
        }
        val parameters: r.g.a.c.e2.f.c = trackSelector!!.e.get()
        // The current overrides are copied map by map, and the disabled flags are cloned. New
        // parameters are then built without changing the ones in use.
        val selectionOverrides: SparseArray<MutableMap<t0, r.g.a.c.e2.f.e>> = SparseArray()
        val currentOverrides = parameters.E
        for (i in 0 until currentOverrides.size()) {
            selectionOverrides.put(currentOverrides.keyAt(i), HashMap(currentOverrides.valueAt(i)))
        }
        val rendererDisabled: SparseBooleanArray = parameters.F.clone()
        // Selecting a track in a disabled renderer enables that renderer again.
        if (rendererDisabled[rendererIndex]) {
            rendererDisabled.delete(rendererIndex)
        }
        var overrides: MutableMap<t0, r.g.a.c.e2.f.e>? = selectionOverrides.get(rendererIndex)
        if (overrides == null) {
            overrides = HashMap()
            selectionOverrides.put(rendererIndex, overrides)
        }
        // The override is written only when it is missing or differs from the current one.
        if (!overrides.containsKey(tracks) || !a0.a(overrides[tracks], selectionOverride)) {
            overrides[tracks] = selectionOverride
        }
        val parameters2: r.g.a.c.e2.f.c = r.g.a.c.e2.f.c(
            parameters.g,
            parameters.h,
            parameters.i,
            parameters.j,
            parameters.k,
            parameters.l,
            parameters.m,
            parameters.n,
            parameters.o,
            parameters.p,
            parameters.q,
            parameters.r_3,
            parameters.s,
            parameters.t,
            parameters.a,
            parameters.u,
            parameters.v,
            parameters.w,
            parameters.x,
            parameters.y,
            parameters.z,
            parameters.b,
            parameters.c,
            parameters.d,
            parameters.e,
            parameters.A,
            parameters.B,
            parameters.C,
            parameters.D,
            selectionOverrides,
            rendererDisabled
        )
        trackSelector!!.h(parameters2)
        return true
    }

    fun startPositionPolling() {
        // Disposes the previous ticker, so repeated calls from resume, first frame and READY keep
        // a single polling stream.
        if (progressDisposable != null) {
            progressDisposable!!.dispose()
        }
        val scheduler: Scheduler = ioScheduler
        val ticks: Observable<Long> = observableInterval(1000L, 1000L, scheduler)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
        // Each tick skips a negative duration. When the position reaches the duration, for example
        // 60000 of 60000, an ad only sets adEndPending, while content reports completion and stops
        // this polling. Otherwise time listeners are told only during content.
        val onTick = { _: Long ->
            val currentPosition = player!!.currentPosition
            val duration = player!!.duration
            if (duration >= 0L) {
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
        progressDisposable = ticks.subscribe(false, null, ErrorPrinter, null, onTick)
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        // Added to the shared container, so pause() and release() also stop the polling.
        disposables!!.add(progressDisposable!!)
    }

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
        fun trackSelectedMarker(
            trackSelection: r.g.a.c.e2.j?,
            group: s0,
            i: Int
        ): String {
            var selected = "[ ]"
            if (trackSelection != null) {
                // Uses identity (===), so an equal but separate group instance is shown as not
                // selected.
                if (trackSelection.a() === group) {
                    // A track is marked "[X]" when the selection holds it, which means r(i) is not
                    // -1.
                    if (trackSelection.r(i) != -1) {
                        selected = "[X]"
                    }
                }
            }
            return selected
        }

        /**
         * Receives values already masked to 0 to 7. Only 0 to 4 have names.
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
}
