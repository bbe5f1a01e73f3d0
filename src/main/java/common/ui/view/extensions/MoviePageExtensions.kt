package common.ui.view.extensions

import app.util.PluginHelper
import android.content.Context
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import app.ui.binding.clicks
import com.badoo.reaktive.observable.Observable

/**
 * View and text helpers of the movie detail page.
 */

/** Shows the view, or hides it with GONE. */
fun View.show(isShown: Boolean) = PluginHelper.setVisible(this, isShown)

/** The view's clicks. */
fun View.throttleClicks(): Observable<Unit> = clicks()

/** The synopsis' HTML as styled text. */
fun String.parseAsHtml(context: Context): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
