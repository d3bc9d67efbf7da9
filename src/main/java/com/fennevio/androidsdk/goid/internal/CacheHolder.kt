/*
 * Keeps one nullable CacheControl in a process-wide object: updateCacheControl stores it,
 * currentCacheControl reads it, and notifyProperty hands off to the nested Registry. Registry
 * reads the value back through currentCacheControl and calls trigger on its property when both are
 * non-null. Each method advances the shared state and nextState counters, and whether a later call
 * returns normally depends on the values earlier calls left, so call order matters.
 */
package com.fennevio.androidsdk.goid.internal

import androidx.appcompat.widget.d_2
import util.ComposeHelper

// Holds the current CacheControl. The state counters are scrambled call
// counters; an unexpected parity ends in a deliberate exception.
object CacheHolder {
    private var state = 1
    private var nextState = 0
    private var cacheControl: CacheControl? = null
    val registry: Registry = Registry(0.toByte())

    /**
     * (a or b) shl 1 minus (a xor b) equals a + b, so from state 1 mixed is 1 + 0x71 = 114. That
     * is even, so nextState becomes 114 and no exception is raised.
     */
    init {
        val current = state
        val mixed = ((current or 0x71) shl 1) - (current xor 0x71)
        nextState = mixed % 128
        if ((if (mixed % 2 != 0) 0 else 1) != 1) {
            try {
                val trap = 25 / 0
            } catch (e: Throwable) {
                throw e
            }
        }
    }

    /**
     * mixed is nextState + 0x15, so an even nextState returns the value and an odd one hits the
     * division trap. nextState then becomes (state + 15) % 128, which is even whenever state is
     * odd. From 114: 135 gives state 7, then nextState 22.
     */
    fun currentCacheControl(): CacheControl? {
        val counter = nextState
        val mixed = ((counter or 0x15) shl 1) - (counter xor 0x15)
        var reduced = mixed % 128
        state = reduced
        val cached: CacheControl?
        if ((if (mixed % 2 == 0) 0 else 1) != 1) {
            cached = cacheControl
            try {
                val trap = 66 / 0
            } catch (e: Throwable) {
                throw e
            }
        } else {
            cached = cacheControl
        }
        reduced += 16
        val next = reduced - 1
        nextState = next % 128
        if ((if (next % 2 != 0) 43 else 53) != 53) {
            try {
                val trap = 59 / 0
                return cached
            } catch (e: Throwable) {
                throw e
            }
        }
        return cached
    }

    /**
     * state becomes (nextState + 0x35) % 128, and after Registry.notifyProperty, nextState becomes
     * (state + 0x67) % 128. No parity is checked here. For example, nextState 22 gives state 75
     * and then nextState 50.
     */
    @JvmStatic
    fun notifyProperty() {
        val counter = nextState
        val common = counter and 0x35
        val mixed = common + ((counter xor 0x35) or common)
        state = mixed % 128
        val parity = mixed % 2
        Registry.notifyProperty()
        val current = state
        val next = (current xor 0x67) - (-(-((current and 0x67) shl 1))).inv() - 1
        nextState = next % 128
        val nextParity = next % 2
    }

    /**
     * The first step is state + 79, because x and -1 is x and x or -1 is -1. It is even only for
     * an odd state, and then state + 0x5b is even too, so only an odd state returns. The value is
     * stored before either throw. For example, state 7 gives 86 and then nextState 98.
     */
    fun updateCacheControl(value: CacheControl?) {
        val current = state
        val shifted = current + 80
        val mixed = (shifted and 0.inv()) + (shifted or -1)
        nextState = mixed % 128
        val parity = mixed % 2
        val zero = 0
        val even = if (parity != 0) 0 else 1
        cacheControl = value
        if (even != 0) {
            val common = current and 0x5b
            val next = common + ((current xor 0x5b) or common)
            nextState = next % 128
            if ((if (next % 2 == 0) 1 else zero) != 0) {
                return
            }
            try {
                throw NullPointerException()
            } catch (e: Throwable) {
                throw e
            }
        }
        try {
            throw NullPointerException()
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * The companion keeps its own registryState and nestedState, separate from CacheHolder's
     * counters.
     */
    class Registry private constructor() {
        constructor(b: Byte) : this()

        companion object {
            private var registryState = 0
            private var nestedState = 1

            // nestedState becomes registryState + 0x5b. The value is read on both paths, but an
            // even sum then hits the division trap.
            private fun fetchCacheControl(): CacheControl? {
                val current = registryState
                val mixed = ((current and 0x5b.inv()) or (current.inv() and 0x5b)) -
                        ((current and 0x5b) shl 1).inv() - 1
                nestedState = mixed % 128
                val cached: CacheControl?
                if ((if (mixed % 2 == 0) 25 else 42) != 25) {
                    cached = CacheHolder.currentCacheControl()
                } else {
                    cached = CacheHolder.currentCacheControl()
                    try {
                        val trap = 25 / 0
                    } catch (e: Throwable) {
                        throw e
                    }
                }
                return cached
            }

            // Looks up the current CacheControl and triggers its property, if any.
            @JvmStatic
            fun notifyProperty() {
                val current = nestedState
                val zero = 0
                // An even combine result looks the value up. An odd result still calls
                // fetchCacheControl and then throws NullPointerException.
                val mixed = ComposeHelper.combine(current, 50, 0, 1)
                registryState = mixed % 128
                if ((if (mixed % 2 != 0) 1 else 0) == 0) {
                    val cached = fetchCacheControl()
                    if (cached != null) {
                        val property = cached.fetchProperty()
                        if (property != null) {
                            val counter = nestedState
                            val next = ((counter and 0x3b.inv()) or (counter.inv() and 0x3b)) -
                                    (-(-((counter and 0x3b) shl 1))).inv() - 1
                            registryState = next % 128
                            val parity = next % 2
                            property.trigger()
                            val after = ComposeHelper.combine(registryState, 61, 1, 1)
                            nestedState = after % 128
                            // An even result throws after trigger has already run.
                            if ((if (after % 2 == 0) 1 else zero) != 1) {
                                return
                            }
                            try {
                                throw NullPointerException()
                            } catch (e: Throwable) {
                                throw e
                            }
                        }
                    }
                    // When there is no value or no property, registryState becomes nestedState +
                    // 0x17 and the call returns without a parity check.
                    val counter = nestedState
                    val next = (((counter xor 0x17) or (counter and 0x17)) shl 1) -
                            ((counter.inv() and 0x17) or (counter and 0x17.inv()))
                    registryState = next % 128
                    val parity = next % 2
                    return
                }
                fetchCacheControl()
                try {
                    throw NullPointerException()
                } catch (e: Throwable) {
                    throw e
                }
            }

            // nestedState ends as registryState + 0x2f. An even sum ends in the division trap
            // after the holder has been updated.
            fun updateCacheControl(value: CacheControl?) {
                val mixed = d_2.c(nestedState, 106, 0, -1)
                registryState = mixed % 128
                val parity = mixed % 2
                CacheHolder.updateCacheControl(value)
                val current = registryState
                val next = (current and 0x2f) + (current or 0x2f)
                nestedState = next % 128
                if ((if (next % 2 == 0) 45 else 81) != 45) {
                    return
                }
                try {
                    val trap = 3 / 0
                    return
                } catch (e: Throwable) {
                    throw e
                }
            }
        }
    }
}
