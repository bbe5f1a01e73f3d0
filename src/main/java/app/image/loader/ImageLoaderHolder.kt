package app.image.loader

object ImageLoaderHolder {

    /**
     * Stays null until assigned, so callers must check before use.
     */
    var loader: ImageLoader? = null

    /** The shared loader (same as loader). */
    var instance: ImageLoader?
        get() = loader
        set(value) {
            loader = value
        }
}
