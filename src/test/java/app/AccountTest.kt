/*
 * Drives the app through AppHost as a logged-in user. It checks what the account tab, the entitled
 * promotion listing and the transaction history show against the test server's accounts, catalogue
 * and transactions. Each test logs in with a card number, taps through to a screen and compares
 * the visible texts with the texts looked up by key. The countdown tests read the hours, minutes
 * and seconds fields before and after settling the activity. Some tests change an account's data
 * on the server before opening the tab.
 */
package app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.widget.TextView
import app.domain.formatDate
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.view.customcircleindicator.CircleSegmentBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StandInServer
import java.util.Locale

/**
 * The account tab (J12) and the transaction history (J13) of a logged-in user, from the stand-in's accounts.
 */
class AccountTest : AppTest() {

    /**
     * Logs in with the card, then taps the home screen's account tab action.
     */
    private fun accountTab(card: String): Activity = AppHost.click(AppHost.logIn(card), R.id.actionHomeContainerAlraZo)

    /** Whether a shown text is the validity text [key] with some number. */
    private fun List<String>.hasValidity(key: String) = text(key).split("{{validity}}").let { (before, after) ->
        any { it.startsWith(before) && it.endsWith(after) && it.removeSurrounding(before, after).toIntOrNull() != null }
    }

    @Test
    fun `J12 the account tab shows the served balance and the days a package has left`() {
        val wallet = server.accounts.getValue("100000000001").wallet
        val activity = accountTab("100000000001")
        val texts = AppHost.visibleTexts(activity)
        // The expected balance is the RM text followed by the sum of main and bonus with two
        // decimals. For example, 10.5 and 2.0 give "12.50". Locale.ROOT keeps the decimal point
        // whatever the device locale is.
        assertTrue(texts.contains(text("RM") + String.format(Locale.ROOT, "%.2f", wallet.mainBalance + wallet.bonusBalance)))
        assertTrue(texts.hasValidity("ALRAZO_PACKAGE_VALIDITY_DAYS"))
        // The HD package's days left fill its bar from the bottom up: every segment lies on the bar's right half.
        val bar = AppHost.views(activity.window.decorView).filterIsInstance<CircleSegmentBar>().single { it.isShown }
        // The bar is drawn into an offscreen bitmap of its own size before its segment path and
        // arc bounds are read.
        bar.draw(Canvas(Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888)))
        // computeBounds with exact set to true gives the tight box around every segment. The
        // isEmpty check keeps an empty path from passing the half test.
        val segments = RectF().also { bar.segmentPath.computeBounds(it, true) }
        assertTrue(!segments.isEmpty && segments.left >= bar.arcBounds.centerX())
    }

    /** The seconds a promotion's countdown [timer] (its row, or a screen with one) shows. */
    private fun seconds(timer: View) = listOf(R.id.tvEntitledPromotionHours, R.id.tvEntitledPromotionMinutes, R.id.tvEntitledPromotionSeconds)
        .map { timer.findViewById<TextView>(it)!!.text.toString().toLong() }.let { (hours, minutes, seconds) -> (hours * 60 + minutes) * 60 + seconds }

    @Test
    fun `J12 a start with the saved user lists the account's packages on the account tab`() {
        // The process ends after the login; the launcher starts the app again.
        AppHost.logIn("100000000001")
        // Ending the process and launching again checks that the saved user is restored without a
        // new login.
        AppHost.kill()
        val texts = AppHost.visibleTexts(AppHost.click(AppHost.launch(), R.id.actionHomeContainerAlraZo))
        assertTrue(texts.hasValidity("ALRAZO_PACKAGE_VALIDITY_DAYS"))
    }

    @Test
    fun `J12 the entitled promotion's countdown goes down from one reading to the next`() {
        val activity = accountTab("100000000001")
        // seconds reads the three fields as one total, so a reading of 01:02:03 gives 3723.
        val first = seconds(activity.window.decorView)
        // The activity runs on before the second reading, which must then show fewer seconds.
        AppHost.settle(activity, 2)
        assertTrue(seconds(activity.window.decorView) < first)
    }

    @Test
    fun `J7 the entitled promotion's listing keeps its countdown row, counting down`() {
        val activity = AppHost.click(accountTab("100000000001"), R.id.btnAlraZoEntitledPromotionSeeMore)
        // A lambda looks the shown row up again for each reading. single fails unless exactly one
        // shown view has that id.
        val row = { AppHost.views(activity.window.decorView).single { it.id == R.id.clListingTimerRootLayout && it.isShown } }
        val first = seconds(row())
        AppHost.settle(activity, 2)
        assertTrue(seconds(row()) < first)
    }

    @Test
    fun `J12 the entitled promotion counts down the hours to its deadline and its button lists its packages`() {
        // The double bang fails the test if the account has no entitled promotion.
        val promotion = server.accounts.getValue("100000000001").entitledPromotion!!
        var activity = accountTab("100000000001")
        // Served as ending validHours after the server's start: a few seconds later, one hour less and some minutes.
        assertEquals("${promotion.validHours - 1}", activity.findViewById<TextView>(R.id.tvEntitledPromotionHours)!!.text)
        activity = AppHost.click(activity, R.id.btnAlraZoEntitledPromotionSeeMore)
        // Only catalogue packages whose id is among the promotion's packages are expected. Their
        // titles must all be shown on the listing.
        val titles = server.catalogue.getValue("packages").jsonArray.map { it.jsonObject }
            .filter { it["id"]!!.jsonPrimitive.content in promotion.packages }.map { it["title"]!!.jsonPrimitive.content }
        assertTrue(AppHost.visibleTexts(activity).containsAll(titles))
    }

    @Test
    fun `J12 validity is told in the unit the server counts it in, and a package with none left as expired`() {
        // Replaces the account's packages with three packs of 180, 30 and 0 valid minutes. The
        // assertions expect an hours text, a minutes text and the expired text.
        server.accounts.getValue("100000000002").packages = listOf(180, 30, 0).map {
            StandInServer.Pack("p$it", imageUrl = "https://app-api.example/images/p.png", validMinutes = it, maxDays = 1)
        }
        val texts = AppHost.visibleTexts(accountTab("100000000002"))
        assertTrue(texts.hasValidity("ALRAZO_PACKAGE_VALIDITY_HOURS"))
        assertTrue(texts.hasValidity("ALRAZO_PACKAGE_VALIDITY_MINUTES"))
        assertTrue(texts.contains(text("ALRAZO_PACKAGE_VALIDITY_EXPIRED")))
    }

    @Test
    fun `J13 the account tab's history link lists the account's transactions by date`() {
        val texts = AppHost.visibleTexts(AppHost.click(accountTab("100000000001"), R.id.tvAlraZoTransactionHistory))
        assertTrue(texts.contains(text("TRANSACTION_HISTORY_REFRESH_INFO")))
        // Each served transaction must appear with its formatted date and its invoice id line.
        server.transactions.getValue("100000000001").forEach {
            assertTrue(texts.contains(formatDate(it.date)))
            assertTrue(texts.contains("${text("TRANSACTION_HISTORY_INVOICE_ID")}: ${it.invoiceId}"))
        }
    }

    @Test
    fun `J13 the history's link opens it, with the empty text for an account without transactions`() {
        // An account with no transactions is logged in, then the history opens straight from the
        // app's transactions deep link.
        AppHost.logIn("100000000002")
        val texts = AppHost.visibleTexts(AppHost.launch("njoi://transactions"))
        assertTrue(texts.contains(text("TRANSACTION_HISTORY_EMPTY")))
    }
}
