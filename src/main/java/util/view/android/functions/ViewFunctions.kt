package util.view.android.functions

import app.util.PluginHelper
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import util.DisplayUtil

/**
 * Shows the view, or hides it with GONE.
 */
fun View.show(isVisible: Boolean) = PluginHelper.setVisible(this, isVisible)

fun View.setVisible(isVisible: Boolean) = show(isVisible)

/**
 * Whole pixels for this many dp.
 */
fun Int.dpToPx(context: Context): Int = DisplayUtil.dpToPxInt(toFloat(), context)

/**
 * The text in the given colour.
 */
fun String.colorize(context: Context, colorRes: Int): CharSequence =
    SpannableString(this).apply {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

/**
 * The view's clicks; the listener is removed when the subscription is disposed.
 */
fun View.viewClicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { emitter.onNext(Unit) }
    emitter.setDisposable(Disposable.fromAction { setOnClickListener(null) })
}
