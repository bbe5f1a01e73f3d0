/*
 * Finishes a prepared notification once its image load settles. On failure it posts the
 * notification unchanged; on success it adds the bitmap as both large icon and big picture. Each
 * post uses a random id.
 */
package app.notification2

import android.app.NotificationManager
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import app.image.loader.ImageLoader
import kotlin.random.Random

internal class NotificationImageCallback(
    private val builder: NotificationCompat.Builder,
    private val manager: NotificationManager
) : ImageLoader.BitmapCallback {
    override fun onFailure() {
        // No Image
        manager.notify(Random.nextInt(), builder.build())
    }

    override fun onLoaded(loadedImage: Bitmap) {
        // With Image
        builder.setLargeIcon(loadedImage)
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
        bigPictureStyle.bigPicture(loadedImage)
        // Hides the large icon in the expanded view, so the bitmap appears only once, as the big
        // picture.
        bigPictureStyle.bigLargeIcon(null as Bitmap?)
        builder.setStyle(bigPictureStyle)

        manager.notify(Random.nextInt(), builder.build())
    }
}
