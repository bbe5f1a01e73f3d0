package app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import my.com.fendavel.melneza.R
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.CleverTapInbox
import stubs.server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The host's part of running the app under Robolectric, shared by the start command and tests: the
 * stand-in backend, launching as the launcher does, letting the app settle, reading and saving the screen.
 */
object AppHost {

    const val LAUNCH_ACTIVITY = "my.com.fendavel.melneza.presentation.screen.launch.LaunchActivity"

    /**
     * Starts the stand-in backend and sets the "app.server" setting to its base URL, which the app reads
     * for its base URLs. Call it before the application is created (a @BeforeClass).
     */
    fun startServer(): StandInServer {
        val server = StandInServer()
        System.setProperty("app.server", server.start())
        return server
    }

    /**
     * MainApplication starts Koin (and the image loader's Picasso) when Robolectric creates it for a test
     * (before the test method runs), and their state outlives the test: reset it after each test (an @After).
     */
    fun reset() {
        stopKoin()
        external.clear()
        running.clear()
        // Picasso's singleton is process state too, set again by each application start.
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // CleverTap's instances too (each holds the context and inbox database of the application that made it).
        com.clevertap.android.sdk.CleverTapAPI.setInstances(null)
    }

    /**
     * Launches LaunchActivity, or for a [link] the activity whose intent filter in the manifest takes it
     * (DeeplinkActivity; LaunchActivity if none does), as Android passes one; follows every activity
     * started on the way and lets the main looper, timers and io threads run for [seconds]; returns the
     * activity in front.
     */
    fun launch(link: String? = null, seconds: Int = 6): Activity {
        val context = RuntimeEnvironment.getApplication()
        val intent = if (link.isNullOrBlank()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }
        val target = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: LAUNCH_ACTIVITY
        return settle(start(intent.setClassName(context, target)), seconds)
    }

    /**
     * Lets the main looper, timers and io threads run for [seconds], following the activities started
     * meanwhile; returns the activity in front.
     */
    fun settle(activity: Activity, seconds: Int = 3): Activity {
        var front = activity
        repeat(seconds * 10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            front = follow(front)
        }
        return front
    }

    /**
     * A first start through the onboarding pages and the smart-card login with [card], as a user does;
     * returns the activity in front (the home container for a card the stand-in accepts). A [link] starts it.
     */
    fun logIn(card: String, link: String? = null): Activity {
        var activity = launch(link)
        for (id in listOf(R.id.btnOnboardingNext, R.id.btnOnboardingNext, R.id.btnOnboardingStart)) {
            activity = click(activity, id)
        }
        activity.findViewById<EditText>(R.id.etSmartCard)!!.setText(card)
        val home = click(settle(activity), R.id.btnSmartCardLogin)
        // CleverTap's server (its stand-in) answers the SDK of the user now logged in with the user's inbox messages.
        CleverTapInbox().deliver(home, card)
        return settle(home, 1)
    }

    /** Clicks the view [id] of [activity] and lets the app settle; returns the activity in front. */
    fun click(activity: Activity, id: Int, seconds: Int = 3): Activity {
        activity.findViewById<View>(id)!!.performClick()
        return settle(activity, seconds)
    }

    /** Clicks the shown view [id], in the dialog on top or on the screen, and lets the app settle; returns the activity in front. */
    fun tap(activity: Activity, id: Int, seconds: Int = 3): Activity {
        (ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + activity.window.decorView)
            .flatMap { views(it) }.first { it.id == id && it.isShown }.performClick()
        return settle(activity, seconds)
    }

    /** [view] and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The text of [key] in the served config's dictionary. */
    fun text(server: StandInServer, key: String): String =
        Regex("\"$key\":\"([^\"]*)\"").find(server.config()["localizationMy"].toString())!!.groupValues[1]

    /** Intents for other apps (a browser, the store) that the app started, oldest first. */
    val external = mutableListOf<Intent>()

    /** Starts the app's activities [activity] started, one after another; returns the last one. */
    fun follow(activity: Activity): Activity {
        var front = activity
        while (true) {
            val next = shadowOf(front).nextStartedActivity ?: return front
            if (next.component == null) external.add(next) else front = start(next)
        }
    }

    /** The app's activities started and not yet destroyed or finishing, oldest first. */
    private val running = mutableListOf<ActivityController<Activity>>()

    /**
     * Starts the activity [intent] names; a singleTask activity that runs gets it instead as Android delivers it
     * there: paused, onNewIntent, resumed (its fragments too).
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val name = intent.component!!.className
        running.removeAll { it.get().isFinishing || it.get().isDestroyed }
        val singleTask = RuntimeEnvironment.getApplication().packageManager
            .getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        val controller = running.lastOrNull { singleTask && it.get().javaClass.name == name }
            ?.apply { pause().newIntent(intent).resume() }
            ?: Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().also { running.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /**
     * Sends the app to the background as the home button does (paused, stopped), runs [away], brings [activity]
     * back (restarted, resumed) and lets it settle; returns it.
     */
    fun background(activity: Activity, away: () -> Unit): Activity {
        val controller = running.last { it.get() === activity }
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        away()
        controller.restart().resume()
        return settle(activity)
    }

    /** Ends every activity of the app, as when Android kills its process; the next launch starts it anew. */
    fun kill() {
        running.filter { !it.get().isDestroyed }.forEach { it.close() }
        running.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialog on top, if one is showing. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * The texts of every shown TextView (buttons included) on the screen, then in a showing dialog; views
     * laid out off the screen (pages of a pager besides the current one, rows scrolled away) don't count.
     */
    fun visibleTexts(activity: Activity): List<String> =
        listOfNotNull(activity.window.decorView, dialog()?.window?.decorView).flatMap { texts(it) }

    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect()) -> emptyList()
        view is TextView -> listOfNotNull(
            view.text?.toString()?.takeIf { it.isNotBlank() }
                ?: view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "($it)" }
        )
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Saves a PNG of the screen, with a showing dialog drawn centred on it. State changes show as ended: here a
     * drawable's transition (a check box's tick) starts at its first drawing, which this is, where a device's
     * render thread has run it within a second.
     */
    fun screenshot(activity: Activity, file: File = File("target/screen.png")): File {
        val decor = activity.window.decorView
        listOfNotNull(decor, dialog()?.window?.decorView).forEach { it.jumpDrawablesToCurrentState() }
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog()?.window?.decorView?.let { dialogView ->
            // The dim a dialog casts on the screen behind it.
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((decor.width - dialogView.width) / 2f, (decor.height - dialogView.height) / 2f)
            dialogView.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
