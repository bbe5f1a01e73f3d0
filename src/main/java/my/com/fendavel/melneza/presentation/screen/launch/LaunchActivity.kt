/*
 * Shows a fullscreen launch screen and hands its launch intent to DynamicLinkHandler with launch
 * callbacks bound to this activity. openRootScreen opens RootActivity with a new intent and closes
 * the launch screen.
 */
package my.com.fendavel.melneza.presentation.screen.launch

import android.content.Intent
import android.os.Bundle
import app.di.dsl.KoinHelper
import app.coordinator.BaseActivity
import app.launch.LaunchErrorCallback
import app.launch.LaunchUriCallback
import app.tv.core.ui.shared.screen.launch.LaunchUris
import app.dynamiclink.DynamicLinkHandler
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

class LaunchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()

        val intent = intent
        KoinHelper
                .getKoin(this)
                .get<DynamicLinkHandler>()
                .processLink(intent, LaunchUriCallback(this), LaunchErrorCallback(this))
    }

    companion object {
        fun openRootScreen(activity: LaunchActivity) {
            // A fresh intent carries none of the launch intent's extras; only its data may be
            // copied below.
            val intent = Intent(activity.baseContext, RootActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Only pass the link on when it is not the ignored placeholder
            if (activity.intent.data != null && activity.intent.data != LaunchUris.IGNORED) {
                intent.data = activity.intent.data
            }
            activity.startActivity(intent)
            // Zero animation resources turn off the transition.
            activity.overridePendingTransition(0, 0)
            // Finishing removes the launch screen from the back stack.
            activity.finish()
        }
    }
}
