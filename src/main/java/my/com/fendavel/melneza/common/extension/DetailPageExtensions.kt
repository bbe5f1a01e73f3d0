package my.com.fendavel.melneza.common.extension

import util.DisplayUtil
import app.util.PluginHelper
import android.content.Context
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import app.ui.binding.clicks
import app.util.addTo
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag

/**
 * View, text and subscription helpers of the bundle and package detail pages.
 */

/** Shows the view, or hides it with GONE. */
fun View.show(isShown: Boolean) = PluginHelper.setVisible(this, isShown)

/** The view's clicks. */
fun View.singleClick(): Observable<Unit> = clicks()

/** Ties the subscription to the page's bag; with no bag it is left alone. */
fun Disposable.toLifeCycle(bag: DisposeBag?) {
    addTo(bag)
}

/** dp to pixels on this context's screen. */
fun Int.dpToPx(context: Context): Int = DisplayUtil.dpToPxInt(toFloat(), context)

/** The description's HTML as styled text. */
fun String.parseGtVIntoImg(context: Context): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
