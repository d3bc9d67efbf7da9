/*
 * Keeps an integer bit mask per instance and reports it either as its single set bits among 1, 2,
 * 4 and 8 or as coarser flag groups. applyMask merges new bits into the mask and currentMask reads
 * it. listFlags, count and collectFlags all start from currentMask. Every method also moves the
 * two companion counters pos and value, which all instances share, so a call on one instance
 * changes the parity that the next call on any instance sees.
 */
package com.fennevio.androidsdk.goid.internal

import util.ComposeHelper

class FlagMask {
    /**
     * The stored mask starts at 0, so before any applyMask call every reader sees an empty mask
     * and gets an empty list or a count of 0.
     */
    private var mIndex: Int = 0

    companion object {
        // Call counters; their parity only selects between equivalent paths.
        private var pos = 0
        private var value = 1

        // Splits a mask into its single set bits among 1, 2, 4 and 8.
        private fun splitFlags(mask: Int): ArrayList<Int> {
            val list = ArrayList<Int>()
            // A mask of zero or below skips every bit test and yields an empty list, including a
            // negative value whose low bits are set.
            if ((if (mask > 0) 0 else 1) != 1) {
                val current = pos
                // (a and b) + (a or b) equals a + b, so this sum is pos + 27; the same identity
                // recurs in the counter steps below.
                val sum = (current and 0x1b) + (current or 0x1b)
                value = sum % 128
                val parity = sum % 2
                // Bits are tested in ascending order, so the list comes out sorted: mask 13
                // (binary 1101) gives [1, 4, 8], and bits above 8 are ignored.
                if ((if ((mask and 1) == 1) 64 else 0) == 64) {
                    val low = current and 0xf
                    val high = -(-((current xor 0xf) or low))
                    val total = (low and high) + (high or low)
                    value = total % 128
                    val totalParity = total % 2
                    list.add(1)
                    val latest = pos
                    val shared = latest and 0x5d
                    val stepped = ((latest or 0x5d) and shared.inv()) + (shared shl 1)
                    value = stepped % 128
                    val steppedParity = stepped % 2
                }
                if ((if ((mask and 2) == 2) 7 else 68) != 68) {
                    val latest = pos
                    val total = (latest xor 0x57) + ((latest and 0x57) shl 1)
                    value = total % 128
                    val totalParity = total % 2
                    list.add(2)
                    val state = value
                    val stepped = ((state or 0x23) shl 1) - ((state.inv() and 0x23) or (state and 0x23.inv()))
                    pos = stepped % 128
                    val steppedParity = stepped % 2
                }
                if ((if ((mask and 4) == 4) 83 else 80) != 80) {
                    val combined = ComposeHelper.combine(value, 92, 0, 1)
                    pos = combined % 128
                    val combinedParity = combined % 2
                    list.add(4)
                    val latest = pos
                    val low = latest and 0x3b
                    val stepped = low - ((latest xor 0x3b) or low).inv() - 1
                    value = stepped % 128
                    val steppedParity = stepped % 2
                }
                if ((if ((mask and 8) == 8) 0 else 1) == 0) {
                    val latest = pos
                    val total = (latest xor 0x3a) + ((latest and 0x3a) shl 1)
                    val stepped = total.inv() + ((total and 0.inv()) shl 1)
                    value = stepped % 128
                    val steppedParity = stepped % 2
                    list.add(8)
                    val state = value
                    val shared = state and 0x53
                    val mixed = (((state xor 0x53) or shared) shl 1) - ((state or 0x53) and shared.inv())
                    pos = mixed % 128
                    val mixedParity = mixed % 2
                }
            }
            val state = value
            val shared = state and 0x13
            val rest = (state or 0x13) and shared.inv()
            val carry = -(-(shared shl 1))
            // rest is value xor 19 and carry is the shared bits doubled, so total is value + 19;
            // the list is returned only when that sum is even, otherwise ArithmeticException is
            // thrown.
            val total = (rest xor carry) + ((rest and carry) shl 1)
            pos = total % 128
            if ((if (total % 2 != 0) 1 else 0) != 1) {
                return list
            }
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * Merges flags into the stored mask: common holds the bits set on both sides and differing the
     * bits set on exactly one, and since these never overlap the result reduces to current or
     * flags. With current 5 (0101) and flags 3 (0011), common is 0001, differing is 0110 and the
     * new mask is 0111, so this method only adds bits and never clears them.
     */
    fun applyMask(flags: Int) {
        val tick = value + 42 - 1
        pos = tick % 128
        val parity = tick % 2
        val current = currentMask()
        val common = current and flags
        val differing = (flags or current) and common.inv()
        mIndex = (differing and common) or (differing xor common)
        val state = value
        val xored = state xor 0x31
        val carried = -(-((state and 0x31) shl 1))
        // next is value + 49 by the same xor-plus-carry addition; an odd sum throws
        // NullPointerException after the mask has already been stored.
        val next = (xored xor carried) + ((carried and xored) shl 1)
        pos = next % 128
        if ((if (next % 2 != 0) 12 else 10) == 10) {
            return
        }
        throw NullPointerException()
    }

    /**
     * Returns how many distinct groups collectFlags reports, which is 0, 1 or 2; no group list
     * holds a value twice, so the set conversion does not change the size.
     */
    fun count(): Int {
        val current = pos
        val doubled = ((current or 0x1a) shl 1) - (current xor 0x1a)
        val stepped = doubled.inv() + ((doubled and 0.inv()) shl 1)
        value = stepped % 128
        val parity = stepped % 2
        val size = collectFlags().toSet().toList().size
        val state = value
        val low = state and 0x2b
        val high = state or 0x2b
        val sum = (low and high) + (high or low)
        pos = sum % 128
        val sumParity = sum % 2
        return size
    }

    fun currentMask(): Int {
        // ((base or -1) shl 1) - base.inv() simplifies to base - 1, so tick is value + 71; the
        // stored mask is returned only when that tick is even.
        val base = value + 72
        val tick = ((base or -1) shl 1) - base.inv()
        val next = tick % 128
        pos = next
        if ((if (tick % 2 != 0) 1 else 0) != 1) {
            val mask = this.mIndex
            val xored = next xor 0x27
            val stepped = (((next and 0x27) or xored) shl 1) - (-xored).inv() - 1
            value = stepped % 128
            val parity = stepped % 2
            return mask
        }
        throw NullPointerException()
    }

    fun listFlags(): ArrayList<Int> {
        val tick = value + 48 - 1
        pos = tick % 128
        val list: ArrayList<Int>
        // Both branches compute the same split of the current mask; when value + 47 is odd, that
        // result is dropped by an ArithmeticException.
        if ((if (tick % 2 != 0) 0 else 1) != 1) {
            list = splitFlags(currentMask())
            throw ArithmeticException("/ by zero")
        } else {
            list = splitFlags(currentMask())
        }
        val base = value + 8
        // stepped works out to value + 7 and only moves pos; the list from splitFlags is returned
        // unchanged.
        val stepped = ((base or -1) shl 1) - base.inv()
        pos = stepped % 128
        val parity = stepped % 2
        return list
    }

    // Reports the flag groups of the current mask: 1, 8, or both 2 and 4.
    private fun collectFlags(): ArrayList<Int> {
        val mask = currentMask()
        val list = ArrayList<Int>()
        val one = 1
        // The first match wins: bit 1 with any of bits 2, 4 or 8 gives [1]; otherwise bit 8 with
        // bit 2 or 4 gives [8]; otherwise bits 2 and 4 together give [2, 4]. Anything else, such
        // as masks 1, 2, 8 or zero, gives an empty list.
        if ((if (mask > 0) 84 else 69) == 84) {
            val state = value
            val tick = state + 103 - 1 - 0 - 1
            pos = tick % 128
            val parity = tick % 2
            if ((if (1 == (mask and 1)) 1 else 0) != 0) {
                val low = (state and 0x75.inv()) or (state.inv() and 0x75)
                val carry = -(-((state and 0x75) shl 1))
                val sum = (low and carry) + (carry or low)
                var next = sum % 128
                pos = next
                val sumParity = sum % 2
                // Bit 1 on its own fails this test and falls through to the later tests, which all
                // fail for mask 1.
                if ((if ((mask and 0xe) > 0) 0 else 1) == 0) {
                    next += 35
                    value = next % 128
                    val nextParity = next % 2
                    list.add(1)
                    val after = pos + 120 - 1
                    value = after % 128
                    val afterParity = after % 2
                    return list
                }
            }
            if ((if (8 == (mask and 8)) 0 else 1) != 1) {
                val current = pos
                val low = current and 0xb
                val high = current or 0xb
                val sum = (low and high) + (high or low)
                val next = sum % 128
                value = next
                val sumParity = sum % 2
                // The [8] group needs bit 2 or 4 besides bit 8, and it is returned only when the
                // combine result is odd.
                if ((if ((mask and 6) > 0) 0 else 1) != 1) {
                    val mixed = (next and 0x72) + (next or 0x72)
                    val stepped = ((mixed or -1) shl 1) - mixed.inv()
                    pos = stepped % 128
                    val steppedParity = stepped % 2
                    list.add(8)
                    val latest = pos
                    val combined = ComposeHelper.combine(latest and 0x18, latest or 0x18, 0, 1)
                    value = combined % 128
                    if ((if (combined % 2 == 0) 48 else 79) != 48) {
                        return list
                    }
                    throw NullPointerException()
                }
            }
            if ((if (2 == (mask and 2)) 65 else 1) != 1) {
                val current = value
                val sum = (current and 0x5b) + (current or 0x5b)
                pos = sum % 128
                val sumParity = sum % 2
                if ((if ((mask and 4) > 0) 77 else 96) == 77) {
                    val low = current and 0x13
                    val mixed = low + ((current xor 0x13) or low)
                    pos = mixed % 128
                    val mixedParity = mixed % 2
                    list.add(2)
                    list.add(4)
                    val latest = value
                    val shared = latest and 0x25
                    val stepped = ((latest or 0x25) and shared.inv()) + (shared shl 1)
                    pos = stepped % 128
                    // latest + 37 is what stepped works out to; the [2, 4] list is returned only
                    // when that sum is even.
                    if ((if (stepped % 2 == 0) 0 else one) != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return list
                }
            }
        }
        // Every path that adds a group returns or throws before this point, so the list is still
        // empty here.
        val current = pos
        val end = ((current or 0x6f) shl 1) - (current xor 0x6f)
        value = end % 128
        val endParity = end % 2
        return list
    }
}
