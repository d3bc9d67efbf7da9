/*
 * Exposes four log-level methods that never read their name or defaultValue arguments; each only
 * advances the shared counter and state fields, with every call reading one of them and writing
 * the other as a value mod 128, so the result of a call depends on the calls made before it.
 */
package com.fennevio.androidsdk.goid.internal

import util.ComposeHelper

object DebugLog {
    private var counter = 0
    private var state = 1

    init {
        // Rolling counter update; an even result aborts initialization.
        val status = counter
        // With counter at its initial 0 this gives 41 - (-1) - 1 = 41, which is odd, so
        // initialization completes and state becomes 41.
        val character = ((status and 41.inv()) or (status.inv() and 41)) - ((status and 41) shl 1).inv() - 1
        state = character % 128
        if (character % 2 == 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun verbose(name: String, defaultValue: String) {
        val character2 = ComposeHelper.combine(state, 93, 1, 1)
        counter = character2 % 128
        if (character2 % 2 == 0) {
            return
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun debug(name: String, defaultValue: String) {
        val status = counter
        // With counter 0 the sum is 0 + 73 = 73, odd, so the first branch runs and stores 73 in
        // state.
        val character = (status and 73) + (status or 73)
        state = character % 128
        if (character % 2 != 0) {
            val status2 = counter
            val character2 = ((status2 or 77) shl 1) - (status2 xor 77)
            state = character2 % 128
            val status3 = character2 % 2
            return
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun info(name: String, defaultValue: String) {
        val character = counter + 7
        state = character % 128
        if (character % 2 != 0) {
            val status = state
            val status2 = status or 67
            val shifted = status2 shl 1
            val negated = -((status and 67).inv() and status2)
            // With state 7: status2 is 71, shifted is 142, negated is -68, and the xor/and pair
            // adds them, giving 74 for counter.
            val character2 = (shifted xor negated) + ((negated and shifted) shl 1)
            counter = character2 % 128
            val status3 = character2 % 2
            return
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun warn(name: String, defaultValue: String) {
        val character = state + 61
        counter = character % 128
        val status = character % 2
        val status2 = counter
        val character2 = ComposeHelper.combine(status2 xor 72, (status2 and 72) shl 1, 0, -1)
        state = character2 % 128
        val status3 = character2 % 2
    }
}
