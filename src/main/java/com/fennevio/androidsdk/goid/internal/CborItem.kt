/*
 * Wraps a Frequency and a byte array as an item whose type is EncodedStrings.itemType(), set on
 * SortedSetBase at construction. toDataItem builds a CBOR map of the type, the frequency, and the
 * bytes encoded by PeerPrincipal with its key. supportedNames returns FlagEnum.fetch(). In both
 * methods a companion counter decides between returning and throwing.
 */
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map

class CborItem(frequency: Frequency, bs: ByteArray) : SortedSetBase() {
    private val frequency: Frequency

    private val bs: ByteArray

    init {
        this.frequency = frequency
        this.bs = bs
        super.setItemType(EncodedStrings.itemType())
    }

    public override fun toDataItem(): DataItem {
        val map = Map()
        map.put(Labels.first(), EncodedStrings.itemType())
        map.put(Labels.second(), frequency.asDataItem())
        map.put(Labels.third(), PeerPrincipal.encode(PeerPrincipal.key, bs))
        // Scrambled call counter; an unexpected parity ends in a deliberate exception.
        val current = nextState
        val combined = current or 3
        // This equals nextState + 3. Nothing in this class assigns nextState, so it stays 0, mixed
        // is 3, which is odd, and the map is returned.
        val mixed = (combined shl 1) - ((current and 3).inv() and combined)
        state = mixed % 128
        if ((if (mixed % 2 == 0) 0 else 1) == 1) {
            return map
        }
        try {
            throw NullPointerException()
        } catch (e: Throwable) {
            throw e
        }
    }

    public override fun supportedNames(): List<String> {
        val current = nextState
        val common = current and 0x1d
        // This is nextState + 0x1d. With nextState at 0, mixed is 29 and next is 21, both odd, so
        // the names are returned.
        val mixed = (((current xor 0x1d) or common) shl 1) - ((current or 0x1d) and common.inv())
        state = mixed % 128
        val odd = if (mixed % 2 == 0) 0 else 1
        val names = FlagEnum.fetch()
        if (odd == 0) {
            try {
                val trap = 33 / 0
            } catch (e: Throwable) {
                throw e
            }
        }
        val next = nextState + 21
        state = next % 128
        if ((if (next % 2 == 0) 88 else 60) != 60) {
            try {
                val trap = 71 / 0
                return names
            } catch (e: Throwable) {
                throw e
            }
        }
        return names
    }

    companion object {
        private var state = 1
        private var nextState = 0
    }
}
