/*
 * Checks the settings tab of a logged-in user: logout with its confirmation, the rows that hand
 * links to other apps, the about-us page, and a hidden debug panel. Every test starts from
 * settings(), which logs in through the start and taps the settings item of the bottom bar.
 */
package app

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.aboutus.AboutUsFragment
import my.com.fendavel.melneza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The settings tab (J17) and the about-us page it opens (J18), after a login through the start.
 */
class SettingsTest : AppTest() {

    private fun settings(): Activity = AppHost.click(AppHost.logIn("100000000001"), R.id.actionHomeContainerSettings)

    @Test
    fun `J17 logout asks, then returns to the login, and the next start shows it`() {
        // The smart-card row opens the logout confirmation.
        val activity = AppHost.click(settings(), R.id.rlSettingsSmartCard)
        val dialog = AppHost.dialog() as AlertDialog
        assertTrue(AppHost.visibleTexts(activity).contains(text("SETTINGS_LOGOUT_MESSAGE")))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val afterLogout = AppHost.visibleTexts(AppHost.settle(activity))
        // Killing the app and launching it again checks that the logout was stored, not only
        // shown.
        AppHost.kill()
        for (texts in listOf(afterLogout, AppHost.visibleTexts(AppHost.launch()))) {
            assertTrue(texts.contains(text("ONBOARDING_CONTENT_1_TITLE")))
            assertFalse(texts.contains(text("HOME_CONTAINER_BOTTOM_BAR_SETTINGS")))
        }
    }

    @Test
    fun `J17 the rows open the config's links in a browser, a mail app and WhatsApp`() {
        var activity = settings()
        for (id in listOf(R.id.rlSettingsTerms, R.id.rlSettingsContactUs, R.id.rlSettingsWhatsapp)) {
            activity = AppHost.click(activity, id)
        }
        // The three rows are clicked in order and each sends one intent out; the destructuring
        // takes the first three intents in that order.
        val (terms, mail, whatsApp) = AppHost.external
        // The terms are on the app-link host, on a path no route of the app takes: the browser opens them.
        assertEquals("https://apps.example/terms", terms.dataString)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail text carries the logged-in card number, 100000000001, written in groups of four
        // digits.
        assertEquals("Nombor kad pintar: 1000 0000 0001", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("whatsapp://send?phone=60300000000", whatsApp.dataString)
    }

    @Test
    fun `J18 about us shows the served title and description, and back closes it`() {
        val activity = AppHost.click(settings(), R.id.rlSettingsAboutUs) as FragmentActivity
        val page = activity.supportFragmentManager.fragments.last() as AboutUsFragment
        assertEquals(text("ABOUT_US_PAGE_TITLE"), page.requireView().findViewById<TextView>(R.id.tvToolbarTitle)!!.text)
        assertEquals(text("ABOUT_US_DESCRIPTION"), page.requireView().findViewById<TextView>(R.id.tvAboutUsDescription)!!.text)
        // Back must remove the about-us fragment from the manager.
        activity.onBackPressed()
        AppHost.settle(activity)
        assertFalse(activity.supportFragmentManager.fragments.any { it is AboutUsFragment })
    }

    @Test
    fun `the debug panel shows only from the seventh tap on the app info`() {
        val activity = settings()
        val info = activity.findViewById<View>(R.id.tvSettingsBottomText)!!
        val panel = activity.findViewById<View>(R.id.llSettingsBackdoorContainer)!!
        // Six taps leave the panel hidden; only the seventh shows it.
        repeat(6) { info.performClick() }
        AppHost.settle(activity, 1)
        assertFalse(panel.isShown)
        info.performClick()
        AppHost.settle(activity, 1)
        assertTrue(panel.isShown)
    }
}
