package app.di.dsl.drm

/**
 * DRM settings for a protected stream; the player is set up without one for clear streams.
 */
class DrmConfig
