package app

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.adapter.HomeAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The home container (J5), its explore tab's swim lanes (J6) and the listings they and the `listing/...` links
 * open (J7), on the stand-in's catalogue (stubs/data/catalogue.json).
 */
class HomeTest : AppTest() {

    companion object {
        private const val CARD = "100000000001"
    }

    private fun section(name: String): JsonArray = server.catalogue.getValue(name).jsonArray

    private fun titles(name: String) = section(name).map { it.jsonObject.getValue("title").jsonPrimitive.content }

    /** The served lanes the home shows (the visible ones), by type. */
    private val lanes get() = section("lanes").map { it.jsonObject }.filter { it.getValue("visibility").jsonPrimitive.content == "true" }

    /**
     * Takes the first visible served lane of the type; if there is none, first throws
     * NoSuchElementException and the test fails.
     */
    private fun laneTitle(type: String) = lanes.first { it.getValue("type").jsonPrimitive.content == type }.getValue("title").jsonPrimitive.content

    /** How many items the catalogue serves for a lane of [type]. */
    private fun served(type: String): Int = when (type) {
        "banner" -> section("banners").size
        "promotion" -> section("promotions").size
        "afab" -> section("movies").size
        "package" -> section("packages").size
        "channel" -> section("channels").size
        "bundle" -> section("bundles").size
        else -> server.catalogue.getValue("listings").jsonObject.getValue("pilihan-minggu-ini").jsonArray.size
    }

    /**
     * A view counts only when it and its ancestors are shown and part of it falls in the visible
     * area. A null from a missed findViewById gives false.
     */
    private fun onScreen(view: View?) = view != null && view.isShown && view.getGlobalVisibleRect(Rect())

    private fun home(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rvHome)!!

