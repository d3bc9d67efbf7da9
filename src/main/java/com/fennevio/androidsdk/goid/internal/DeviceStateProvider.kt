/*
 * Reports device state: entries() returns a list holding at most one FlagEntry, added only when
 * DeviceChecks.shouldAddEntry passes, and flags() fills a DeviceFlags from two DeviceChecks
 * results. Both methods also advance counters kept in the companion object, which all instances
 * share.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import java.util.UUID

class DeviceStateProvider(context: Context) {

    private val context = context

    fun entries(): List<DeviceEntry> {
        val entries = ArrayList<DeviceEntry>()
        if (DeviceChecks.shouldAddEntry(context)) {
            // Each added entry gets a newly generated random UUID, so entries from two calls carry
            // different ids.
            entries.add(FlagEntry(false, true, null, UUID.randomUUID()))
            val stateA = opStateA
            // Works out to stateA + 69; from stateA 0 this gives 69, so opStateB becomes 69.
            val mixed = (((stateA xor 69) or (stateA and 69)) shl 1) - (-((stateA.inv() and 69) or (stateA and 69.inv()))).inv() - 1
            opStateB = mixed % 128
        }
        val stateB = opStateB
        // Works out to stateB + 65; from opStateB 1 this gives 66, which is even, so the list is
        // returned.
        val next = (stateB xor 65) + ((stateB and 65) shl 1)
        opStateA = next % 128
        if (next % 2 == 0) {
            return entries
        }
        throw NullPointerException()
    }

    fun flags(): DeviceFlags {
        val jar = DeviceFlags.Builder()
        jar.flags.primaryEnabled = DeviceChecks.isPrimaryEnabled(context)
        jar.flags.secondaryEnabled = DeviceChecks.isSecondaryEnabled(context)
        // Works out to opStateB + 21, reduced modulo 128.
        opStateA = ((opStateB xor 21) + ((opStateB and 21) shl 1)) % 128
        return jar.flags
    }

    // Counters driving the control-flow checks above
    private companion object {
        private var opStateA = 0
        private var opStateB = 1
    }
}
