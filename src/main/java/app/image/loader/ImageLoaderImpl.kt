/*
 * Loads remote images through Picasso into views or bitmaps. init builds a Picasso with an OkHttp
 * downloader and an LRU memory cache, installs it as the singleton and stores the context; every
 * load then uses Picasso.get(), and all but loadInto return silently until init has run. Each load
 * configures a RequestCreator and hands the result to an adapter callback that forwards to the
 * caller's ImageCallback or BitmapCallback. loadScaled also saves each decoded image to a file and
 * shows that file on later calls.
 */
package app.image.loader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.util.PluginHelper
import com.squareup.picasso.Callback
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import my.com.fendavel.melneza.R
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.scheduler.ioScheduler

class ImageLoaderImpl : my.com.fendavel.melneza.presentation.common.utility.image.ImageLoader {

    /**
     * Set by init; while null, isReady is false and most loads do nothing.
     */
    private var context: Context? = null

    private val colors: List<String> = arrayListOf("f2ffe6")

    @DrawableRes
    private val placeholderRes = R.drawable.bg_placeholder

    /**
     * Must run once and before any Picasso.get(), because Picasso.setSingletonInstance throws if a
     * singleton already exists.
     */
    override fun init(context: Context) {
        this.context = context

        val appContext = context.applicationContext
        val downloader = OkHttp3Downloader(context)
        val cache = LruCache(context)
        val transformer = Picasso.RequestTransformer.IDENTITY
        // build() adds the executor, the stats and the dispatcher, sharing one stats instance
        // between the dispatcher and the singleton
        val builtPicasso = Picasso.Builder(appContext)
            .downloader(downloader)
            .memoryCache(cache)
            .requestTransformer(transformer)
            .build()
        Picasso.setSingletonInstance(builtPicasso)
    }

    override fun loadInto(url: String, widthScreen: Int, margin: Int, imageView: ImageView, callback: ImageCallback?) {
        // The target width is the screen width minus the margin, e.g. 1080 - 48 gives 1032; only
        // images wider than that are shrunk.
        val transformation = ScaleToWidthTransformation(widthScreen - margin)
        imageView.tag = transformation
        val requestCreator = Picasso.get().load(url)
        requestCreator.transform(transformation)
        requestCreator.placeholder(placeholderRes)

        requestCreator.noFade()
        requestCreator.into(imageView, ErrorAwareCallbackAdapter(callback))
    }

    override fun loadBitmap(url: String, width: Int, height: Int, listener: ImageLoader.BitmapCallback) {
        // An empty URL or a missing init returns without calling the listener, so the caller gets
        // neither onLoaded nor onFailure.
        if (TextUtils.isEmpty(url)) return
        if (!isReady()) return

        val requestCreator = Picasso.get().load(url)
        // A -1 in either dimension disables resizing; otherwise onlyScaleDown leaves images
        // already smaller than width x height at their own size.
        if (width != -1 && height != -1) {
            requestCreator.resize(width, height)
            requestCreator.onlyScaleDown()
        }
        // fetch loads the image into Picasso's cache without a target; BitmapLoadTask then reads
        // the bitmap back from the same request.
        requestCreator.fetch(BitmapLoadTask(requestCreator, listener))
    }

    override fun loadWithPlaceholderView(
        url: String?,
        imageView: ImageView,
        placeholderView: View?,
        scaleType: ImageView.ScaleType
    ) {
        if (!isReady() || url == null) return

        // The placeholder view is hidden and the image view shown before the request starts, not
        // after it succeeds.
        if (placeholderView != null) PluginHelper.setVisible(placeholderView, false)
        PluginHelper.setVisible(imageView, true)

        val requestCreator = Picasso.get().load(url)
        // fit waits until the view is measured and resizes to its size; centerCrop then fills that
        // box.
        requestCreator.fit()
        requestCreator.placeholder(placeholderRes)
        requestCreator.centerCrop()
        requestCreator.into(imageView, object : Callback {
            override fun onError(e: Exception) {
                imageView.setImageResource(placeholderRes)
            }

            override fun onSuccess() {
                // The caller's scale type is applied only after a successful load, so the
                // placeholder keeps the view's existing scale type.
                imageView.scaleType = scaleType
            }
        })
    }

    override fun loadScaled(
        url: String,
        imageView: ImageView,
        placeHolder: Int,
        width: Int,
        height: Int,
        scaleType: ImageView.ScaleType
    ) {
        if (!isReady()) return

        val dir = context?.getExternalFilesDir(null)
        val saveToFileTransformation = SaveToFileTransformation(dir, ImageLoader.IMAGE_TEMP_FILE)
        val requestCreator = Picasso.get().load(url)
        requestCreator.resize(width, height)
        requestCreator.onlyScaleDown()
        // Every image this request decodes is also written to the same temp file, so each
        // loadScaled call overwrites the previous copy.
        requestCreator.transform(saveToFileTransformation)

        // A previously saved copy is shown directly
        val imageFile = File(dir, ImageLoader.IMAGE_TEMP_FILE)
        if (imageFile.exists()) {
            imageView.setImageURI(Uri.fromFile(imageFile))
            // fetch(null) still runs the request without a target or callback, so the
            // transformation can refresh the saved copy for later calls.
            requestCreator.fetch(null)
        } else {
            requestCreator.centerCrop()
            requestCreator.placeholder(placeHolder)
            requestCreator.into(imageView, object : Callback {
                override fun onError(e: Exception?) {
                    imageView.setImageResource(placeholderRes)
                }

                override fun onSuccess() {
                    imageView.scaleType = scaleType
                }
            })
        }

    }

