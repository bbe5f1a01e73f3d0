package my.com.fendavel.melneza.presentation.common.utility.image

import android.widget.ImageView
import app.image.loader.ImageCallback
import app.image.loader.ImageLoaderHolder
import app.image.loader.ImageLoaderImpl

/**
 * The app's image loader (app.image.loader.ImageLoader) under the parameter names screens call it
 * with.
 */
interface ImageLoader : app.image.loader.ImageLoader {

    /** Loads [path] scaled to [width] less twice [height] as margin into [imageView]. */
    override fun loadInto(path: String, width: Int, height: Int, imageView: ImageView, callback: ImageCallback?)

    /** Same as loadInto. */
    fun load(url: String, width: Int, margin: Int, imageView: ImageView, callback: ImageCallback?) =
        loadInto(url, width, margin, imageView, callback)
}

/** The Picasso-backed loader. */
typealias DefaultImageLoader = ImageLoaderImpl

/** Holds the shared loader. */
typealias ImageLoaderProvider = ImageLoaderHolder
