/*
 * Runs the callback only with content no earlier observer has taken, so each wrapped value
 * triggers it once.
 */
package com.soldedor.egov.data.model

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
