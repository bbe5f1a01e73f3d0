/*
 * Checks that the landing screen stops the start when the served config turns on maintenance,
 * requires a version above the app's, or asks for the root check on a device whose build tags look
 * rooted. A class-level hook copies the three config sections once, before any test runs. Each
 * test edits one section by replacing text in its JSON, and the after hook writes all three copies
 * back, so later tests see the served values again.
 */
package app

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.shadows.ShadowBuild

/**
 * J2: what the landing decides from the served config before anyone enters: maintenance, a forced update
 * and a rooted device stop the start with their dialog.
 */
class LaunchGateTest : AppTest() {

    companion object {
        private lateinit var served: Map<String, String>

        @BeforeClass
        @JvmStatic
        fun keepServedConfig() {
            // This runs once per class, before any test edits a section, so these copies are the
            // served originals. Each copy is the section's JSON text, which the tests edit by
            // plain string replacement.
            served = listOf("maintenance", "forceUpdate", "security").associateWith { server.config()[it].toString() }
        }
    }

    /** Each test's config changes are undone before the host's state is reset. */
    @After
    fun restoreConfig() {
        served.forEach { (name, json) -> server.setConfigSection(name, json) }
    }

    private fun assertStoppedWith(titleKey: String): Activity {
        val activity = AppHost.launch()
        val texts = AppHost.visibleTexts(activity)
        assertTrue(texts.contains(text(titleKey)))
        // The first onboarding title being absent shows that the start went no further than the
        // landing.
        assertFalse(texts.contains(text("ONBOARDING_CONTENT_1_TITLE")))
        return activity
    }

    @Test
    fun `maintenance keeps the app on the landing with its dialog`() {
        // The replacement only changes something if the served JSON holds exactly "android":false
        // with no spaces; otherwise the section is written back as it was.
        server.setConfigSection("maintenance", served.getValue("maintenance").replace("\"android\":false", "\"android\":true"))
        assertStoppedWith("DIALOG_MAINTENANCE_TITLE")
    }

    @Test
    fun `an app older than the forced version asks for the update, whose button opens the store`() {
        // Raising the required version from 1.0.0 to 9.0.0 leaves the running app below it.
        server.setConfigSection("forceUpdate", served.getValue("forceUpdate").replace("\"version\":\"1.0.0\"", "\"version\":\"9.0.0\""))
        val activity = assertStoppedWith("DIALOG_UPDATE_REQUIRED_TITLE")
        (AppHost.dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(activity)
        assertEquals("https://play.google.com/store/apps/details?id=my.com.fendavel.melneza", AppHost.external.last().dataString)
    }

    @Test
    fun `a rooted device is stopped while the config asks for the check`() {
        // A test-keys build tag is what the root check is expected to catch here.
        ShadowBuild.setTags("test-keys")
        assertStoppedWith("ROOTED_DEVICE_DETECTED_TITLE")
    }
}
