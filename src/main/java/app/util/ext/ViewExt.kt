package app.util.ext

import app.util.PluginHelper
import android.content.Context
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import app.ui.binding.clicks as viewClicks
import com.badoo.reaktive.observable.Observable

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) = PluginHelper.setVisible(this, visible)

/** Clicks on this view. */
fun View.clicks(): Observable<Unit> = viewClicks()

/** This HTML text as styled text. */
@Suppress("UNUSED_PARAMETER")
fun String.fromHtml(context: Context): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
