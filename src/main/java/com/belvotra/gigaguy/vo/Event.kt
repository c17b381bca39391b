package com.belvotra.gigaguy.vo

/**
 * Wraps data exposed through LiveData that represents a one-shot event: the content is handed
 * out only once.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content and marks it handled, or null when it has already been handled.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
