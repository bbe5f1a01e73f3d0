package my.com.fendavel.melneza.presentation.common.adapter.base

import com.badoo.reaktive.subject.Subject

/**
 * Sends the value to the subject's subscribers.
 */
internal fun <T> Subject<T>.accept(value: T) = onNext(value)
