/*
 * Builds a char table once, on first use of the nested class's companion, and derives the holder's
 * counter from its seed when the holder object is initialized.
 */
package com.fennevio.androidsdk.goid.internal

import java.nio.ByteBuffer

object CharTableHolder {
    private var seed = 1
    @JvmField
    val TABLE: CharTable = CharTable()
    private var counter = 0

    class CharTable {
        companion object {
            @JvmField
            val EMPTY: ByteArray? = null
            @JvmField
            val initialized: Int
            private var counterA = 0
            private var counterB = 1
            private var position = 0
            private var step = 1
            private var table: CharArray = charArrayOf()
            private var tableSeed = 6613199067219234994L

            init {
                // Any Throwable thrown while loading is passed to rethrow and its result is
                // thrown, so a failure here fails class initialization.
                try {
                    initialized = 0
                    loadData()
                    // These fields are reset after loadData runs, so any values it leaves in them
                    // are overwritten.
                    counterA = 0
                    counterB = 1
                    position = 0
                    step = 1
                    // Reads 12032 chars from the embedded ISO-8859-1 data.
                    val charArray = CharArray(12032)
                    // asCharBuffer uses the buffer's default big-endian order, reading each pair
                    // of bytes as one char, so 12032 chars need 24064 bytes.
                    ByteBuffer.wrap("".toByteArray(Charsets.ISO_8859_1))
                        .asCharBuffer().get(charArray, 0, 12032)
                    table = charArray
                    tableSeed = 6613199067219234994L
                } catch (undeclared: Throwable) {
                    throw rethrow(undeclared)
                }
            }
        }
    }

    init {
        val seed = CharTableHolder.seed
        val mixed = seed xor 0x2f
        val doubled = (seed and 0x2f or mixed) shl 1
        val negated = -mixed
        // ((d or n) shl 1) - (d xor n) equals d + n; with seed 1, mixed is 46, doubled 94 and
        // negated -46, giving sum 48.
        val sum = ((doubled or negated) shl 1) - (doubled xor negated)
        counter = sum % 128
        // With sum 48, counter becomes 48 and the sum is even, so this branch is skipped.
        if ((if (sum % 2 != 0) 1 else 0) == 1) {
            // Integer division by zero throws ArithmeticException here.
            val trap = 35 / 0
        }
    }
}
