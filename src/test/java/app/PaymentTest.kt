package app

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import my.com.fendavel.melneza.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * The wallet top-up (J11) from the account tab, through the payment gateway's stand-in, and the payment
 * status (J10) that the gateway's return opens.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
class PaymentTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @After
    fun tearDown() {
        AppHost.reset()
    }

    private fun text(key: String) = AppHost.text(server, key)

    private fun money(amount: Double) = text("RM") + String.format(Locale.ROOT, "%.2f", amount)

    private fun topUpConfig(key: String) = server.config()["featureTopUp"]!!.jsonObject[key]!!.jsonPrimitive.content.toDouble()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The top-up screen, from the account tab's toolbar menu (the home tab has a wallet toolbar under the same id). */
    private fun topUp(card: String): Activity {
        val activity = AppHost.click(AppHost.logIn(card), R.id.actionHomeContainerAlraZo)
        views(activity.window.decorView).filterIsInstance<Toolbar>().last { it.id == R.id.toolbarWalletBalance }
            .menu.performIdentifierAction(R.id.action_topup, 0)
        return AppHost.settle(activity)
    }

    /** The texts of every showing dialog: another screen's dialog may show over the one looked for. */
    private fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { views(it.window!!.decorView) }.filterIsInstance<TextView>().map { it.text.toString() }

    /** Opens the gateway page the app sent to the browser, as the browser does; returns the app link it sends back to. */
    private fun gatewayReturn(): String = (URL(AppHost.external.last().dataString).openConnection() as HttpURLConnection).run {
        instanceFollowRedirects = false
        getHeaderField("Location")
    }

    @Test
    fun `J11 a top-up of a listed amount opens the payment gateway`() {
        AppHost.click(topUp("100000000001"), R.id.btnTopUp)
        assertTrue(AppHost.external.single().dataString!!.startsWith(System.getProperty("app.server") + "pay/"))
    }

    @Test
    fun `J11 another amount below the minimum or above the maximum is refused with the served texts`() {
        var activity = AppHost.click(topUp("100000000001"), R.id.clOtherValue)
        for ((amount, message) in listOf("2" to "TOP_UP_MIN_AMOUNT_MESSAGE", "600" to "TOP_UP_MAX_AMOUNT_MESSAGE")) {
            activity.findViewById<EditText>(R.id.etOtherValue)!!.setText(amount)
            activity = AppHost.click(activity, R.id.btnTopUp)
            val limit = topUpConfig(if (message.contains("MIN")) "minAmount" else "maxAmount")
            assertTrue(dialogTexts().contains("${text(message)} ${money(limit)}"))
            AppHost.dialog()!!.dismiss()
        }
        assertTrue(AppHost.external.isEmpty())
    }

    @Test
    fun `J10 the gateway's return shows the served status, pending until the payment is marked paid, then success`() {
        val wallet = server.accounts.getValue("100000000001").wallet
        val balance = wallet.mainBalance + wallet.bonusBalance
        AppHost.click(topUp("100000000001"), R.id.btnTopUp)
        val link = gatewayReturn()
        val id = Uri.parse(link).getQueryParameter("id")!!
        AppHost.launch(link)
        assertTrue(dialogTexts().contains(text("TOP_UP_PENDING_MESSAGE").replace("{{transactionId}}", id)))

        // Only the billing service (here the test) marks a gateway payment paid.
        server.settlePayment(id, paid = true)
        val activity = AppHost.launch(link)
        assertTrue(dialogTexts().contains(text("TOP_UP_SUCCESS_MESSAGE").replace("{{transactionId}}", id)))
        val amount = server.config()["featureTopUp"]!!.jsonObject["values"]!!.jsonArray[0].jsonObject["amount"]!!.jsonPrimitive.double
        assertTrue(AppHost.visibleTexts(activity).contains(money(balance + amount)))
    }
}
