/*
 * Drives the notifications inbox of a logged-in user. It lists the delivered messages, deletes one
 * with a left swipe, opens a message and follows its link, runs mark all read and delete all read
 * from the toolbar menu, and checks tag-based images from the config. The push tests build the
 * messaging service directly, hand it a data message as a bundle, and read back what the
 * notification manager's shadow recorded. Each helper acts on an activity and returns the result
 * of AppHost.settle, so steps chain. The row helpers read only the RecyclerView's attached
 * children, so they see only rows that are laid out.
 */
package app

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.payment.PaymentFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.adapter.NotificationAdapter
import my.com.fendavel.melneza.presentation.service.pushnotification.DefaultFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The notifications inbox (J14) with the messages CleverTap's server stand-in delivers at login
 * (stubs/data/inbox.json), a message's detail (J15) and push data messages (J16).
 */
class NotificationsTest : AppTest() {

    /**
     * These are the titles of the three delivered messages, in the order the J14 test expects the
     * inbox to list them.
     */
    private val promotion = "Tawaran Pek Sukan"
    private val history = "Semak transaksi anda"
    private val video = "Video baharu"

    /**
     * Logs in with the first test card and taps the notifications item of the bottom bar.
     */
    private fun inbox(): Activity = AppHost.click(AppHost.logIn("100000000001"), R.id.actionHomeContainerNotifications)

    private fun Activity.list() = findViewById<RecyclerView>(R.id.rvNotificationListing)!!

