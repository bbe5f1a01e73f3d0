/*
 * Turns a PushNotificationInfo emitted by the view model into a posted system notification. Type 2
 * goes to a payment channel and every other type to a general one. On Android O and later, the
 * chosen channel is registered before use. The builder gets the title, message, icon, colour and a
 * tap intent that opens RootActivity with the deeplink as its data. With an image URL, posting is
 * left to NotificationImageCallback after the bitmap loads; otherwise the notification is posted
 * at once.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.image.loader.ImageLoaderImpl as DefaultImageLoader
import app.image.loader.ImageLoader
import app.image.loader.ImageLoaderHolder as ImageLoaderProvider
import app.model.PushNotificationInfo
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.screen.root.RootActivity
import kotlin.random.Random

internal class ShowNotificationFunction(private val presenter: NotificationPresenter) : (PushNotificationInfo) -> Unit {
    override fun invoke(notification: PushNotificationInfo) {
        // Define channel id
        val channel: String = if (notification.type == 2) {
            // Check SDK Version
            val version = Build.VERSION.SDK_INT
            // Register channel id
            if (version >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists only updates its name and
                // description, so repeating this for each notification adds no extra channels.
                val notificationChannel = NotificationChannel(
                    "AlraZo_Payment",
                    "Payment / Purchase",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.description = "AlraZo App - Payment / Purchase"
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                val channelManager =
                    presenter.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                channelManager.createNotificationChannel(notificationChannel)
            }
            // Return channel id
            "AlraZo_Payment"
        } else {
            // Check SDK Version
            val version = Build.VERSION.SDK_INT
            // Register channel id
            if (version >= Build.VERSION_CODES.O) {
                // Same registration as the payment branch, but with the general channel id that
                // every type other than 2 uses.
                val notificationChannel = NotificationChannel(
                    "MELNEZA_Notification",
                    "Notification",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.description = "AlraZo App - Notification"
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                val channelManager =
                    presenter.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                channelManager.createNotificationChannel(notificationChannel)
            }
            // Return channel id
            "MELNEZA_Notification"
        }
        // Generate notification
        val title = notification.title
        val message = notification.message
        val imageUrl = notification.imageUrl
        val deeplinkUrl = notification.deeplinkUrl
        // From Android O the channel id must name a channel registered above; on older versions
        // the builder ignores it.
        val builder = NotificationCompat.Builder(presenter.context, channel)
        builder.setAutoCancel(true)
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.ic_njoi_logo)
        builder.setColor(ContextCompat.getColor(presenter.context, R.color.pea_green))

        val intent = Intent(presenter.context, RootActivity::class.java)
        // The explicit component and package mean the tap can only open RootActivity. Any deeplink
        // handling relies on the data Uri.
        intent.component = ComponentName(presenter.context, RootActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.setPackage("my.com.fendavel.melneza")
        intent.data = Uri.parse(deeplinkUrl)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Pending intents are matched by action, data and component together with the request
        // code. Notifications with the same deeplink therefore share one pending intent. From M
        // onward it is created immutable.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(presenter.context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(presenter.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setContentIntent(pendingIntent)

        val manager = presenter.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (imageUrl.isNotBlank()) {
            // Load the image first, the callback posts the notification
            if (ImageLoaderProvider.instance == null) {
                // The shared image loader is created lazily on first use, then reused by later
                // notifications.
                ImageLoaderProvider.instance = DefaultImageLoader()
            }
            val imageLoader = ImageLoaderProvider.instance as ImageLoader
            imageLoader.loadBitmap(imageUrl, 1440, 0, NotificationImageCallback(builder, manager))
        } else {
            // Without an image, BigTextStyle lets the full message show when the notification is
            // expanded.
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message).setSummaryText(null))
            // A random id means an earlier notification is normally kept rather than replaced.
            manager.notify(Random.nextInt(), builder.build())
        }
    }
}
