package app.home.swimlane

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.zip

/**
 * Combines the lanes' loads into one list of results, emitted once every lane has one.
 */
internal fun <T, R> zip(sources: List<Observable<T>>, mapper: (List<T>) -> R): Observable<R> = sources.zip(mapper)
