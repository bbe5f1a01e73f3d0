package app.ui.binding

import android.view.View
import com.badoo.reaktive.observable.Observable

/**
 * Emits Unit for each click on the view; disposing the subscription removes the click listener.
 */
fun View.clicks(): Observable<Unit> = ViewClickObservable(this)
