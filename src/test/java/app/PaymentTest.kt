/*
 * Exercises buying from a package page with the wallet, and topping up the wallet through the
 * payment gateway the test server provides. The purchase tests log in, open a package link, tap
 * purchase and pay, then read the texts of every dialog showing. The top-up tests reach the top-up
 * screen from the account tab and take the gateway URL the app sent out from AppHost.external.
 * They fetch that URL without following redirects to get the app link back, then launch the app
 * with that link. A payment counts as paid only after the test calls settlePayment, which moves
 * the status from pending to success.
 */
package app

import android.app.Activity
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import my.com.fendavel.melneza.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * The wallet purchase (J9) from a detail page, the wallet top-up (J11) from the account tab, through the payment gateway's stand-in, and the payment
 * status (J10) that the gateway's return opens.
 */
class PaymentTest : AppTest() {

    /**
     * Formats with a dot and two decimals whatever the default locale; 12.5 gives the RM text
     * followed by 12.50.
     */
    private fun money(amount: Double) = text("RM") + String.format(Locale.ROOT, "%.2f", amount)

    /**
     * Reads a field of the served top-up section from its JSON primitive's text and parses it to a
     * Double.
     */
    private fun topUpConfig(key: String) = server.config()["featureTopUp"]!!.jsonObject[key]!!.jsonPrimitive.content.toDouble()

    /** The top-up screen, from the account tab's toolbar menu (the home tab has a wallet toolbar under the same id). */
    private fun topUp(card: String): Activity {
        val activity = AppHost.click(AppHost.logIn(card), R.id.actionHomeContainerAlraZo)
        // The last toolbar with this id in the view tree is the one used, which must be the
        // account tab's rather than the home tab's.
        AppHost.views(activity.window.decorView).filterIsInstance<Toolbar>().last { it.id == R.id.toolbarWalletBalance }
            .menu.performIdentifierAction(R.id.action_topup, 0)
        return AppHost.settle(activity)
    }

    /** The texts of every showing dialog: another screen's dialog may show over the one looked for. */
    private fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { AppHost.views(it.window!!.decorView) }.filterIsInstance<TextView>().map { it.text.toString() }

    /** Opens the gateway page the app sent to the browser, as the browser does; returns the app link it sends back to. */
    private fun gatewayReturn(): String = (URL(AppHost.external.last().dataString).openConnection() as HttpURLConnection).run {
        // With redirects off, the gateway's redirect response is read as it comes, and its
        // Location header holds the app link.
        instanceFollowRedirects = false
        getHeaderField("Location")
    }

    /** Logs [card] in and buys [pack] with the purchase sheet's first offer and payment method (the wallet). */
    private fun buy(card: String, pack: String): Activity {
        AppHost.logIn(card)
        return AppHost.tap(AppHost.tap(AppHost.launch("njoi://package/$pack"), R.id.tvDetailPurchase), R.id.btnPurchaseDialogPay, 6)
    }

    @Test
    fun `J9 a wallet purchase of a served package succeeds, the balance drops and the account holds it`() {
        val account = server.accounts.getValue("100000000001")
        // The test compares the sum of the main and bonus balances, so it does not matter which
        // one the purchase draws from.
        val balance = account.wallet.mainBalance + account.wallet.bonusBalance
        buy("100000000001", "pek-kanak")
        // The transaction id is the last match of P followed by digits in the joined dialog texts,
        // so it comes from the shown message itself.
        val id = Regex("P\\d+").findAll(dialogTexts().joinToString()).last().value
        assertTrue(dialogTexts().contains(text("PURCHASE_SUCCESS_MESSAGE").replace("{{contentTitle}}", "Pek Kanak-kanak").replace("{{transactionId}}", id)))
        assertTrue(account.packages.any { it.id == "pek-kanak" })
        // The pek-kanak purchase is expected to lower the combined balance by exactly 5.0.
        assertTrue(account.wallet.mainBalance + account.wallet.bonusBalance == balance - 5.0)
    }

    @Test
    fun `too little balance gets the insufficient-balance dialog, whose top-up opens the top-up screen and direct payment the gateway`() {
        var activity = buy("100000000001", "pek-premium")
        assertTrue(dialogTexts().containsAll(listOf(
            text("PURCHASE_INSUFFICIENT_BALANCE_TITLE"), text("PURCHASE_INSUFFICIENT_BALANCE_POSITIVE_CTA"),
            text("PURCHASE_INSUFFICIENT_BALANCE_NEUTRAL_CTA"), text("PURCHASE_INSUFFICIENT_BALANCE_NEGATIVE_CTA"),
        )))
        // button1 is the dialog's positive button, the top-up choice.
        activity = AppHost.tap(activity, android.R.id.button1)
        assertTrue(AppHost.visibleTexts(activity).contains(text("TOP_UP_VALUE_TITLE")))

        // A second trip to the same package. button3, the neutral button, is direct payment, which
        // sends the app out to the gateway.
        AppHost.tap(AppHost.tap(AppHost.tap(AppHost.launch("njoi://package/pek-premium"), R.id.tvDetailPurchase), R.id.btnPurchaseDialogPay, 6), android.R.id.button3)
        // single() also shows that the top-up path taken earlier sent nothing out.
        assertTrue(AppHost.external.single().dataString!!.startsWith(System.getProperty("app.server") + "pay/"))
    }

