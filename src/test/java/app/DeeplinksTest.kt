package app

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import my.com.fendavel.melneza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Deeplinks (J21): a VIEW intent reaches DeeplinkActivity through the manifest's filters, which hands it to
 * the root, started fresh or running, and the home container routes it to its screen.
 */
class DeeplinksTest : AppTest() {

    private fun Activity.tab() = findViewById<ViewPager2>(R.id.vpHomeContainerPager)!!.currentItem to
        findViewById<BottomNavigationView>(R.id.bnvHomeContainerBottomBar)!!.selectedItemId

    @Test
    fun `J21 an app link opens its detail page from a cold start, tab links select their tab while the app runs`() {
        AppHost.logIn("100000000001")
        AppHost.kill()
        val root = AppHost.launch("https://apps.example/package/pek-sukan")
        assertTrue(AppHost.visibleTexts(root).containsAll(listOf(text("DETAIL_PAGE_TITLE_PACKAGE"), "Pek Sukan")))
        assertEquals(3 to R.id.actionHomeContainerSettings, AppHost.launch("njoi://settings").tab())
        assertEquals(2 to R.id.actionHomeContainerNotifications, AppHost.launch("melneza://notifications").tab())
    }

    @Test
    fun `a link opened while logged out goes through the onboarding and the login, then opens its screen`() {
        // The login starts from the link: its onboarding pages and login screen show first.
        val texts = AppHost.visibleTexts(AppHost.logIn("100000000001", "njoi://transactions"))
        assertTrue(texts.contains(text("TRANSACTION_HISTORY_REFRESH_INFO")))
    }
}
