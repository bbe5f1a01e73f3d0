package my.com.fendavel.melneza.presentation.common.adapter.base

import com.badoo.reaktive.subject.publish.PublishSubject

/**
 * An adapter's event source as its holders' click handlers see it: any event may be sent, and the
 * events a holder sends carry that adapter's own items.
 */
class EventSink(source: PublishSubject<out BaseAdapter.Event<*>>) {
    @Suppress("UNCHECKED_CAST")
    val eventSource: PublishSubject<BaseAdapter.Event<*>> = source as PublishSubject<BaseAdapter.Event<*>>
}
