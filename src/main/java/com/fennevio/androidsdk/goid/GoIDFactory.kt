/*
 * Provides one shared GoIDManager per process. createGoIDManager first makes a reflective static
 * call with the Context and a string. It then looks up the stored instance and, if none is found,
 * builds a DefaultGoIDManager under a lock and stores it. Every class name, method name and step
 * program is kept as bytes in keyTable or companionKeyTable and rebuilt at run time by
 * decodeFactory or decodeCompanion, so the init block must fill both tables before any other
 * member runs. readInstance, writeInstance and createDefault each turn a decoded program into Int
 * codes and feed them to a step machine, whose negative results pick local handlers that jump,
 * pass values in through intArg or objectArg, or read them back from intResult or objectResult.
 */
package com.fennevio.androidsdk.goid

import android.content.Context

import com.fennevio.androidsdk.goid.interfaces.GoIDManager
import com.fennevio.androidsdk.goid.internal.ContextBinder
import com.fennevio.androidsdk.goid.internal.ContextChecks
import com.fennevio.androidsdk.goid.internal.ContextDeviceComponent
import com.fennevio.androidsdk.goid.internal.ContextManagerComponent
import com.fennevio.androidsdk.goid.internal.ContextService
import com.fennevio.androidsdk.goid.internal.ContextStorage
import com.fennevio.androidsdk.goid.internal.DefaultGoIDManager
import com.fennevio.androidsdk.goid.internal.DefaultSdkEnvironment
import com.fennevio.androidsdk.goid.internal.DeviceComponent
import com.fennevio.androidsdk.goid.internal.EnvironmentDefaults
import com.fennevio.androidsdk.goid.internal.EnvironmentRegistry
import com.fennevio.androidsdk.goid.internal.EnvironmentTracker
import com.fennevio.androidsdk.goid.internal.InstanceAccessMachine
import com.fennevio.androidsdk.goid.internal.ManagerBuildMachine
import com.fennevio.androidsdk.goid.internal.ManagerComponent
import com.fennevio.androidsdk.goid.internal.SdkEnvironment

/**
 * Has no instance state: every member lives in the companion object, so all callers share one set
 * of tables, check counters and the stored manager.
 */