    override fun loadWithFallback(url: String, imageView: ImageView, fallback: Int, imageCallback: ImageCallback?) {
        if (!isReady()) return

        val creator = Picasso
            .get()
            .load(url)
        creator.fit()
        creator.centerCrop()

        // A fallback of 0 means no placeholder, since 0 is never a valid resource ID.
        if (fallback != 0) creator.placeholder(fallback)

        creator.into(imageView, CallbackAdapter(imageCallback))
    }

    private fun isReady(): Boolean {
        return context != null
    }

    /**
     * Unlike CallbackAdapter, drops errors whose exception is null, so the caller's onError never
     * receives null.
     */
    private class ErrorAwareCallbackAdapter internal constructor(private val callback: ImageCallback?) : Callback {

        override fun onError(e: Exception?) {
            e?.let {
                callback?.onError(it)
            }
        }

        override fun onSuccess() {
            callback?.onSuccess()
        }
    }

    private class CallbackAdapter internal constructor(private val callback: ImageCallback?) : Callback {

        override fun onError(e: Exception) {
            callback?.onError(e)
        }

        override fun onSuccess() {
            callback?.onSuccess()
        }

    }

    private class ScaleToWidthTransformation internal constructor(private val desiredWidth: Int) : Transformation {

        override fun transform(source: Bitmap): Bitmap {

            // Worked example: a 2000x1000 source with desiredWidth 1000 has ratio 0.5 and becomes
            // 1000x500, while an 800-wide source is returned as is.
            val ratio: Float = source.height.toFloat() / source.width
            if (source.width < desiredWidth) return source

            val bitmap: Bitmap = Bitmap.createScaledBitmap(source, desiredWidth, (desiredWidth * ratio).toInt(), true)
            // createScaledBitmap can return the source itself, so the source is recycled only when
            // a new bitmap was made.
            if (bitmap != source) source.recycle()

            return bitmap
        }

        /**
         * The width is part of the key, so Picasso caches each target width separately.
         */
        override fun key(): String {
            return "transformation to desiredWidth of $desiredWidth"
        }
    }

    /**
     * Writes each bitmap as PNG to outputDir/targetFileName and returns it unchanged. Any
     * exception while writing is caught, the partial file is removed, and the bitmap is returned
     * either way.
     */
    internal class SaveToFileTransformation(private val outputDir: File?, private val targetFileName: String) :
        Transformation {
        override fun transform(source: Bitmap): Bitmap {
            var out: FileOutputStream? = null
            try {
                val path = if (outputDir != null) outputDir.path else ""
                val outputDirFile = File(path)
                if (!outputDirFile.exists()) {
                    outputDirFile.mkdirs()
                }
                val file = File(outputDir, targetFileName)
                if (file.exists()) {
                    file.delete()
                    file.createNewFile()
                }
                out = FileOutputStream(file)
                // PNG is lossless, so the quality value 80 is ignored.
                source.compress(Bitmap.CompressFormat.PNG, 80, out)
                out.flush()
            } catch (e: Exception) {
                out?.close()
                out = null
                File(outputDir, targetFileName).delete()
            } finally {
                out?.close()
            }
            return source
        }

        override fun key(): String {
            // The key is fixed, so every SaveToFileTransformation counts as the same
            // transformation in Picasso's cache key.
            return "Landing image saved"
        }
    }

    /**
     * Callback given to fetch: a failed fetch reports onFailure, and a successful one loads the
     * bitmap again synchronously from the same request.
     */
    internal class BitmapLoadTask internal constructor(
        private val request: RequestCreator,
        private val listener: ImageLoader.BitmapCallback
    ) : Callback {

        override fun onError(e: Exception) {
            listener.onFailure()
        }

        @SuppressLint("CheckResult")
        override fun onSuccess() {
            // get() is synchronous and Picasso refuses it on the main thread, so the request is
            // emitted on the IO scheduler and the listener is called from that background thread.
            val single = observableOf(request).subscribeOn(ioScheduler)
            single.subscribe(false, null, {
                listener.onFailure()
            }, null, {
                try {
                    // get() runs the request again, normally served from the memory cache filled
                    // by fetch; an IOException is reported as a failure.
                    val bitmap = it.get()
                    listener.onLoaded(bitmap)
                } catch (e: IOException) {
                    listener.onFailure()
                }
            })
        }
    }

}
