package app.extensions

import android.view.View
import app.util.PluginHelper
import app.util.addTo
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.subject.Subject
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import java.util.concurrent.TimeUnit

/** Adds this subscription to [bag]. */
infix fun Disposable.createSubscriptionTo(bag: DisposeBag?): Disposable = addTo(bag)

/** Sends every item of this stream to [subject]. */
infix fun <T> Observable<T>.becomes(subject: Subject<T>): Disposable = subscribe(onNext = subject::onNext)

/** The string cut into pieces of [size] characters, e.g. a smart-card number into groups of 4. */
fun String.splitEvery(size: Int): List<String> = chunked(size)

/** VISIBLE when [shown], else INVISIBLE. */
fun View.setShown(shown: Boolean) = PluginHelper.setShown(this, shown)

/** Clicks on this view (Reaktive). */
fun View.observeClicksDebounced(): Observable<Unit> = PluginHelper.throttleClicks(this)

/** Clicks on this view (RxJava), at most one per half second. */
fun View.throttledClicks(): io.reactivex.rxjava3.core.Observable<Unit> =
    io.reactivex.rxjava3.core.Observable.create<Unit> { emitter ->
        setOnClickListener { emitter.onNext(Unit) }
        emitter.setCancellable { setOnClickListener(null) }
    }.throttleFirst(500, TimeUnit.MILLISECONDS)