class GoIDFactory {
    /**
     * The companion's init block runs once, when the class is initialized, before any of these
     * functions can be called.
     */
    companion object {
        /**
         * Set to 250 by initKeyTable. Masked with 0x14 it gives 250 and 0x14 = 16, the lastIndex
         * of the converter class names. writeInstance also subtracts 5 from it to get the program
         * length, so changing it changes which bytes are decoded.
         */
        @JvmField
        var keyOffset: Int = 0

        /**
         * decodeFactory reads from this table, and readInstance and writeInstance index it
         * directly (entries 6, 7, 10, 19, 25, 26, 28, 32, 45) for lengths, seeds and positions.
         * Both unwrap it with !!, so it must be non-null before either runs.
         */
        @JvmField
        var keyTable: ByteArray? = null

        /**
         * Set to 14 by the init block, later replaced by intResult in the -7 handlers, and passed
         * into the machine by readInstance's -11 handler.
         */
        private var checkCounter: Int = 0
        /**
         * Starts at 1 so the init computation has a fixed input. readInstance's -12 handler
         * overwrites it, and the -6 handlers of both step loops pass it to the machine.
         */
        private var checkSeed: Int = 0

        @Volatile
        private var instance: GoIDManager? = null

        /**
         * Set to 0 by initCompanionKeyTable and ORed with small constants to form decodeCompanion
         * positions. For example, 0 or 0x2d gives 45, and decodeCompanion then starts reading the
         * table at 116 - 45 = 71.
         */
        @JvmField
        var companionKeyOffset: Int = 0

        /**
         * A 536-byte table read by decodeCompanion. createGoIDManager and createDefault also index
         * it directly (entries 3, 7, 8, 23, 25, 31, 35, 51, 81, 113, 128, 202), so those entries
         * must lie inside the table.
         */
        @JvmField
        var companionKeyTable: ByteArray? = null

        /**
         * Written only by createDefault's -33 handler, from the machine's intResult.
         */
        private var companionCheckCounter: Int = 0
        /**
         * Starts at 1 and is passed into the machine by createDefault's -32 handler.
         */
        private var companionCheckSeed: Int = 0

        /**
         * Both init*KeyTable calls run before any decode can happen, and checkSeed is set to 1
         * before the check below reads it.
         */
        init {
            keyOffset = 0
            keyTable = null
            initKeyTable()
            checkCounter = 0
            checkSeed = 1
            companionKeyOffset = 0
            companionKeyTable = null
            initCompanionKeyTable()
            companionCheckCounter = 0
            companionCheckSeed = 1
            // Integrity counter; an odd value aborts class initialization.
            val base = checkSeed + 15 - 1
            // base.inv() is -(base + 1) and (base and -1) shl 1 is 2 * base, so value is base - 1.
            // Here -16 + 30 = 14, which gives checkCounter 14 and an even value.
            val value = base.inv() + ((base and 0.inv()) shl 1)
            checkCounter = value % 128
            if ((if (value % 2 == 0) 0 else 1) != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        /** Decodes a string from [keyTable] into out[0]. */
        private fun decodeFactory(lastIndex: Int, seed: Int, position: Short, out: Array<Any?>) {
            // The first output byte is 118 - seed and never depends on the table; seed 73 gives
            // 45. Each stored byte is the low 8 bits of the running value.
            var value = 118 - seed
            val table = keyTable
            // lastIndex is the last output position, so 0 yields a one-byte string. It must be at
            // least 0 because bytes[0] is always written.
            val length = lastIndex + 1
            // index is bumped before each write, so the first table entry read is position + 5;
            // position 410 starts reading at 415.
            var index = position + 4
            val bytes = ByteArray(length)
            var written = 0
            // With no table the value is shifted once by index + 2. Every byte after the first
            // still dereferences the table, so only a one-byte result finishes without one.
            if (table == null) {
                value = value + index + 2
            }
            while (true) {
                // Advancing first means the addition below reads the entry that belongs to this
                // step.
                index++
                val nextWritten = written + 1
                bytes[written] = value.toByte()
                // Testing nextWritten stops the loop right after the last slot is filled, without
                // reading one more table entry.
                if (nextWritten == length) {
                    // ISO-8859-1 maps each byte to the char with the same code 0..255, so the
                    // string has exactly length chars.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each step adds a signed table entry (-128..127) plus 2. Values past one byte do
                // no harm because only the low 8 bits are stored.
                value = value + table!![index] + 2
                written = nextWritten
            }
        }

        /** Reads [instance] through an encoded program run by [InstanceAccessMachine]. */
        private fun readInstance(): GoIDManager? {
            // A new machine for each call, so only the instance field and the check fields link
            // one read to the next.
            val machine = InstanceAccessMachine()
            val table = keyTable!!
            // The program's start position comes from the table itself, entry 6.
            val programPosition = table[6].toShort()
            val programOut = arrayOfNulls<Any>(1)
            // lastIndex 166 gives a 167-char program string.
            decodeFactory(166, 73, programPosition, programOut)
            var i = 0
            val program = programOut[0] as String
            // Entry 45 is the separator's lastIndex and, ORed with 0x4a, its seed.
            val separatorIndex = table[45].toInt()
            // Position 442 is reused below for the separator and for both converter class decodes.
            val converterPosition: Short = 442
            val separatorOut = arrayOfNulls<Any>(1)
            decodeFactory(separatorIndex, (separatorIndex or 0x4a).toByte().toInt(), converterPosition, separatorOut)
            val separator = separatorOut[0] as String
            val typePosition: Short = 427
            // A reflective call on the program string, with the separator as its one argument,
            // returns the array of parts that become step codes. The receiver type and the
            // parameter type come from the same decode at position 427.
            val parts = try {
                val typeOut = arrayOfNulls<Any>(1)
                // -table[32] is the lastIndex, so that entry must be zero or negative for the
                // length to be at least 1.
                decodeFactory(-table[32], (-table[26]).toByte().toInt(), typePosition, typeOut)
                val type = Class.forName(typeOut[0] as String)
                val nameOut = arrayOfNulls<Any>(1)
                decodeFactory(table[10].toInt(), table[7].toInt(), 410, nameOut)
                val name = nameOut[0] as String
                val paramOut = arrayOfNulls<Any>(1)
                decodeFactory(-table[32], (-table[26]).toByte().toInt(), typePosition, paramOut)
                val paramType = Class.forName(paramOut[0] as String)
                type.getMethod(name, paramType).invoke(program, separator) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // There is one code per part, in order, so codes[i] is program step i.
            val codes = IntArray(parts.size)
            for (index in parts.indices) {
                val part = parts[index]
                // keyOffset and keyTable are read again for every part, so a change made during
                // the loop affects later parts.
                val offset = keyOffset
                val currentTable = keyTable!!
                // The first call is static (null receiver) and turns the part into an object. The
                // second calls a no-argument method on that object and casts the result to Int.
                val converted = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeFactory(offset and 0x14, (-currentTable[26]).toByte().toInt(), converterPosition, classOut)
                    val converterClass = Class.forName(classOut[0] as String)
                    val nameSeed = currentTable[45]
                    val nameOut = arrayOfNulls<Any>(1)
                    // Entry 45 is the seed and, ORed with 0x19e, the position; an entry of 1 would
                    // give position 0x19f = 415.
                    decodeFactory(currentTable[19].toInt(), nameSeed.toInt(), (nameSeed.toInt() or 0x19e).toShort(), nameOut)
                    val name = nameOut[0] as String
                    val paramOut = arrayOfNulls<Any>(1)
                    decodeFactory(-currentTable[32], (-currentTable[26]).toByte().toInt(), typePosition, paramOut)
                    val paramType = Class.forName(paramOut[0] as String)
                    converterClass.getMethod(name, paramType).invoke(null, part)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                codes[index] = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeFactory(offset and 0x14, (-currentTable[26]).toByte().toInt(), converterPosition, classOut)
                    val converterClass = Class.forName(classOut[0] as String)
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeFactory(currentTable[25].toInt(), (-currentTable[28]).toByte().toInt(), 420, nameOut)
                    converterClass.getMethod(nameOut[0] as String).invoke(converted) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Runs until a handler returns or throws. i is the program counter into codes, and
            // next defaults to i + 1.
            while (true) {
                var next = i + 1
                // A negative step result selects a handler here; any other value falls through to
                // i = next.
                when (machine.step(codes[i])) {
                    -15 -> {
                        // An unconditional jump: continue skips the i = next update. The -10, -9,
                        // -4, -3 and -1 handlers work the same way.
                        i = 1
                        continue
                    }
                    -14 -> next = 55
                    -13 -> {
                        // step(40) acts as a test. A zero result only changes next to 54, so
                        // execution moves there after this handler instead of jumping at once.
                        machine.step(40)
                        if (machine.intResult == 0) {
                            next = 54
                        }
                    }
                    -12 -> {
                        // intArg 1 followed by step(19) and step(20) yields one int, which becomes
                        // the new checkSeed. The -7 handler does the same for checkCounter.
                        machine.intArg = 1
                        machine.step(19)
                        machine.step(20)
                        checkSeed = machine.intResult
                    }
                    -11 -> {
                        // Feeds checkCounter back with step(6); the -6 handler does the same with
                        // checkSeed.
                        machine.intArg = checkCounter
                        machine.step(6)
                    }
                    -10 -> {
                        i = 6
                        continue
                    }
                    -9 -> {
                        i = 28
                        continue
                    }
                    -8 -> {
                        // A conditional jump: zero from step(22) goes to 27, and any other result
                        // continues with the next code.
                        machine.step(22)
                        if (machine.intResult == 0) {
                            i = 27
                            continue
                        }
                    }
                    -7 -> {
                        machine.intArg = 1
                        machine.step(19)
                        machine.step(20)
                        checkCounter = machine.intResult
                    }
                    -6 -> {
                        machine.intArg = checkSeed
                        machine.step(6)
                    }
                    -5 -> {
                        // This is the method's only return. step(5) leaves the stored manager, or
                        // null, in objectResult.
                        machine.step(5)
                        return machine.objectResult as GoIDManager?
                    }
                    -4 -> {
                        i = 29
                        continue
                    }
                    -3 -> {
                        i = 8
                        continue
                    }
                    -2 -> {
                        // This is the only read of instance in this method; it is handed to the
                        // machine through objectArg and step(1).
                        machine.objectArg = instance
                        machine.step(1)
                    }
                    -1 -> {
                        i = 3
                        continue
                    }
                }
                i = next
            }
        }

        /** Stores [instance] through an encoded program run by [InstanceAccessMachine]. */
        private fun writeInstance(manager: GoIDManager?) {
            // The manager to store goes to the machine's constructor rather than through
            // objectArg.
            val machine = InstanceAccessMachine(manager)
            val programOut = arrayOfNulls<Any>(1)
            // With keyOffset 250 this gives lastIndex 245, a 246-char program whose table reads
            // start at 170.
            decodeFactory((keyOffset - 5).toShort().toInt(), 73, 165, programOut)
            var i = 0
            val program = programOut[0] as String
            val table = keyTable!!
            val separatorIndex = table[45].toInt()
            val converterPosition: Short = 442
            val separatorOut = arrayOfNulls<Any>(1)
            decodeFactory(separatorIndex, (separatorIndex or 0x4a).toByte().toInt(), converterPosition, separatorOut)
            val separator = separatorOut[0] as String
            val typePosition: Short = 427
            val parts = try {
                val typeOut = arrayOfNulls<Any>(1)
                decodeFactory(-table[32], (-table[26]).toByte().toInt(), typePosition, typeOut)
                val type = Class.forName(typeOut[0] as String)
                val nameOut = arrayOfNulls<Any>(1)
                decodeFactory(table[10].toInt(), table[7].toInt(), 410, nameOut)
                val name = nameOut[0] as String
                val paramOut = arrayOfNulls<Any>(1)
                decodeFactory(-table[32], (-table[26]).toByte().toInt(), typePosition, paramOut)
                val paramType = Class.forName(paramOut[0] as String)
                type.getMethod(name, paramType).invoke(program, separator) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val codes = IntArray(parts.size)
            for (index in parts.indices) {
                val part = parts[index]
                val offset = keyOffset
                val currentTable = keyTable!!
                val converted = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeFactory(offset and 0x14, (-currentTable[26]).toByte().toInt(), converterPosition, classOut)
                    val converterClass = Class.forName(classOut[0] as String)
                    val nameSeed = currentTable[45]
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeFactory(currentTable[19].toInt(), nameSeed.toInt(), (nameSeed.toInt() or 0x19e).toShort(), nameOut)
                    val name = nameOut[0] as String
                    val paramOut = arrayOfNulls<Any>(1)
                    decodeFactory(-currentTable[32], (-currentTable[26]).toByte().toInt(), typePosition, paramOut)
                    val paramType = Class.forName(paramOut[0] as String)
                    converterClass.getMethod(name, paramType).invoke(null, part)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                codes[index] = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeFactory(offset and 0x14, (-currentTable[26]).toByte().toInt(), converterPosition, classOut)
                    val converterClass = Class.forName(classOut[0] as String)
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeFactory(currentTable[25].toInt(), (-currentTable[28]).toByte().toInt(), 420, nameOut)
                    converterClass.getMethod(nameOut[0] as String).invoke(converted) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Reset on every pass, so the step loop always starts at code 0.
                i = 0
            }
            while (true) {
                var next = i + 1
                // The try block lets failures at certain program positions go to the machine
                // instead of leaving the method.
                try {
                    when (machine.step(codes[i])) {
                        -19 -> {
                            i = 74
                            continue
                        }
                        -18 -> {
                            // Only a result of exactly 1 jumps to 34; every other result goes to
                            // 7.
                            machine.step(67)
                            val result = machine.intResult
                            if (result != 0 && result == 1) {
                                i = 34
                                continue
                            }
                            i = 7
                            continue
                        }
                        -17 -> {
                            i = 69
                            continue
                        }
                        -16 -> {
                            machine.step(67)
                            val result = machine.intResult
                            // The test reduces to result == 40, which jumps to 63; every other
                            // result goes to 1.
                            if (result != 32 && result == 40) {
                                i = 63
                                continue
                            }
                            i = 1
                            continue
                        }
                        -15 -> {
                            i = 70
                            continue
                        }
                        -14 -> {
                            i = 72
                            continue
                        }
                        -13 -> {
                            // Zero from step(22) jumps to 61; otherwise execution continues with
                            // the next code.
                            machine.step(22)
                            if (machine.intResult == 0) {
                                i = 61
                                continue
                            }
                        }
                        -12 -> {
                            // Reads one object with step(19) and step(41) and feeds its hash code
                            // back with step(6). objectResult must be non-null here.
                            machine.intArg = 1
                            machine.step(19)
                            machine.step(41)
                            machine.intArg = machine.objectResult!!.hashCode()
                            machine.step(6)
                        }
                        -11 -> {
                            // The Throwable from step(5) is thrown inside the try, so the catch
                            // below can still recover it by position.
                            machine.step(5)
                            throw machine.objectResult as Throwable
                        }
                        -10 -> {
                            i = 75
                            continue
                        }
                        -9 -> {
                            i = 77
                            continue
                        }
                        -8 -> {
                            machine.step(22)
                            if (machine.intResult == 0) {
                                i = 32
                                continue
                            }
                        }
                        -7 -> {
                            machine.intArg = 1
                            machine.step(19)
                            machine.step(20)
                            checkCounter = machine.intResult
                        }
                        -6 -> {
                            machine.intArg = checkSeed
                            machine.step(6)
                        }
                        -5 -> return
                        -4 -> {
                            i = 39
                            continue
                        }
                        -3 -> {
                            i = 9
                            continue
                        }
                        -2 -> {
                            // Reads one object back from the machine and stores it as the shared
                            // instance; this is the only write of instance.
                            machine.intArg = 1
                            machine.step(19)
                            machine.step(41)
                            instance = machine.objectResult as GoIDManager?
                        }
                        -1 -> {
                            i = 4
                            continue
                        }
                    }
                } catch (e: Throwable) {
                    // Recovery depends on where the failure happened: next 35..39 resumes at 33,
                    // next 65..69 resumes at 62, and any other position rethrows. For example, a
                    // failure at i = 36 has next 37 and resumes at 33.
                    if (next in 35..39) {
                        next = 33
                    } else {
                        if (next < 65 || next > 69) {
                            throw e
                        }
                        next = 62
                    }
                    // The caught exception is passed to the machine with step(71) before execution
                    // resumes.
                    machine.objectArg = e
                    machine.step(71)
                }
                i = next
            }
        }

        /**
         * The init block calls this before any decode. It sets keyOffset to 250, which the
         * converter decodes mask to 16 and writeInstance turns into lastIndex 245.
         */
        @JvmStatic
        fun initKeyTable() {
            keyTable = byteArrayOf()
            keyOffset = 250
        }

        /**
         * Returns the shared manager and creates it on first use; callers get null if
         * createDefault returns null.
         */
        fun createGoIDManager(context: Context): GoIDManager? {
            // Reflective call whose target is encoded in the companion key table.
            try {
                // Arguments go in as the Context and then a string, matching the two parameter
                // types decoded below. If this call fails, the exception propagates and no
                // instance lookup happens.
                val args = arrayOfNulls<Any>(2)
                args[1] = ""
                args[0] = context
                val offset = companionKeyOffset
                val table = companionKeyTable!!
                val classOut = arrayOfNulls<Any>(1)
                // With companionKeyOffset 0, the three ORed positions here are 45, 108 and 75, so
                // table reads start at 71, 8 and 41.
                decodeCompanion((offset or 0x2d).toByte(), -table[3], table[128].toInt(), classOut)
                val type = Class.forName(classOut[0] as String)
                val nameIndex = table[51].toInt()
                val nameOut = arrayOfNulls<Any>(1)
                // Entry 51 is the name's lastIndex, and that value minus one is its seed.
                decodeCompanion((offset or 0x6c).toByte(), nameIndex, (nameIndex - 1).toByte().toInt(), nameOut)
                val name = nameOut[0] as String
                val firstOut = arrayOfNulls<Any>(1)
                decodeCompanion((offset or 0x4b).toByte(), -table[31], table[7].toInt(), firstOut)
                val firstType = Class.forName(firstOut[0] as String)
                val secondOut = arrayOfNulls<Any>(1)
                decodeCompanion(table[81], -table[31], table[7].toInt(), secondOut)
                val secondType = Class.forName(secondOut[0] as String)
                type.getMethod(name, firstType, secondType).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A first check without the lock, so later calls avoid synchronizing once a manager is
            // stored.
            val manager = readInstance()
            if (manager == null) {
                // Locks on the companion object, so only one thread builds and stores a manager at
                // a time.
                synchronized(this) {
                    // Reads again inside the lock because another thread may have stored a manager
                    // while this one waited.
                    var created = readInstance()
                    if (created == null) {
                        created = createDefault(context)
                        // Stored before the lock is released. A null result from createDefault is
                        // stored and returned as well.
                        writeInstance(created)
                    }
                    return created
                }
            }
            return manager
        }

        /** Decodes a string from [companionKeyTable] into out[0]. */
        private fun decodeCompanion(position: Byte, lastIndex: Int, seed: Int, out: Array<Any?>) {
            // Uses the same seed rule as decodeFactory: the first byte is 118 - seed.
            var value = 118 - seed
            val length = lastIndex + 1
            // The start index counts down from 116, so a larger position starts earlier in the
            // table. Position 0 starts at 116, and because position is a Byte, -12 starts at 128.
            var index = 116 - position
            val table = companionKeyTable
            val bytes = ByteArray(length)
            // The loop stops when written reaches last, so the table is read length - 1 times,
            // starting at index.
            val last = length - 1
            var written = 0
            // With no table, the start index and value shift once, but any byte after the first
            // still needs the table.
            if (table == null) {
                index++
                value = value + last - 1
            }
            while (true) {
                // Writes the value before the end test, so a one-byte result reads no table entry.
                bytes[written] = value.toByte()
                if (written == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                written++
                val delta = table!![index]
                index++
                value = value + delta - 1
            }
        }

        /** Builds the default manager through an encoded program run by [ManagerBuildMachine]. */
        private fun createDefault(context: Context): DefaultGoIDManager? {
            // The machine gets the companion and the context. Objects built by the handlers are
            // pushed to it with step(1) and later read back in order with step(4).
            val machine = ManagerBuildMachine(this, context)
            val offset = companionKeyOffset
            val start = offset.toByte()
            val programOut = arrayOfNulls<Any>(1)
            // With offset 0, reading starts at 116, lastIndex is 0 or 0x1a4 = 420 (a 421-char
            // program), and the seed is 0x49 = 73.
            decodeCompanion(start, (start.toInt() or 0x1a4).toShort().toInt(), (offset or 0x49).toByte().toInt(), programOut)
            val program = programOut[0] as String
            // With offset 0 this lastIndex is 0, so the separator is one char and reads no table
            // entry.
            val separatorIndex = offset.toShort().toInt()
            val separatorOut = arrayOfNulls<Any>(1)
            decodeCompanion((offset or 0x2d).toByte(), separatorIndex, (separatorIndex or 0x4a).toByte().toInt(), separatorOut)
            val separator = separatorOut[0] as String
            val parts = try {
                val table = companionKeyTable!!
                val typeOut = arrayOfNulls<Any>(1)
                decodeCompanion(table[81], -table[31], table[7].toInt(), typeOut)
                val type = Class.forName(typeOut[0] as String)
                val nameOut = arrayOfNulls<Any>(1)
                // Position 0x70 = 112 starts reading at table entry 4 when the offset is 0.
                decodeCompanion((offset or 0x70).toByte(), table[202].toInt(), table[113].toInt(), nameOut)
                val name = nameOut[0] as String
                val paramOut = arrayOfNulls<Any>(1)
                decodeCompanion(table[81], -table[31], table[7].toInt(), paramOut)
                val paramType = Class.forName(paramOut[0] as String)
                type.getMethod(name, paramType).invoke(program, separator) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val codes = IntArray(parts.size)
            for (index in parts.indices) {
                val part = parts[index]
                val table = companionKeyTable!!
                val currentOffset = companionKeyOffset
                val converted = try {
                    val classOut = arrayOfNulls<Any>(1)
                    // Entry 25 serves as both the position and the lastIndex of the converter
                    // class name.
                    decodeCompanion(table[25], table[25].toInt(), table[7].toInt(), classOut)
                    val converterClass = Class.forName(classOut[0] as String)
                    val nameOut = arrayOfNulls<Any>(1)
                    // With offset 0, position 0x58 = 88 starts reading at 28, and the seed is 0,
                    // so the first byte is 118.
                    decodeCompanion((currentOffset or 0x58).toByte(), table[8].toInt(), currentOffset.toByte().toInt(), nameOut)
                    val name = nameOut[0] as String
                    val paramOut = arrayOfNulls<Any>(1)
                    decodeCompanion(table[81], -table[31], table[7].toInt(), paramOut)
                    val paramType = Class.forName(paramOut[0] as String)
                    converterClass.getMethod(name, paramType).invoke(null, part)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                codes[index] = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeCompanion(table[25], table[25].toInt(), table[7].toInt(), classOut)
                    val converterClass = Class.forName(classOut[0] as String)
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeCompanion((currentOffset or 0x52).toByte(), table[35].toInt(), table[23].toInt(), nameOut)
                    converterClass.getMethod(nameOut[0] as String).invoke(converted) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The program counter: handlers either jump with continue or fall through to i = next.
            var i = 0
            while (true) {
                val next = i + 1
                try {
                    // A negative step result picks a handler. Many handlers build one object and
                    // push it with step(1), where later handlers read it back.
                    when (machine.step(codes[i])) {
                        -45 -> {
                            i = 124
                            continue
                        }
                        -44 -> {
                            // A result of 93 jumps to 113; any other result goes to 49.
                            machine.step(51)
                            val result = machine.intResult
                            i = 49
                            if (result != 89 && result == 93) {
                                i = 113
                            }
                            continue
                        }
                        -43 -> {
                            i = 119
                            continue
                        }
                        -42 -> {
                            machine.step(51)
                            // Any result other than 26 jumps to 91; 26 goes to 52.
                            if (machine.intResult != 26) {
                                i = 91
                                continue
                            }
                            i = 52
                            continue
                        }
                        -41 -> {
                            // Reads one object and feeds its hash code back with step(16).
                            // objectResult must be non-null.
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            machine.intArg = machine.objectResult!!.hashCode()
                            machine.step(16)
                        }
                        -40 -> {
                            // The Throwable is thrown inside the try, so it is recovered below
                            // only when next lies in 115..119.
                            machine.step(28)
                            throw machine.objectResult as Throwable
                        }
                        -39 -> {
                            i = 125
                            continue
                        }
                        -38 -> {
                            i = 127
                            continue
                        }
                        -37 -> {
                            // Zero from step(37) jumps to 111; the -34 handler uses the same test
                            // to jump to 89.
                            machine.step(37)
                            if (machine.intResult == 0) {
                                i = 111
                                continue
                            }
                        }
                        -36 -> {
                            i = 76
                            continue
                        }
                        -35 -> {
                            i = 90
                            continue
                        }
                        -34 -> {
                            machine.step(37)
                            if (machine.intResult == 0) {
                                i = 89
                                continue
                            }
                        }
                        -33 -> {
                            // Reads one int through step(3) and step(35) into
                            // companionCheckCounter.
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(35)
                            companionCheckCounter = machine.intResult
                        }
                        -32 -> {
                            machine.intArg = companionCheckSeed
                            machine.step(16)
                        }
                        -31 -> {
                            // The only return: step(28) leaves the built manager, or null, in
                            // objectResult.
                            machine.step(28)
                            return machine.objectResult as DefaultGoIDManager?
                        }
                        -30 -> {
                            i = 52
                            continue
                        }
                        -29 -> {
                            i = 1
                            continue
                        }
                        -28 -> {
                            i = 78
                            continue
                        }
                        -27 -> {
                            // Reads four values in DefaultGoIDManager's parameter order. In every
                            // handler here, step(3) with intArg n is followed by exactly n step(4)
                            // reads.
                            machine.intArg = 4
                            machine.step(3)
                            machine.step(4)
                            val environment = machine.objectResult as SdkEnvironment
                            machine.step(4)
                            val appContext = machine.objectResult as Context
                            machine.step(4)
                            val device = machine.objectResult as DeviceComponent
                            machine.step(4)
                            val component = machine.objectResult as ManagerComponent
                            machine.objectArg = DefaultGoIDManager(environment, appContext, device, component)
                            machine.step(1)
                        }
                        -26 -> {
                            // Pushes back one value read from the machine. The nullable cast lets
                            // null pass through; the -24 and -9 handlers work the same way.
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            machine.objectArg = machine.objectResult as ManagerComponent?
                            machine.step(1)
                        }
                        -25 -> {
                            // Builds the manager component from the context, device component and
                            // environment, read in that order.
                            machine.intArg = 3
                            machine.step(3)
                            machine.step(4)
                            val appContext = machine.objectResult as Context
                            machine.step(4)
                            val device = machine.objectResult as DeviceComponent
                            machine.step(4)
                            val environment = machine.objectResult as SdkEnvironment
                            machine.objectArg = ContextManagerComponent(appContext, device, environment)
                            machine.step(1)
                        }
                        -24 -> {
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            machine.objectArg = machine.objectResult as DeviceComponent?
                            machine.step(1)
                        }
                        -23 -> {
                            // The device component needs the environment, so the environment must
                            // already have been pushed when this handler runs.
                            machine.intArg = 2
                            machine.step(3)
                            machine.step(4)
                            val appContext = machine.objectResult as Context
                            machine.step(4)
                            val environment = machine.objectResult as SdkEnvironment
                            machine.objectArg = ContextDeviceComponent(appContext, environment)
                            machine.step(1)
                        }
                        -22 -> {
                            i = 73
                            continue
                        }
                        -21 -> {
                            // Reads one ContextService back and starts it.
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            (machine.objectResult as ContextService).start()
                        }
                        -20 -> {
                            i = 120
                            continue
                        }
                        -19 -> {
                            i = 122
                            continue
                        }
                        -18 -> {
                            // Zero from step(19) jumps to 48; otherwise execution continues with
                            // the next code.
                            machine.step(19)
                            if (machine.intResult == 0) {
                                i = 48
                                continue
                            }
                        }
                        -17 -> {
                            // Turns the support check into 1 or 0 and passes it in with step(16)
                            // for later tests.
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            machine.intArg = if (ContextChecks.isSupported(machine.objectResult as Context)) 1 else 0
                            machine.step(16)
                        }
                        -16 -> {
                            // Pushes ContextChecks.defaultValue for a later read.
                            machine.objectArg = ContextChecks.defaultValue
                            machine.step(1)
                        }
                        -15 -> {
                            // Reads the service first and then the environment to attach to it.
                            machine.intArg = 2
                            machine.step(3)
                            machine.step(4)
                            val service = machine.objectResult as ContextService
                            machine.step(4)
                            service.attach(machine.objectResult as SdkEnvironment)
                        }
                        -14 -> {
                            // Turns the storage availability check into 1 or 0 and passes it in
                            // with step(16).
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            machine.intArg = if ((machine.objectResult as ContextStorage).isAvailable()) 1 else 0
                            machine.step(16)
                        }
                        -13 -> {
                            // Attaches the environment read back here to
                            // EnvironmentTracker.current.
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            EnvironmentTracker.current.attach(machine.objectResult as SdkEnvironment)
                        }
                        -12 -> {
                            // Pushes EnvironmentTracker.fallback for a later read.
                            machine.objectArg = EnvironmentTracker.fallback
                            machine.step(1)
                        }
                        -11 -> {
                            // Reads the binder and then the environment to attach to it.
                            machine.intArg = 2
                            machine.step(3)
                            machine.step(4)
                            val binder = machine.objectResult as ContextBinder
                            machine.step(4)
                            binder.attach(machine.objectResult as SdkEnvironment)
                        }
                        -10 -> {
                            // Reads the storage and then the environment to attach to it.
                            machine.intArg = 2
                            machine.step(3)
                            machine.step(4)
                            val storage = machine.objectResult as ContextStorage
                            machine.step(4)
                            storage.attach(machine.objectResult as SdkEnvironment)
                        }
                        -9 -> {
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            machine.objectArg = machine.objectResult as SdkEnvironment?
                            machine.step(1)
                        }
                        -8 -> {
                            // Touches the class so its static state is initialized first.
                            DefaultSdkEnvironment.staticState
                            // Reads five values in the constructor's parameter order: defaults,
                            // storage, binder, registry, service.
                            machine.intArg = 5
                            machine.step(3)
                            machine.step(4)
                            val defaults = machine.objectResult as EnvironmentDefaults
                            machine.step(4)
                            val storage = machine.objectResult as ContextStorage
                            machine.step(4)
                            val binder = machine.objectResult as ContextBinder
                            machine.step(4)
                            val registry = machine.objectResult as EnvironmentRegistry
                            machine.step(4)
                            val service = machine.objectResult as ContextService
                            machine.objectArg = DefaultSdkEnvironment(defaults, storage, binder, registry, service)
                            machine.step(1)
                        }
                        -7 -> {
                            // Touches the class so its static state is initialized first.
                            ContextService.staticState
                            // Reads one Context and builds the service from it.
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            val appContext = machine.objectResult as Context
                            machine.objectArg = ContextService(appContext)
                            machine.step(1)
                        }
                        -6 -> {
                            // The registry takes no arguments, so nothing is read before it is
                            // pushed.
                            machine.objectArg = EnvironmentRegistry()
                            machine.step(1)
                        }
                        -5 -> {
                            // Reads one Context and builds the binder from it.
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            val appContext = machine.objectResult as Context
                            machine.objectArg = ContextBinder(appContext)
                            machine.step(1)
                        }
                        -4 -> ContextStorage.prepare()
                        -3 -> {
                            // Touches the class so its static state is initialized first.
                            ContextStorage.staticState
                            // Reads one Context and builds the storage from it.
                            machine.intArg = 1
                            machine.step(3)
                            machine.step(4)
                            val appContext = machine.objectResult as Context
                            machine.objectArg = ContextStorage(appContext)
                            machine.step(1)
                        }
                        -2 -> {
                            // Defaults take no arguments and are pushed for the -8 handler to read
                            // later.
                            machine.objectArg = EnvironmentDefaults()
                            machine.step(1)
                        }
                        -1 -> {
                            i = 69
                            continue
                        }
                    }
                } catch (e: Throwable) {
                    // Only failures with next in 115..119 are recovered; they go to the machine
                    // with step(55) and execution resumes at 112. For example, a failure at i =
                    // 116 has next 117 and resumes at 112.
                    if (next < 115 || next > 119) {
                        throw e
                    }
                    machine.objectArg = e
                    machine.step(55)
                    i = 112
                    continue
                }
                i = next
            }
        }

        /**
         * The init block calls this before any decode. Offset 0 makes each ORed position in
         * createGoIDManager and createDefault equal its constant.
         */
        @JvmStatic
        fun initCompanionKeyTable() {
            // The fixed size of 536 bounds every index that decodeCompanion and the direct reads
            // use.
            val bytes = ByteArray(536)
            // Copies 536 bytes of the literal's ISO-8859-1 encoding into the new array, so each
            // table byte is one char code.
            System.arraycopy(""
                .toByteArray(Charsets.ISO_8859_1), 0, bytes, 0, 536)
            companionKeyTable = bytes
            companionKeyOffset = 0
        }
    }
}
