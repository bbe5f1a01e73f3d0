package app.di.dsl

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

/**
 * Load errors of a live stream's chunks are retried as often as ExoPlayer retries live
 * progressive loads.
 */
class StreamLoadErrorHandlingPolicy :
    DefaultLoadErrorHandlingPolicy(DEFAULT_MIN_LOADABLE_RETRY_COUNT_PROGRESSIVE_LIVE)
