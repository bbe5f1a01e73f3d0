/*
 * Pairs a stream of items with a stream of bare Unit events.
 */
package d.a.a.a.a.b.state

import com.badoo.reaktive.observable.Observable

interface DataSource<T : Any> {
    val items: Observable<T>
    val events: Observable<Unit>
}
