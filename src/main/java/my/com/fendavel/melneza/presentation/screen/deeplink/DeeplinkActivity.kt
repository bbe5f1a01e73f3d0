/*
 * Receives a link intent, lets the injected DynamicLinkHandler process it, then reroutes that same
 * intent to RootActivity and closes itself. Both a fresh start and a re-delivered intent take the
 * same path through handleIntent.
 */
package my.com.fendavel.melneza.presentation.screen.deeplink

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.di.dsl.KoinHelper
import app.dynamiclink.DynamicLinkHandler
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

class DeeplinkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ${intent.dataString}")
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent: ${intent?.dataString ?: ""}")
        // A null intent is skipped, so nothing is forwarded and this activity stays open.
        intent?.let {
            handleIntent(it)
        }
    }

    fun handleIntent(intent: Intent) {
        // The intent goes on to the root screen whether the link resolves or fails
        KoinHelper
                .getKoin(this)
                .get<DynamicLinkHandler>()
                .processLink(intent, {
                    forwardToRoot(this, intent)
                }, {
                    forwardToRoot(this, intent)
                })
    }

    companion object {
        private const val TAG = "DeeplinkActivity"
        fun forwardToRoot(activity: DeeplinkActivity, intent: Intent) {
            // Retargets the received intent itself, so its data and extras reach RootActivity
            // unchanged.
            intent.setClass(activity, RootActivity::class.java)
            // Assignment replaces any flags the intent carried; CLEAR_TOP drops activities above
            // an existing RootActivity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            Log.d(TAG, "handleIntent: ${intent.dataString}")
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
