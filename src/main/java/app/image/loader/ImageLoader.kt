/*
 * Declares the image-loading operations: loading a URL into an ImageView with scaling, cropping,
 * placeholders or a fallback drawable, or fetching it as a Bitmap reported through BitmapCallback.
 * init supplies the Context, and load simply forwards to loadScaled with the same arguments.
 */
package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

interface ImageLoader {

    interface BitmapCallback {

        fun onLoaded(bitmap: Bitmap)

        fun onFailure()
    }

    fun init(context: Context)

    fun loadInto(
        url: String,
        widthScreen: Int,
        margin: Int,
        imageView: ImageView,
        callback: ImageCallback?
    )

    fun loadScaled(
        url: String,
        imageView: ImageView,
        placeHolder: Int,
        width: Int,
        height: Int,
        scaleType: ImageView.ScaleType
    )

    fun loadBitmap(
        url: String,
        width: Int,
        height: Int,
        listener: BitmapCallback
    )

    fun loadWithPlaceholderView(
        url: String?,
        imageView: ImageView,
        placeholderView: View?,
        scaleType: ImageView.ScaleType
    )

    fun loadWithFallback(
        url: String,
        imageView: ImageView,
        fallback: Int,
        imageCallback: ImageCallback?
    )

    /** Same as loadScaled. */
    fun load(url: String, imageView: ImageView, placeholderResId: Int, width: Int, height: Int, scaleType: ImageView.ScaleType) =
        loadScaled(url, imageView, placeholderResId, width, height, scaleType)

    companion object {
        // Name of the file, in the app's external files directory, where loadScaled saves the
        // decoded image and later reads it back.
        const val IMAGE_TEMP_FILE = "ytGbYD5wKO"
    }
}
