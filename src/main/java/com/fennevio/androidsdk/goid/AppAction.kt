/*
 * Holds an app action string and an optional callback, and compares and hashes instances by both
 * fields.
 */
package com.fennevio.androidsdk.goid

import com.fennevio.androidsdk.goid.interfaces.appaction.AppActionCallback

data class AppAction(val value: String, val callback: AppActionCallback? = null) : EventCallbackState() {

    override fun equals(other: Any?): Boolean {
        return other.let { it is AppAction && it.value == value && it.callback == callback }
    }

    override fun hashCode(): Int {
        // A null callback hashes to 0, so the result is then value.hashCode() times 31.
        return (value.hashCode() * 31) + (callback.hashCode())
    }
}
