package my.com.fendavel.player.exception

/**
 * The device cannot play the protected stream with the requested DRM scheme.
 */
class UnsupportedDrmException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