    @Test
    fun `a package the config forbids buying twice, held since the page opened, gets the duplicate dialog`() {
        val featureDetail = server.config().getValue("featureDetail").toString()
        AppHost.logIn("100000000001")
        val page = AppHost.tap(AppHost.launch("njoi://package/pek-sukan"), R.id.tvDetailPurchase)
        // The config changes after the page is open, so the check has to read it at pay time. The
        // new entry is placed first in the served list.
        server.setConfigSection("featureDetail", featureDetail.replace("\"disallowedDuplicatePurchases\":[", "\"disallowedDuplicatePurchases\":[{\"type\":\"package\",\"id\":\"pek-sukan\"},"))
        try {
            AppHost.tap(page, R.id.btnPurchaseDialogPay, 6)
            assertTrue(dialogTexts().containsAll(listOf(text("PURCHASE_DUPLICATE_TITLE"), text("PURCHASE_DUPLICATE_MESSAGE"))))
        } finally {
            server.setConfigSection("featureDetail", featureDetail)
        }
    }

    @Test
    fun `J11 a top-up of a listed amount opens the payment gateway, and the app's return from it shows the new balance`() {
        val wallet = server.accounts.getValue("100000000001").wallet
        val balance = wallet.mainBalance + wallet.bonusBalance
        AppHost.click(topUp("100000000001"), R.id.btnTopUp)
        assertTrue(AppHost.external.single().dataString!!.startsWith(System.getProperty("app.server") + "pay/"))
        val link = gatewayReturn()
        // Only the billing service (here the test) marks a gateway payment paid.
        server.settlePayment(Uri.parse(link).getQueryParameter("id")!!, paid = true)
        // The expected balance adds the first amount listed in the served top-up section.
        val amount = server.config()["featureTopUp"]!!.jsonObject["values"]!!.jsonArray[0].jsonObject["amount"]!!.jsonPrimitive.double
        assertTrue(AppHost.visibleTexts(AppHost.launch(link)).contains(money(balance + amount)))
    }

    @Test
    fun `a top-up on a device that writes decimals with a comma opens the payment gateway too`() {
        val activity = topUp("100000000001")
        val locale = Locale.getDefault()
        // The German locale writes decimals with a comma. The finally block restores the previous
        // default so later tests keep their locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            AppHost.click(activity, R.id.btnTopUp)
        } finally {
            Locale.setDefault(locale)
        }
        assertTrue(AppHost.external.single().dataString!!.startsWith(System.getProperty("app.server") + "pay/"))
    }

    @Test
    fun `J11 another amount below the minimum or above the maximum is refused with the served texts`() {
        var activity = AppHost.click(topUp("100000000001"), R.id.clOtherValue)
        // 2 lies below the served minimum and 600 above the maximum. Each message key decides
        // which limit the dialog is expected to quote.
        for ((amount, message) in listOf("2" to "TOP_UP_MIN_AMOUNT_MESSAGE", "600" to "TOP_UP_MAX_AMOUNT_MESSAGE")) {
            activity.findViewById<EditText>(R.id.etOtherValue)!!.setText(amount)
            activity = AppHost.click(activity, R.id.btnTopUp)
            val limit = topUpConfig(if (message.contains("MIN")) "minAmount" else "maxAmount")
            // The dialog text is the served message, a space, and the limit formatted as money.
            assertTrue(dialogTexts().contains("${text(message)} ${money(limit)}"))
            // Dismissing the dialog keeps its texts out of the next round's dialogTexts.
            AppHost.dialog()!!.dismiss()
        }
        // Neither out-of-range amount reached the gateway.
        assertTrue(AppHost.external.isEmpty())
    }

    @Test
    fun `J10 the gateway's return shows the served status, pending until the payment is marked paid, then success`() {
        AppHost.click(topUp("100000000001"), R.id.btnTopUp)
        val link = gatewayReturn()
        val id = Uri.parse(link).getQueryParameter("id")!!
        // Before settlePayment the payment is still unpaid, so the status shown is pending.
        AppHost.launch(link)
        assertTrue(dialogTexts().contains(text("TOP_UP_PENDING_MESSAGE").replace("{{transactionId}}", id)))

        server.settlePayment(id, paid = true)
        // Launching the same link again after the payment is marked paid shows success.
        AppHost.launch(link)
        assertTrue(dialogTexts().contains(text("TOP_UP_SUCCESS_MESSAGE").replace("{{transactionId}}", id)))
    }
}