    /** Scrolls the explore tab to its lane of [type]; returns that lane's row. */
    private fun lane(activity: Activity, type: String): View {
        // indexOfFirst gives -1 for a type the home does not hold, and the holder lookup below
        // then throws.
        val index = (home(activity).adapter as HomeAdapter).items.indexOfFirst { it.type == type }
        (home(activity).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        AppHost.settle(activity, 1)
        // The holder exists only because the settle above laid out the scrolled-to row.
        return home(activity).findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** The item count of a row's lane list. */
    private fun laneItems(row: View) = (row.findViewById<RecyclerView>(R.id.rvHomeItems)!!.adapter as BaseAdapter<*, *>).items.size

    /** The list of the listing on top. */
    private fun listing(activity: Activity): RecyclerView {
        // The list ids the listing screens use. Each listing opens over the last, so the last
        // shown one is the listing on top.
        val ids = setOf(R.id.rvChannelListing, R.id.rvMovieListing, R.id.rvDradeVan, R.id.rvBundleCustomListing)
        return AppHost.views(activity.window.decorView).last { it.id in ids && it.isShown } as RecyclerView
    }

    @Test
    fun `J5 the bottom bar switches the container's page`() {
        var activity = AppHost.logIn(CARD)
        // The first of the inbox messages the login delivered (stubs/data/inbox.json).
        val message = "Tawaran Pek Sukan"
        activity = AppHost.click(activity, R.id.actionHomeContainerNotifications)
        // The inbox message is on screen, and the explore list is outside the visible area, since
        // the pager shows one page at a time.
        assertTrue(AppHost.visibleTexts(activity).contains(message))
        assertFalse(onScreen(home(activity)))
        // Unread messages: the badge shows.
        assertNotNull(activity.findViewById<BottomNavigationView>(R.id.bnvHomeContainerBottomBar)!!.getBadge(R.id.actionHomeContainerNotifications))
        activity = AppHost.click(activity, R.id.actionHomeContainerHome)
        assertFalse(AppHost.visibleTexts(activity).contains(message))
        assertTrue(onScreen(home(activity)))
    }

    @Test
    fun `J6 the explore tab shows the served lanes with their items`() {
        val activity = AppHost.logIn(CARD)
        // With no dialog showing, the texts below come only from the screen.
        assertNull(AppHost.dialog())
        lane(activity, "package")
        val texts = AppHost.visibleTexts(activity)
        assertTrue(texts.contains(laneTitle("package")))
        // The lane shows as many of the served packages as fit.
        assertTrue(texts.intersect(titles("packages").toSet()).size >= 2)
    }

    @Test
    fun `the home puts a banner lane before the visible served lanes, each holding its own kind of items`() {
        val activity = AppHost.logIn(CARD)
        // The expected order is a banner lane first, then each visible served lane in catalogue
        // order.
        val types = listOf("banner") + lanes.map { it.getValue("type").jsonPrimitive.content }
        assertEquals(types, (home(activity).adapter as HomeAdapter).items.map { it.type })
        // Counts come from each lane's adapter, so items past the lane's width count too; the type
        // is the assertion message.
        for (type in types) assertEquals(type, served(type), laneItems(lane(activity, type)))
    }

    @Test
    fun `J7 each lane's see all opens its listing with the served items`() {
        var activity = AppHost.logIn(CARD)
        for (lane in lanes) {
            val type = lane.getValue("type").jsonPrimitive.content
            // Clicking the row's tvHomeItemsCount view opens the lane's listing over the home.
            lane(activity, type).findViewById<View>(R.id.tvHomeItemsCount)!!.performClick()
            activity = AppHost.settle(activity, 3)
            // The listing's adapter count must equal the catalogue's count for the type; a lane of
            // type afab, for example, is checked against the movies section.
            assertEquals(type, served(type), listing(activity).adapter!!.itemCount)
            assertTrue(type, AppHost.visibleTexts(activity).contains(laneTitle(type)))
            // Going back returns to the home, and the next lane is then scrolled to from there.
            activity.onBackPressed()
            activity = AppHost.settle(activity, 2)
        }
    }

    @Test
    fun `J7 each listing link opens its listing with the served items, an unknown listing the not-found error`() {
        AppHost.logIn(CARD)
        // Each triple holds the link path, the dictionary key of the listing's title, and the type
        // served counts by. The type custom falls to served's else branch, which counts the
        // pilihan-minggu-ini listing.
        val links = listOf(
            Triple("channel", "CHANNEL_LISTING_TITLE", "channel"), Triple("afab", "LISTING_PAGE_TITLE_MOVIE", "afab"),
            Triple("package", "LISTING_PAGE_TITLE_PACKAGE", "package"), Triple("bundle", "LISTING_PAGE_TITLE_BUNDLE", "bundle"),
            Triple("promotion", "LISTING_PAGE_TITLE_PROMOTION", "promotion"), Triple("pilihan-minggu-ini", "LISTING_PAGE_TITLE_CUSTOM", "custom"),
        )
        for ((path, title, type) in links) {
            val activity = AppHost.launch("njoi://listing/$path")
            assertEquals(path, served(type), listing(activity).adapter!!.itemCount)
            assertTrue(path, AppHost.visibleTexts(activity).contains(text(title)))
        }
        // A listing path the catalogue does not hold.
        val activity = AppHost.launch("njoi://listing/tiada-senarai")
        assertTrue(AppHost.visibleTexts(activity).contains(text("DIALOG_NOT_FOUND_TITLE")))
        // The empty state takes the list's place, on the listing on top (each link's listing opens over the last).
        assertTrue(onScreen(AppHost.views(activity.window.decorView).last { it.id == R.id.nsvBundleCustomListingLoadingRoot }))
    }

    @Test
    fun `J7 the channel filter, opened as a user opens it, keeps the channels of the chosen category or language`() {
        AppHost.logIn(CARD)
        val activity = AppHost.launch("njoi://listing/channel")
        val filter = activity.findViewById<AutoCompleteTextView>(R.id.actvFiltersDropdown)!!
        val channels = section("channels").map { it.jsonObject }
        for (choice in listOf("Sukan", "English", text("LISTING_PAGE_FILTER_DEFAULT_CATEGORY"))) {
            // A touch on the field opens its list; the user taps the row that reads the choice.
            val time = SystemClock.uptimeMillis()
            // A down then an up at the same time and point is a tap on the field, which opens its
            // dropdown.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) filter.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1f, 1f, 0))
            AppHost.settle(activity, 1)
            // The dropdown's ListView is read by reflection from AutoCompleteTextView's private
            // mPopup field.
            val list = (AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(filter) as ListPopupWindow).listView!!
            // single requires exactly one laid-out row whose text equals the choice.
            val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.textView)!!.text.toString() == choice }
            val position = list.getPositionForView(row)
            // performItemClick runs the list's item click listener, as a user's tap on the row
            // does.
            list.performItemClick(row, position, list.getItemIdAtPosition(position))
            AppHost.settle(activity, 1)
            // The default category keeps every channel. Any other choice keeps the channels whose
            // category or language equals it, so Sukan counts the channels with category Sukan.
            val expected = channels.count { channel -> choice == text("LISTING_PAGE_FILTER_DEFAULT_CATEGORY") ||
                listOf("category", "language").any { channel.getValue(it).jsonPrimitive.content == choice } }
            assertEquals(choice, expected, listing(activity).adapter!!.itemCount)
        }
    }

    @Test
    fun `lane rows show their own items after scrolling past recycled ones`() {
        // The served packages are kept as text so the finally block can restore them.
        val packages = section("packages").toString()
        // Eighteen packages, Pek 1 to Pek 18, make the lane long enough that scrolling reuses row
        // views.
        server.setCatalogueSection("packages", buildJsonArray {
            for (i in 1..18) add(buildJsonObject { put("id", "pek-$i"); put("title", "Pek $i"); put("position", i); put("startingPrice", "1.00"); put("imageUrl", "pek-$i.png") })
        }.toString())
        try {
            val activity = AppHost.logIn(CARD)
            val list = lane(activity, "package").findViewById<RecyclerView>(R.id.rvHomeItems)!!
            // The list jumps three positions at a time (0, 3 and so on up to 15), bringing
            // recycled rows into view.
            for (position in 0 until 18 step 3) {
                list.scrollToPosition(position)
                AppHost.settle(activity, 1)
                for (child in 0 until list.childCount) {
                    val row = list.getChildAt(child)
                    // A row's expected title comes from its adapter position, so the row at
                    // position 4 must show Pek 5.
                    val title = "Pek ${list.getChildAdapterPosition(row) + 1}"
                    assertTrue(title, AppHost.views(row).filterIsInstance<android.widget.TextView>().any { it.text.toString() == title })
                }
            }
        } finally {
            // Restores the served packages even when an assertion failed, since the server
            // outlives this test.
            server.setCatalogueSection("packages", packages)
        }
    }
}
