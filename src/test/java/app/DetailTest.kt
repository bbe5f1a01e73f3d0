package app

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.adapter.HomeAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The detail pages (J8) of the stand-in's catalogue items (the detail records of stubs/data/catalogue.json) and the
 * HD shout-out (J20).
 */
class DetailTest : AppTest() {

    companion object {
        /**
         * The smart-card number most tests log in with; logIn with it ends on the home container.
         */
        private const val CARD = "100000000001"
    }

    /** The detail record of [kind] (package, bundle, channel, movie, promotion) and [id]. */
    private fun detail(kind: String, id: String): JsonObject =
        server.catalogue.getValue("details").jsonObject.getValue(kind).jsonObject.getValue(id).jsonObject

    /**
     * Map.getValue throws NoSuchElementException for an absent key, so a record without the field
     * fails the test at that line.
     */
    private fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content

    /** An offer's price as the page shows it. */
    private fun price(offer: JsonObject) = text("RM") + offer.string("price")

    /**
     * Callers take single() where a page shows one offer, which throws when the record holds none
     * or several.
     */
    private fun offers(record: JsonObject) = record.getValue("offers").jsonArray.map { it.jsonObject }

    /** Clicks the item at [position] of the explore tab's lane of [type]. */
    private fun openLaneItem(activity: Activity, type: String, position: Int = 0): Activity {
        // The explore tab's outer list holds one row per lane. indexOfFirst gives -1 for a type
        // the home lacks, and the scroll and holder lookup below then fail.
        val home = activity.findViewById<RecyclerView>(R.id.rvHome)!!
        val index = (home.adapter as HomeAdapter).items.indexOfFirst { it.type == type }
        (home.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        // Settling lets the RecyclerView lay out the scrolled-to row, so its view holder exists
        // for the lookup below.
        AppHost.settle(activity, 1)
        // The row's inner list holds the lane's own items, scrolled separately from the outer
        // list.
        val lane = home.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<RecyclerView>(R.id.rvHomeItems)!!
        lane.scrollToPosition(position)
        AppHost.settle(activity, 1)
        // The click goes to the first view in the item's tree that has a click listener, since the
        // listener may sit on the item's root or on a child.
        AppHost.views(lane.findViewHolderForAdapterPosition(position)!!.itemView).first { it.hasOnClickListeners() }.performClick()
        return AppHost.settle(activity)
    }

    @Test
    fun `J8 a lane item opens its detail page with the served title and price, and its buy button the purchase`() {
        // Each pass opens an item, checks it and goes back, so activity is reassigned to whatever
        // activity is in front after each step.
        var activity = AppHost.logIn(CARD)
        for ((type, kind, id) in listOf(
            Triple("package", "package", "hd-pack"), Triple("afab", "movie", "filem-001"),
            Triple("channel", "channel", "saluran-drama"), Triple("bundle", "bundle", "bundel-keluarga"),
        )) {
            activity = openLaneItem(activity, type)
            val record = detail(kind, id)
            val texts = AppHost.visibleTexts(activity)
            // The id is the assertion message, so a failure names the item. Each of these records
            // must hold exactly one offer for single() to pass.
            assertTrue(id, texts.containsAll(listOf(record.string("title"), price(offers(record).single()))))
            // Back closes the detail page; the settle returns the activity now in front for the
            // next lane.
            activity.onBackPressed()
            activity = AppHost.settle(activity, 2)
        }
        // tap searches the showing dialogs first and then the screen, and clicks only a shown view
        // with the id.
        activity = AppHost.tap(openLaneItem(activity, "bundle"), R.id.tvDetailPurchase)
        // The purchase sheet offers the page's offer.
        assertTrue(AppHost.views(AppHost.dialog()!!.window!!.decorView).any { it.id == R.id.btnPurchaseDialogPay && it.isShown })
        // visibleTexts includes a showing dialog's texts, so this heading can come from the
        // purchase sheet.
        assertTrue(AppHost.visibleTexts(activity).contains(text("PAYMENT_PAGE_OFFER_OPTIONS")))
    }

    @Test
    fun `J8 a listing item and a detail link open the detail page with its channels, actors and description`() {
        AppHost.logIn(CARD)
        var activity = AppHost.launch("njoi://listing/bundle")
        // The bundle listing may use either of two list ids. last picks the most recently added
        // shown one, which is the listing on top.
        val listing = AppHost.views(activity.window.decorView).last { it.isShown && it.id in setOf(R.id.rvDradeVan, R.id.rvBundleCustomListing) } as RecyclerView
        // getChildAt(0) is the first laid-out row; the checks below expect it to open
        // bundel-keluarga.
        AppHost.views(listing.getChildAt(0)).first { it.hasOnClickListeners() }.performClick()
        activity = AppHost.settle(activity)
        val bundle = detail("bundle", "bundel-keluarga")
        // Each channel is expected as the dictionary's prefix, a space, then its stbNumber: prefix
        // P with stbNumber 101 gives "P 101".
        val channels = bundle.getValue("channels").jsonArray.map { "${text("DETAIL_PAGE_CHANNEL_LISTING_PREFIX")} ${it.jsonObject.string("stbNumber")}" }
        assertTrue(AppHost.visibleTexts(activity).containsAll(channels + bundle.string("description")))

        val movie = detail("movie", "filem-001")
        activity = AppHost.launch("njoi://movie/filem-001")
        // The actor names are a literal, not read from the record, so they must match how the page
        // joins the movie's actors.
        assertTrue(AppHost.visibleTexts(activity).containsAll(listOf(movie.string("title"), movie.string("longSynopsis"), "Aina Abdul, Remy Ishak")))
    }

    @Test
    fun `an id the server doesn't know shows the not-found dialog on each kind of detail page`() {
        AppHost.logIn(CARD)
        // Each kind gets a link whose id is tiada- plus the kind, an id the catalogue lacks.
        for (kind in listOf("package", "bundle", "channel", "movie", "promotion")) {
            val activity = AppHost.launch("njoi://$kind/tiada-$kind")
            assertTrue(kind, AppHost.visibleTexts(activity).containsAll(listOf(text("DIALOG_NOT_FOUND_TITLE"), text("DIALOG_NOT_FOUND_MESSAGE"))))
            // Dismissing the dialog keeps it from being the latest showing dialog, which
            // visibleTexts would otherwise still read for the next kind.
            AppHost.dialog()!!.dismiss()
        }
    }

    @Test
    fun `one offer shows its price and validity with buy, several the count and the first one's price with select period`() {
        AppHost.logIn(CARD)
        val one = offers(detail("package", "pek-sukan")).single()
        var texts = AppHost.visibleTexts(AppHost.launch("njoi://package/pek-sukan"))
        // The validity line is two dictionary parts around the offer's validity: parts A and B
        // with validity 30 give "A 30 B".
        val validity = "${text("DETAIL_PAGE_VALIDITY_1")} ${one.string("validity")} ${text("DETAIL_PAGE_VALIDITY_2")}"
        assertTrue(texts.containsAll(listOf(price(one), validity, text("DETAIL_PAGE_BUTTON_BUY_TITLE"))))

        val several = offers(detail("package", "pek-drama"))
        texts = AppHost.visibleTexts(AppHost.launch("njoi://package/pek-drama"))
        // With several offers the page shows their count and, as the starting price, the first
        // offer's price.
        assertTrue(texts.containsAll(listOf(
            "${several.size} ${text("DETAIL_PAGE_PERIOD_VARIANCES")}", "${text("DETAIL_PAGE_PRICE_STARTING_WITH")} ${price(several.first())}",
            text("DETAIL_PAGE_BUTTON_SELECT_PERIOD_TITLE"),
        )))
    }

    @Test
    fun `a held item that the config forbids buying twice has no buy button, nor an item without offers`() {
        // The section is kept as raw JSON text so the finally block can restore it exactly.
        val featureDetail = server.config().getValue("featureDetail").toString()
        // Inserting an object right after the array's opening bracket prepends pek-sukan to
        // disallowedDuplicatePurchases; the comma it adds requires the served array to hold at
        // least one entry.
        server.setConfigSection("featureDetail", featureDetail.replace("\"disallowedDuplicatePurchases\":[", "\"disallowedDuplicatePurchases\":[{\"type\":\"package\",\"id\":\"pek-sukan\"},"))
        // The change is in place before logIn starts the app, and finally restores it for the
        // class's later tests even when an assertion fails.
        try {
            var activity = AppHost.logIn(CARD)
            // The account holds pek-sukan and pek-filem; only pek-sukan is forbidden twice; saluran-berita has no offers
            // (the channel lane pairs its items: its second column starts with saluran-berita).
            for ((item, buyable) in listOf(Triple("package", 1, "pek-sukan") to false, Triple("package", 5, "pek-filem") to true, Triple("channel", 1, "saluran-berita") to false)) {
                // item.second is the position within the lane that openLaneItem scrolls to and
                // clicks.
                activity = openLaneItem(activity, item.first, item.second)
                assertTrue(item.third, AppHost.visibleTexts(activity).contains(detail(item.first, item.third).string("title")))
                // Comparing buyable with the search asserts both directions: the purchase button
                // is shown exactly when expected.
                assertTrue(item.third, buyable == AppHost.views(activity.window.decorView).any { it.id == R.id.tvDetailPurchase && it.isShown })
                activity.onBackPressed()
                activity = AppHost.settle(activity, 2)
            }
        } finally {
            server.setConfigSection("featureDetail", featureDetail)
        }
    }

    @Test
    fun `J20 an account without the HD package that buys another package gets the HD shout-out, later closes it, buy opens the HD page`() {
        // A second card whose account, per the test's name, lacks the HD package.
        AppHost.logIn("100000000002")
        // The nested taps run from the inside out: open the package page, tap buy, then pay in the
        // purchase sheet.
        var activity = AppHost.tap(AppHost.tap(AppHost.launch("njoi://package/pek-sukan"), R.id.tvDetailPurchase), R.id.btnPurchaseDialogPay)
        assertTrue(AppHost.visibleTexts(activity).containsAll(listOf(text("NJOI_HD_SHOUTOUT_TITLE_TEXT"), text("NJOI_HD_SHOUTOUT_BUY_DO_LATER_TEXT"))))
        activity = AppHost.tap(activity, R.id.tvMelneZaShoutOutDoLater)
        assertFalse(AppHost.visibleTexts(activity).contains(text("NJOI_HD_SHOUTOUT_TITLE_TEXT")))

        // Buying again from the same page brings the shout-out back; its buy button leads to the
        // HD package page.
        activity = AppHost.tap(AppHost.tap(AppHost.tap(activity, R.id.tvDetailPurchase), R.id.btnPurchaseDialogPay), R.id.btnMelneZaShoutOutBuy)
        // The HD page's record id is read from the config's melneZaPackageDetailId, so the
        // expected title and price follow whatever id the config names.
        val hd = detail("package", server.config().getValue("melneZaPackageDetailId").jsonPrimitive.content)
        assertTrue(AppHost.visibleTexts(activity).containsAll(listOf(text("DETAIL_PAGE_TITLE_MELNEZA"), hd.string("title"), price(offers(hd).single()))))
    }

    @Test
    fun `a package page opened from the lane after a wallet purchase stays open`() {
        AppHost.logIn(CARD)
        // The purchase's payment link reaches the running app, whose status OK closes.
        val activity = AppHost.tap(AppHost.tap(AppHost.tap(AppHost.launch("njoi://package/pek-kanak"), R.id.tvDetailPurchase), R.id.btnPurchaseDialogPay, 6), android.R.id.button1)
        val hd = detail("package", "hd-pack")
        // openLaneItem clicks the package lane's first item, which these checks expect to be
        // hd-pack. The extra settle gives the page time during which it must not close.
        assertTrue(AppHost.visibleTexts(AppHost.settle(openLaneItem(activity, "package"), 2)).containsAll(listOf(hd.string("title"), price(offers(hd).single()))))
    }
}
