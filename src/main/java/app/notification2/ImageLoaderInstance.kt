package app.notification2

import app.image.loader.ImageLoader
import app.image.loader.ImageLoaderHolder

/**
 * The shared image loader under the name the notification code uses.
 */
internal var ImageLoaderHolder.instance: ImageLoader?
    get() = loader
    set(value) {
        loader = value
    }
