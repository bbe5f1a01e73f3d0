package my.com.fendavel.melneza.broadcast

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

import share.ShareHandler

internal class ShareBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context?, intent: Intent?) {
        // If we are using ShareSheet we'll get the chosen component from the intent from the broadcast.
        // Otherwise use null for the activityName.
        val activityName: ComponentName? = if (Build.VERSION.SDK_INT >= 22 && intent != null) {
            // EXTRA_CHOSEN_COMPONENT is only read on API 22 and later. Below that, or with a null
            // intent, onShared receives a null package name.
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        } else {
            null
        }
        // A missing intent or extra gives an empty string, never null.
        fun Intent?.getAdditionalData(key: String) = this?.getStringExtra(key).orEmpty()
        val title = intent.getAdditionalData("EXTRA_SHARED_TITLE")
        val type = intent.getAdditionalData("EXTRA_SHARED_TYPE")

        // Resolve the share handler from the global Koin container.
        val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        (koin.get(ShareHandler::class, null, null) as ShareHandler)
            .onShared(title, type, activityName?.packageName)
    }
}
