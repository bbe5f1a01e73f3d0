/*
 * Tests the web view screen and the share receiver by sending them intents through Robolectric.
 * Each web view test builds an explicit intent carrying its extras, drives the activity through
 * its lifecycle and checks the visible texts and the URL the WebView was last told to load. The
 * share test uses a Proxy to record the tracker calls made after a broadcast to the receiver,
 * which is named only by its class name.
 */
package app

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.analytics.AnalyticsApi
import app.analytics2.DefaultAnalyticsService
import app.analytics2.NjoiAnalyticsTracker
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.screen.webview.WebViewRootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * What runs from the intents Android sends: the web view screen started with its extras (J22) and the
 * share sheet's result broadcast (J23).
 */
class WebViewShareTest : AppTest() {

    /**
     * Applies the extras lambda to an explicit intent for WebViewRootActivity and runs
     * Robolectric's create/start/resume through setup(). It passes the activity to AppHost.settle
     * and casts the result back, since settle's declared type is wider.
     */
    private fun webView(extras: Intent.() -> Unit): WebViewRootActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewRootActivity::class.java).apply(extras)
        return AppHost.settle(Robolectric.buildActivity(WebViewRootActivity::class.java, intent).setup().get(), 1) as WebViewRootActivity
    }

    @Test
    fun `J22 the web view started with a URL and a title shows them`() {
        // The extras keys must match the ones the activity reads. The title is looked for among
        // the visible texts, and the URL through the WebView shadow, which records the last
        // loadUrl call.
        val activity = webView { putExtra("WEB_VIEW_URL", "https://www.apps.example/faq").putExtra("WEB_VIEW_TITLE", "Soalan") }
        assertTrue(AppHost.visibleTexts(activity).contains("Soalan"))
        assertEquals("https://www.apps.example/faq", shadowOf(activity.findViewById<WebView>(R.id.wvWebView)!!).lastLoadedUrl)
    }

    @Test
    fun `J22 back from the web view finishes it`() {
        val activity = webView { putExtra("WEB_VIEW_URL", "https://www.apps.example/faq") }
        // The test settles again after back, because finishing is only checked once queued work
        // has run.
        activity.onBackPressed()
        AppHost.settle(activity, 1)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a web view intent without a URL opens nothing`() {
        // An empty text list shows that the title is not displayed either, and a null
        // lastLoadedUrl shows that loadUrl was never called.
        val activity = webView { putExtra("WEB_VIEW_TITLE", "Soalan") }
        assertTrue(AppHost.visibleTexts(activity).isEmpty())
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.wvWebView)!!).lastLoadedUrl)
    }

    @Test
    fun `J23 a share broadcast reaches the trackers`() {
        val events = mutableListOf<Any>()
        // A dynamic AnalyticsApi where every call returns null. Only trackEvent calls are
        // recorded, with all of their arguments appended in order, so one event adds its name and
        // then its properties.
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsApi::class.java)) { _, method, args ->
            if (method.name == "trackEvent") events.addAll(args)
            null
        } as AnalyticsApi
        // The second tracker argument is resolved from Koin by type.
        GlobalContext.get().get<DefaultAnalyticsService>().addListener(NjoiAnalyticsTracker(provider, GlobalContext.get().get()))
        val app = RuntimeEnvironment.getApplication()
        // The expected package_name comes from the package of EXTRA_CHOSEN_COMPONENT, the
        // component the chooser reports as picked.
        app.sendBroadcast(
            Intent().setClassName(app, "my.com.fendavel.melneza.broadcast.ShareBroadcastReceiver")
                .putExtra("EXTRA_SHARED_TITLE", "Filem").putExtra("EXTRA_SHARED_TYPE", "movie")
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.Main"))
        )
        // Robolectric runs broadcast delivery on the main looper, so it must be idled before
        // events is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("shared", mapOf("title" to "Filem", "type" to "movie", "package_name" to "com.whatsapp")), events)
    }
}
