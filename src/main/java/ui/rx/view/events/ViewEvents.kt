package ui.rx.view.events

import android.view.View
import com.badoo.reaktive.observable.Observable
import app.ui.binding.clicks as viewClicks

/**
 * The view's clicks.
 */
fun View.clicks(): Observable<Unit> = viewClicks()
