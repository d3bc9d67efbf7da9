/*
 * Wraps a value so getContentIfNotHandled hands it out once, while peekContent can read it any
 * number of times.
 */
package com.soldedor.egov.data.model

open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Set before returning so any later call gets null.
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
