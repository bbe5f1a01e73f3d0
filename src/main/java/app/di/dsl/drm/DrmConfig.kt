package app.di.dsl.drm

/**
 * The licence server a protected stream is played with; the short videos play without one.
 */
data class DrmConfig(
    val licenseUrl: String,
    val headers: Map<String, String> = emptyMap()
)
