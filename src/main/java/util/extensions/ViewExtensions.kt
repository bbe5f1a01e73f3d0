package util.extensions

import android.content.Context
import android.view.View
import io.reactivex.rxjava3.core.Observable
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import util.DisplayUtil
import util.view.android.functions.viewClicks

/**
 * Adds the subscription to the bag, so it is disposed with the bag. With no bag it is left alone.
 */
fun io.reactivex.rxjava3.disposables.Disposable.addTo(bag: DisposeBag?) {
    val disposable = this
    bag?.disposables?.add(com.badoo.reaktive.disposable.Disposable { disposable.dispose() })
}

fun com.badoo.reaktive.disposable.Disposable.addTo(bag: DisposeBag?) {
    bag?.disposables?.add(this)
}

/**
 * The view's clicks.
 */
fun View.clickEvents(): Observable<Unit> = viewClicks()

/**
 * Whole pixels for this many dp; negative values stay negative.
 */
fun dpFloatToPx(dp: Float, context: Context?): Int = DisplayUtil.dpToPxInt(dp, context)

fun dpToPx(dp: Int, context: Context?): Int = DisplayUtil.dpToPxInt(dp.toFloat(), context)

/**
 * Shows the view, or hides it with GONE.
 */
fun View.showView(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