    /**
     * Reads titles from the attached child views in layout order, so a row scrolled out of view
     * would be missing from the result.
     */
    private fun Activity.rows(): List<String> = list().let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvNotificationItemTitle)!!.text.toString() }
    }

    /**
     * getBadge returns null when the item has no badge, so this is true only while the bottom bar
     * shows a badge on the notifications item.
     */
    private fun Activity.hasBadge() =
        findViewById<BottomNavigationView>(R.id.bnvHomeContainerBottomBar)!!.getBadge(R.id.actionHomeContainerNotifications) != null

    /**
     * The last fragment in the activity's own manager is taken as the screen on top; fragments
     * held in child managers are not searched.
     */
    private fun Activity.top(): Fragment = (this as FragmentActivity).supportFragmentManager.fragments.last()

    /** Clicks the view [id] of the screen on top. */
    private fun Activity.clickOnTop(id: Int): Activity {
        top().requireView().findViewById<View>(id)!!.performClick()
        return AppHost.settle(this)
    }

    private fun Activity.openRow(row: Int): Activity {
        list().getChildAt(row).performClick()
        return AppHost.settle(this)
    }

    /** The inbox toolbar's menu: mark all read, then delete all read. */
    private fun Activity.menu() =
        FragmentManager.findFragment<Fragment>(list()).requireView().findViewById<Toolbar>(R.id.tbChannels)!!.menu as MenuBuilder

    /**
     * Index 0 is mark all read and index 1 is delete all read, following the menu's order.
     * performItemAction runs the item as a tap would, with no flags.
     */
    private fun Activity.menuAction(index: Int): Activity {
        menu().let { it.performItemAction(it.getItem(index), 0) }
        return AppHost.settle(this)
    }

    /** A finger swiping [row] to the left across the list. */
    private fun Activity.swipe(row: Int): Activity {
        val rv = list()
        // The row's vertical middle, in the list's coordinates, since top is measured from the
        // parent.
        val y = rv.getChildAt(row).let { it.top + it.height / 2f }
        // The finger starts at 90% of the list's width so the leftward move has room.
        val x = rv.width * 0.9f
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves of 8% of the width each, 10 ms apart, carry the finger from 90% to 10% of the
        // width. For a 1000 px list, x runs 820, 740, down to 100.
        for (step in 1..10) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * rv.width * 0.08f, y, 0))
        }
        // The up event at 120 ms lands at 0.9w minus 0.8w, which is 0.1w, the same place the last
        // move reached.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - rv.width * 0.8f, y, 0))
        return AppHost.settle(this)
    }

    /** Confirms the dialog showing, whose title is the text of [titleKey]. */
    private fun Activity.confirm(titleKey: String): Activity {
        assertTrue(AppHost.visibleTexts(this).contains(text(titleKey)))
        (AppHost.dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return AppHost.settle(this)
    }

    /** A data message handed to the messaging service as FCM delivers it; returns the notifications posted. */
    private fun Activity.push(vararg data: Pair<String, String>): List<android.app.Notification> {
        // Each push builds a fresh service through create, so the service's onCreate has run
        // before the message is handed in.
        val service = Robolectric.buildService(DefaultFirebaseMessagingService::class.java).create().get()
        val bundle = Bundle().apply {
            // The sender and message id keys give the bundle the shape of a delivered message; the
            // data pairs sit beside them as string entries.
            putString("from", "1234567890")
            putString("google.message_id", "0:1")
            data.forEach { putString(it.first, it.second) }
        }
        service.onMessageReceived(RemoteMessage(bundle))
        AppHost.settle(this)
        // This returns every notification the shadow has recorded, not only this push's, so the
        // callers' single() and isEmpty() checks also require that nothing else was posted during
        // the test.
        return shadowOf(getSystemService(NotificationManager::class.java)).allNotifications
    }

    /**
     * The data of a successful purchase message. The tests spread it into push, and one test drops
     * the reason pair.
     */
    private val purchaseSuccess = arrayOf(
        "id" to "P-1", "displayTransactionId" to "TX-1001", "title" to "Pek Sukan", "type" to "purchase",
        "deeplinkUrl" to "njoi://alrazo", "status" to "success", "reason" to "none", "isEntitledRebate" to "false"
    )

    @Test
    fun `J14 the delivered messages are listed and one is deleted`() {
        var activity = inbox()
        assertEquals(listOf(promotion, history, video), activity.rows())
        // Swiping the first row asks for confirmation before the message is deleted.
        activity = activity.swipe(0).confirm("DIALOG_DELETE_NOTIFICATION_TITLE")
        assertEquals(listOf(history, video), activity.rows())
    }

    @Test
    fun `J15 a message's deeplink opens its screen`() {
        // Row 1 is the transaction-history message, whose detail shows the history heading and the
        // account text.
        var activity = inbox().openRow(1)
        val detail = AppHost.visibleTexts(activity)
        assertTrue(detail.containsAll(listOf(text("TRANSACTION_HISTORY"), history, "Akaun Saya")))
        // The message's link, njoi://alrazo, is the account tab.
        activity = activity.clickOnTop(R.id.clNotificationDetailImageContainer)
        assertEquals(
            R.id.actionHomeContainerAlraZo,
            activity.findViewById<BottomNavigationView>(R.id.bnvHomeContainerBottomBar)!!.selectedItemId
        )
    }

    @Test
    fun `a message opened after a notifications link reached the running app stays open`() {
        // The login comes first, so the notifications link reaches a running, logged-in app rather
        // than a cold start.
        AppHost.logIn("100000000001")
        val activity = AppHost.launch("njoi://notifications").openRow(1)
        assertTrue(AppHost.visibleTexts(AppHost.settle(activity)).containsAll(listOf(text("TRANSACTION_HISTORY"), history, "Akaun Saya")))
    }

    @Test
    fun `J16 a purchase-success data message posts its notification with the served texts`() {
        val activity = AppHost.logIn("100000000001")
        // The app goes to the background, as when the user left it.
        InstrumentationRegistry.getInstrumentation().run {
            // Pausing and stopping the activity puts the app in the background before the push;
            // the foreground test sends the same data and expects no notification.
            callActivityOnPause(activity)
            callActivityOnStop(activity)
        }
        // single() fails if the push posted no notification or more than one.
        val posted = activity.push(*purchaseSuccess).single()
        assertEquals(text("PUSH_NOTIFICATION_PURCHASE_SUCCESS_TITLE"), posted.extras.getString("android.title"))
        // The expected text is the served template with its contentTitle and transactionId
        // placeholders filled from the data's title and displayTransactionId.
        assertEquals(
            text("PUSH_NOTIFICATION_PURCHASE_SUCCESS_MESSAGE").replace("{{contentTitle}}", "Pek Sukan").replace("{{transactionId}}", "TX-1001"),
            posted.extras.getCharSequence("android.text").toString()
        )
        // Sending the notification's content intent must bring the payment screen to the top.
        posted.contentIntent.send()
        assertTrue(AppHost.settle(activity).top() is PaymentFragment)
    }

    @Test
    fun `a purchase-success data message without a reason posts the purchase's texts too`() {
        val activity = AppHost.logIn("100000000001")
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(activity)
            callActivityOnStop(activity)
        }
        // The same data minus the reason pair.
        val posted = activity.push(*purchaseSuccess.filter { it.first != "reason" }.toTypedArray()).single()
        assertEquals(text("PUSH_NOTIFICATION_PURCHASE_SUCCESS_TITLE"), posted.extras.getString("android.title"))
    }

    @Test
    fun `a purchase data message arriving while the app is in front posts no notification`() {
        // Without the pause and stop the app stays in front, and the same data posts nothing.
        assertTrue(AppHost.logIn("100000000001").push(*purchaseSuccess).isEmpty())
    }

    @Test
    fun `each message takes its tag's image and title from the config, an unknown tag the announcement's`() {
        // The served section is kept so that the finally block can restore it whether or not the
        // assertions pass.
        val served = server.config()["featureNotification"].toString()
        server.setConfigSection(
            "featureNotification", """{"tagInfos": [
            {"tag": "promotion", "localizedTitleKey": "LISTING_PAGE_TITLE_PROMOTION", "imageUrl": "https://app-api.example/p.png"},
            {"tag": "announcement", "localizedTitleKey": "NOTIFICATION_TYPE_ANNOUNCEMENT", "imageUrl": "https://app-api.example/a.png"}]}"""
        )
        try {
            var activity = inbox()
            // The icon URLs are read from the adapter's items rather than from the views, so all
            // three messages are checked whatever is laid out.
            val images = (activity.list().adapter as NotificationAdapter).items.map { it.iconUrl }
            // The first message takes the promotion image. The other two take the announcement
            // image, whether through their own tag or as the fallback for a tag not listed.
            assertEquals(listOf("https://app-api.example/p.png", "https://app-api.example/a.png", "https://app-api.example/a.png"), images)
            activity = activity.openRow(1)
            assertTrue(AppHost.visibleTexts(activity).contains(text("NOTIFICATION_TYPE_ANNOUNCEMENT")))
        } finally {
            server.setConfigSection("featureNotification", served)
        }
    }

    @Test
    fun `opening a message, mark all read and delete all read change the list and the badge`() {
        // Opening a message and going back still leaves the badge showing and both menu items
        // enabled.
        var activity = inbox().openRow(0).clickOnTop(R.id.ibToolbarBack)
        assertTrue(activity.hasBadge())
        assertEquals(listOf(true, true), (0 until 2).map { activity.menu().getItem(it).isEnabled })
        activity = activity.menuAction(0).confirm("DIALOG_MARK_ALL_READ_NOTIFICATION_TITLE")
        assertFalse(activity.hasBadge())
        // After mark all read, the first item is disabled and delete all read stays enabled.
        assertEquals(listOf(false, true), (0 until 2).map { activity.menu().getItem(it).isEnabled })
        activity = activity.menuAction(1).confirm("DIALOG_DELETE_ALL_READ_NOTIFICATION_TITLE")
        // Every message is read by this point, so delete all read empties the list and the
        // empty-state text shows.
        assertEquals(emptyList<String>(), activity.rows())
        assertTrue(AppHost.visibleTexts(activity).contains(text("NOTIFICATION_LISTING_EMPTY_MESSAGE")))
    }
}
