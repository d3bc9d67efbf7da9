/*
 * Wraps a value byte array together with the AccessControlProfileId collection passed in with it.
 * valueBytes returns the stored array itself after moving two counters in the companion object,
 * and their parity decides whether it returns.
 */
package com.fennevio.androidsdk.goid.internal

import android.security.identity.AccessControlProfileId

class ProfileEntry(value: ByteArray, accessControlProfileIds: Collection<AccessControlProfileId>) {

    private var value: ByteArray = value
    private var accessControlProfileIds: Collection<AccessControlProfileId> = accessControlProfileIds

    fun valueBytes(): ByteArray {
        val current = save
        val i = current and 71
        // Works out to save + 71: from save 0 this gives 71, which is odd, so the value branch
        // runs; then 71 + 40 - 1 = 110 is even, so the bytes are returned.
        val i1 = ((current or 71) and i.inv()) - (i shl 1).inv() - 1
        var i2 = i1 % 128
        stopCaching = i2
        if (i1 % 2 != 0) {
            val bytes = value
            i2 += 40
            val i5 = i2 - 1
            save = i5 % 128
            if (i5 % 2 == 0) {
                return bytes
            }
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    // Counters driving the control-flow checks above
    companion object {
        private var save = 0
        private var stopCaching = 1
    }

}
