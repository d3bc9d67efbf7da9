/*
 * Builds a CBOR map that lists the device's supported features, engagement interfaces and data
 * transmission interfaces. collect() returns a new instance with three arrays filled, and
 * toDataItem() turns any instance into a map holding only its non-null fields. The NFC check asks
 * the system for a service whose name comes from the companion's decrypt. decrypt runs a 16-round
 * transform on pairs of chars. It finds its round function and cursor step by reflection and
 * caches both in ReflectionCache.methods, so only the first call pays for the lookup.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import co.nstant.`in`.cbor.model.Array
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.UnsignedInteger

import java.lang.reflect.Method

/**
 * All five payload fields are optional, and a null field is left out of the map, so an instance
 * holding only a context encodes to an empty map.
 */
internal class DeviceInfoCollector private constructor(
    private val context: Context,
    private val supportedDevFeatures: Array? = null,
    private val engagementInterfaces: Array? = null,
    private val dataTransmissionInterfaces: Array? = null,
    private val attestationKeyBytes: ByteString? = null,
    private val certification: Array? = null
) {

    /**
     * Each non-null field goes under its own CborKeys entry in a fixed order, so the result has
     * between zero and five entries.
     */
    fun toDataItem(): DataItem {
        val dataItemMap = Map().apply {
            supportedDevFeatures?.let {
                put(CborKeys.appSupportedDevFeaturesKey(), it)
            }

            engagementInterfaces?.let {
                put(CborKeys.appEngagementInterfacesKey(), it)
            }

            dataTransmissionInterfaces?.let {
                put(CborKeys.appDataTransmissionInterfacesKey(), it)
            }

            attestationKeyBytes?.let {
                put(CborKeys.appAttestationKeyBytesKey(), it)
            }

            certification?.let {
                put(CborKeys.appCertificationKey(), it)
            }
        }

        return dataItemMap
    }

    /**
     * Leaves this instance unchanged and returns a new one with the same context and three fresh
     * arrays; the attestation key and certification are not passed on, so they are null in the
     * result even if set here.
     */
    fun collect(): DeviceInfoCollector {
        val supportedTLV = Array().apply {
            add(UnsignedInteger(SupportedDevFeature.DEFAULT.featureId().toLong()))
        }
        // Holds DEFAULT's id, followed by NFC's id when the check below is true; a device with an
        // NFC adapter gets two entries and one without gets one.
        val engagementTLV = Array().apply {
            add(UnsignedInteger(EngagementInterface.DEFAULT.interfaceId().toLong()))
            if (isNfcEnabled()) {
                add(UnsignedInteger(EngagementInterface.NFC.interfaceId().toLong()))
            }
        }
        val transmissionTLV = Array().apply {

            // Whether the nested apply runs on the array or on whatever add returns, SECONDARY
            // lands in this same array, giving two entries: PRIMARY, then SECONDARY.
            add(UnsignedInteger(DataTransmissionInterface.PRIMARY.transmissionId().toLong()))
                .apply {
                    add(UnsignedInteger(DataTransmissionInterface.SECONDARY.transmissionId().toLong()))
                }
        }

        return DeviceInfoCollector(
            context = context,
            supportedDevFeatures = supportedTLV,
            engagementInterfaces = engagementTLV,
            dataTransmissionInterfaces = transmissionTLV
        )
    }

    // True whenever an NFC adapter is present, whether it is enabled or not.
    private fun isNfcEnabled(): Boolean {
        // The service name comes from decrypt and the result is cast to NfcManager; defaultAdapter
        // is null on devices without NFC hardware.
        val nfcAdapter: NfcAdapter? =
            (context.getSystemService(decrypt("", 3 - KeyEvent.getDeadChar(0, 0)).intern()) as NfcManager).defaultAdapter
        return nfcAdapter != null && nfcAdapter.isEnabled() || nfcAdapter != null && !nfcAdapter.isEnabled()
    }

    companion object {
        /**
         * The two masks feed the shifted terms of each round, and the two keys are the last
         * argument passed to the round function.
         */
        private val firstHalfKey = '\uf731'
        private val firstHalfMask = '\uf25b'
        private val secondHalfKey = '\ub5e5'
        private val secondHalfMask = '\u59dd'
        /**
         * Read only by methodName, which subtracts its entries from a running value.
         */
        private var nameTable: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string two chars at a time over 16 rounds; the round
        // function and the cursor step are looked up by reflection and cached.
        private fun decrypt(encrypted: String, length: Int): String {
            // Works on blocks of two chars, so the input length must be even; with an odd length
            // the read at position + 1 throws.
            val input = encrypted.toCharArray()
            val cursor = CipherCursor()
            val output = CharArray(input.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < input.size) {
                block[0] = input[cursor.position]
                block[1] = input[cursor.position + 1]
                // 40503 is subtracted from the sum at the end of every round, so the first round
                // uses 58224 and the second uses 17721.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1].code
                    // Only the low 16 bits of the mask xor constant survive the toInt().toChar()
                    // step.
                    val mixedLeft = (block[0].code + sum) xor
                        ((block[0].code shl 4) + (firstHalfMask.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                    val shiftedLeft = block[0].code ushr 5
                    // The lambda runs only when no method is cached yet, so the ViewConfiguration
                    // reads inside it matter only for the first load.
                    block[1] = try {
                        roundMethod {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            ReflectionCache.loadClass(
                                4652 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                (41563 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                                56 - (ViewConfiguration.getTouchSlop() shr 8)
                            )
                        }.invoke(null, right, mixedLeft, shiftedLeft, firstHalfKey.code) as Char
                    } catch (e: Throwable) {
                        // Reflective invocation wraps failures, so the cause is rethrown to
                        // surface the underlying exception.
                        throw e.cause ?: e
                    }

                    // This half is computed from block[1] after it was replaced, so the two
                    // updates must keep this order.
                    val left = block[0].code
                    val mixedRight = (block[1].code + sum) xor
                        ((block[1].code shl 4) + (secondHalfMask.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                    val shiftedRight = block[1].code ushr 5
                    block[0] = try {
                        // Both halves share one cache slot, so after the first lookup this lambda
                        // never runs and one method serves both halves.
                        roundMethod {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val uptimeMillis = SystemClock.uptimeMillis()
                            ReflectionCache.loadClass(
                                4651 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                (41564 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                                56 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            )
                        }.invoke(null, left, mixedRight, shiftedRight, secondHalfKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    sum -= 40503
                }
                // Output chars go to the same positions as their input chars, and only after all
                // 16 rounds.
                output[cursor.position] = block[0]
                output[cursor.position + 1] = block[1]
                try {
                    val methods = ReflectionCache.methods
                    // The step method has its own cache key, separate from the round function's.
                    var advance = methods[-1319007418]
                    if (advance == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val owner = ReflectionCache.loadClass(
                            459 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            Color.red(0).toChar(),
                            68 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        ) as Class<*>
                        advance = owner.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        methods[-1319007418] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed the input size or the String constructor throws; a shorter
            // length drops the trailing chars.
            return String(output, 0, length)
        }

        // Returns the cached round function, loading its owner class on first use.
        private fun roundMethod(loadOwner: () -> Any): Method {
            val methods = ReflectionCache.methods
            var method = methods[-1581706326]
            if (method == null) {
                val intType = Int::class.javaPrimitiveType
                // Looks up a static method with four int parameters, which matches the invoke
                // calls in decrypt.
                method = (loadOwner() as Class<*>).getMethod("", intType, intType, intType, intType)
                methods[-1581706326] = method
            }
            return method as Method
        }

        private fun methodName(start: Short, offset: Int, size: Int): String {
            var position = start * 4 + 4
            // Any size above zero makes length zero or negative, and a negative length makes the
            // ByteArray allocation throw.
            val length = 1 - size * 4
            var value = 104 - offset * 3
            val table = nameTable
            val bytes = ByteArray(length)
            var index = -1
            val last = length - 1
            if (table == null) {
                value = position + -value
                position++
            }
            // Each pass stores the current value as a byte. For the (0, 0, 0) call made from
            // decrypt, length is 1, so the first pass returns and the table is never read.
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    // Each byte is read as unsigned, 0 to 255, before it becomes a char, so
                    // negative bytes map to chars above 127.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Each later value is the previous one minus the next table entry, starting at
                // index position.
                value += -table!![position]
                position++
            }
        }
    }

}
