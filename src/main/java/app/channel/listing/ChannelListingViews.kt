package app.channel.listing

import androidx.recyclerview.widget.RecyclerView
import com.badoo.reaktive.subject.publish.PublishSubject

/**
 * Jumps to the row without animation.
 */
internal fun RecyclerView.q0(position: Int) = scrollToPosition(position)

/**
 * Sends the value to the relay's subscribers.
 */
internal fun <T> PublishSubject<T>.accept(value: T) = onNext(value)
