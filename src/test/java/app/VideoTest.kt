/*
 * Opens the short-video player through a video link sent to the running app of a logged-in user.
 * It checks the stream URL the player loads, that the stream plays to its end, that the player
 * goes idle in the background and ends again on return, the not-found dialog for an unknown id,
 * and the orientation changes of full screen. The app's own PlayerView wraps the ExoPlayer view,
 * and the tests reach the player through its playerView.
 */
package app

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView as ExoPlayerView
import my.com.fendavel.melneza.R
import my.com.fendavel.player.view.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The short-video player (J19) opened by a video link of a logged-in user, on the stand-in's videos.
 */
class VideoTest : AppTest() {

    /** A video link sent to the running app of a logged-in user. */
    private fun openVideo(id: String): Activity {
        AppHost.logIn("100000000001")
        return AppHost.launch("njoi://video/$id")
    }

    @Test
    fun `J19 a video link sent to the running app opens the player with the served stream and plays it`() {
        val video = server.videos.first()
        // The video's id goes into the link as text, and the player is reached through the app's
        // wrapper view.
        val view = openVideo("${video.id}").findViewById<PlayerView>(R.id.pvVideoPlayer)!!.playerView as ExoPlayerView
        val player = view.player!!
        // The media URI is the test server's base address followed by sfv/media/ and the video's
        // file name.
        assertEquals(System.getProperty("app.server") + "sfv/media/" + video.file, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertNull(player.playerError)
        // The half-second stream plays to its end.
        assertEquals(Player.STATE_ENDED, player.playbackState)
    }

    @Test
    fun `J19 the player stops while the app is in the background and plays the video again when it is back`() {
        val activity = openVideo("${server.videos.first().id}")
        // The lambda reads the player again on each call, so each check sees the player the view
        // holds at that moment.
        val player = { (activity.findViewById<PlayerView>(R.id.pvVideoPlayer)!!.playerView as ExoPlayerView).player!! }
        // This check runs while the activity is in the background.
        AppHost.background(activity) { assertEquals(Player.STATE_IDLE, player().playbackState) }
        assertEquals(Player.STATE_ENDED, player().playbackState)
    }

    @Test
    fun `a video id the server doesn't know shows the not-found dialog, whose button closes the player`() {
        var activity = openVideo("999")
        // Every dialog still showing, the home's own included.
        fun titles() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { (it as? AlertDialog)?.let { dialog -> shadowOf(dialog).title.toString() } }
        assertTrue(titles().contains(text("DIALOG_NOT_FOUND_TITLE")))
        // button1 is the dialog's positive button.
        activity = AppHost.tap(activity, android.R.id.button1)
        assertFalse(titles().contains(text("DIALOG_NOT_FOUND_TITLE")))
        // Once the button is tapped, the player view is gone from the activity.
        assertNull(activity.findViewById<PlayerView>(R.id.pvVideoPlayer))
    }

    @Test
    fun `J19 the full-screen button turns the loaded player to landscape without its close button, back turns it back`() {
        var activity = AppHost.tap(openVideo("${server.videos.first().id}"), R.id.exo_full_screen)
        // Full screen requests sensor landscape and hides the close button.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        assertFalse(activity.findViewById<View>(R.id.ivClosePlayer)!!.isShown)
        activity.onBackPressed()
        activity = AppHost.settle(activity)
        // Back leaves full screen first: the orientation returns to portrait and the player is
        // still shown.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertTrue(activity.findViewById<View>(R.id.ivClosePlayer)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.pvVideoPlayer)!!.isShown)
    }
}
