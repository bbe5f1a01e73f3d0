/*
 * Walks the app's start from a cold launch. It checks the landing's first onboarding text, paging
 * through onboarding to the smart-card login, a good and a blocked card, and a saved login
 * skipping onboarding after a kill. Tests chain screens through a click helper that returns the
 * settled activity.
 */
package app

import android.app.Activity
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.screen.root.RootActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The start as the start command runs it: landing (J1), onboarding (J3) and smart-card login (J4), on to the
 * home container.
 */
class StartTest : AppTest() {

    private fun Activity.click(id: Int): Activity = AppHost.click(this, id)

    @Test
    fun `J1 a first start shows the texts of the served config`() {
        val activity = AppHost.launch()
        assertTrue(activity is RootActivity)
        assertTrue(AppHost.visibleTexts(activity).contains(text("ONBOARDING_CONTENT_1_TITLE")))
    }

    /**
     * This is a getter, so the texts are looked up each time it is read rather than when the
     * instance is built.
     */
    private val homeTabs get() = listOf(
        text("HOME_CONTAINER_BOTTOM_BAR_EXPLORE"), text("HOME_CONTAINER_BOTTOM_BAR_ALRAZO"),
        text("HOME_CONTAINER_BOTTOM_BAR_NOTIFICATION"), text("HOME_CONTAINER_BOTTOM_BAR_SETTINGS")
    )

    @Test
    fun `J3 the onboarding pages and their buttons lead to the login`() {
        var activity = AppHost.launch().click(R.id.btnOnboardingNext)
        assertTrue(AppHost.visibleTexts(activity).contains(text("ONBOARDING_CONTENT_2_TITLE")))
        activity = activity.click(R.id.btnOnboardingNext)
        assertTrue(AppHost.visibleTexts(activity).contains(text("ONBOARDING_START")))
        val texts = AppHost.visibleTexts(activity.click(R.id.btnOnboardingStart))
        assertTrue(texts.contains(text("SMARTCARD")))
        // The third page's title is gone once the login shows.
        assertFalse(texts.contains(text("ONBOARDING_CONTENT_3_TITLE")))
    }

    @Test
    fun `J4 a good smart-card number logs in to the home container`() {
        val texts = AppHost.visibleTexts(AppHost.logIn("100000000001"))
        assertTrue(texts.containsAll(homeTabs))
    }

    @Test
    fun `J4 a rejected smart-card number shows the server's reason and stays on the login`() {
        // The server rejects this card number, giving the blocked-user reason.
        val texts = AppHost.visibleTexts(AppHost.logIn("200000000001"))
        assertTrue(texts.contains(text("BLOCKED_USER")))
        assertFalse(texts.containsAll(homeTabs))
    }

    @Test
    fun `J2 a saved user goes straight to the home container on the next start`() {
        AppHost.logIn("100000000001")
        // Killing the app between the login and the launch makes the second start a fresh one that
        // reads the saved user.
        AppHost.kill()
        val texts = AppHost.visibleTexts(AppHost.launch())
        assertTrue(texts.containsAll(homeTabs))
        assertFalse(texts.contains(text("ONBOARDING_CONTENT_1_TITLE")))
    }
}
