package com.belvotra.gigaguy.vo

import androidx.lifecycle.Observer

/**
 * Observer for [Event]s that invokes the handler only with content that has not been handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    /**
     * A null event or already-handled content is skipped, so the handler sees only unhandled
     * content.
     */
    override fun onChanged(event: Event<out T>?) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
