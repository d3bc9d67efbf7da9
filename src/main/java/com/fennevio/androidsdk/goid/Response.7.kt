/*
 * Provides the data getter and the hashCode override of Response, and both run a program of
 * integers on a Random interpreter that is bound to this instance. Each method builds text values
 * with buildStringFromBytes from the shared stringTable and stringKey. It then calls a method
 * found by reflection on one of those values to split another into parts, and turns each part into
 * an Int through two more reflective calls. The IntArray that results is walked with a program
 * counter: each opcode goes to random.execute, and a negative result selects a jump, a transfer of
 * values between the interpreter and the companion caches, or a return.
 */
package com.fennevio.androidsdk.goid

import com.fennevio.androidsdk.goid.internal.Random
import com.fennevio.androidsdk.goid.model.verification.GoIDMocResponseResult

// This file shows part 7 of 8 of the Response class. This part holds the data getter and hashCode,
// which decode an opcode list through reflection and run it on the Random interpreter.
// Members used here and declared in other parts:
//   private fun buildStringFromBytes(b: Byte, i: Int, i1: Int, os: Array<Any?>)
class Response(
    private val data: List<GoIDMocResponseResult>
) : EventCallbackState() {

    /**
     * Returns the list that the interpreter holds in objectValue when a step yields -5. An
     * exception raised while running either resumes at a handler position or is rethrown,
     * depending on where it occurred. The suppression covers the unchecked cast to the generic
     * list at that return.
     */
    @Suppress("UNCHECKED_CAST")
    fun getData(): List<GoIDMocResponseResult> {
        // The interpreter is built with this instance, and the -2 step later casts the
        // interpreter's objectValue to Response to reach the private data field.
        val random = Random(this)
        val table = stringTable
        // buildStringFromBytes writes its result into slot 0 of a one-element array instead of
        // returning it, so each built value needs its own holder, which is read back with a cast.
        val receiverOut = arrayOfNulls<Any>(1)
        buildStringFromBytes(table[3566], 1860, 211, receiverOut)
        val receiverText = receiverOut[0] as String
        val key = stringKey
        val argumentOut = arrayOfNulls<Any>(1)
        // The ushr and toByte keep only the low eight bits of the shifted key, so a given
        // stringKey always yields the same argument text.
        buildStringFromBytes((key ushr 1).toByte(), 2018, 4069, argumentOut)
        val argumentText = argumentOut[0] as String
        val argClassKey = 2003
        val argClassSalt = 3544
        // Split the encoded program into its parts
        val parts = try {
            val args = arrayOf<Any?>(argumentText)
            val classOut = arrayOfNulls<Any>(1)
            buildStringFromBytes(table[176], argClassKey, argClassSalt, classOut)
            val type = Class.forName(classOut[0] as String)
            val nameOut = arrayOfNulls<Any>(1)
            // ORing with 0x74a sets those bits in the key, then toShort keeps the low 16 bits and
            // sign-extends them back to Int.
            buildStringFromBytes(table[5], (key or 0x74a).toShort().toInt(), 1105, nameOut)
            val methodName = nameOut[0] as String
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val paramOut = arrayOfNulls<Any>(1)
            buildStringFromBytes(table[176], argClassKey, argClassSalt, paramOut)
            parameterTypes[0] = Class.forName(paramOut[0] as String)
            // The call uses receiverText as the receiver and argumentText as its only argument,
            // and the parameter type is the class named by classOut, so the lookup expects a
            // method that takes that class's type; the result must be an array or the cast throws.
            type.getMethod(methodName, *parameterTypes).invoke(receiverText, *args) as Array<*>
        } catch (e: Throwable) {
            // Reflection wraps an exception from the invoked method in InvocationTargetException,
            // so its cause is thrown instead; a Throwable with no cause, such as a failed class or
            // method lookup, is rethrown as it is.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // Turn each part into an opcode
        val opcodes = IntArray(parts.size)
        // Each part becomes an opcode in two reflective steps: a static method turns the part into
        // an object, then a no-argument method on that object gives the Int. parts and opcodes
        // stay aligned by index, so an empty parts array gives an empty program and the first
        // opcodes[pc] read throws.
        for (index in parts.indices) {
            val part = parts[index]
            val loopTable = stringTable
            val converterClassKey = 2002
            val converterClassSalt = 4462
            val converted = try {
                val args = arrayOf<Any?>(part)
                val classOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(loopTable[176], converterClassKey, converterClassSalt, classOut)
                val type = Class.forName(classOut[0] as String)
                val nameByte = loopTable[88]
                val nameSalt = (stringKey shl 1).toShort().toInt()
                val nameOut = arrayOfNulls<Any>(1)
                // The second argument comes from the table byte itself: the byte is widened to Int
                // with sign extension, 0x7dc is ORed in, and the value is cut to 16 bits.
                buildStringFromBytes(nameByte, (nameByte.toInt() or 0x7dc).toShort().toInt(), nameSalt, nameOut)
                val methodName = nameOut[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val paramOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(loopTable[176], argClassKey, argClassSalt, paramOut)
                parameterTypes[0] = Class.forName(paramOut[0] as String)
                // invoke with a null receiver only works if the looked-up method is static;
                // otherwise invoke throws before a converted value exists.
                type.getMethod(methodName, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val intValue: Int = try {
                val classOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(loopTable[176], converterClassKey, converterClassSalt, classOut)
                val type = Class.forName(classOut[0] as String)
                val nameOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(loopTable[63], 2011, 290, nameOut)
                // The result must be a boxed Integer, or the cast fails with a ClassCastException;
                // that exception has no cause and is rethrown unchanged.
                type.getMethod(nameOut[0] as String).invoke(converted) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            opcodes[index] = intValue
        }
        // Run the opcodes on the interpreter
        var pc = 0
        // pc moves on to next unless a branch assigns pc and continues; nothing checks bounds, so
        // the loop ends only through the -5 return or an exception that escapes.
        while (true) {
            // next is computed before execute so that the catch block can tell where the failure
            // happened: it is always one past the position of the failing opcode.
            val next = pc + 1
            try {
                // The value returned by execute picks the step, and any value not listed,
                // including every non-negative one, falls to the empty else and just moves on by
                // one.
                when (random.execute(opcodes[pc])) {
                    -21 -> {
                        pc = 47
                        continue
                    }
                    -20 -> {
                        // Opcode 22 runs for its effect on intResult: a result of 1 jumps to
                        // position 21, and any other value jumps to 8.
                        random.execute(22)
                        val result = random.intResult
                        pc = 8
                        if (result != 0 && result == 1) {
                            pc = 21
                        }
                        continue
                    }
                    -19 -> {
                        pc = 42
                        continue
                    }
                    -18 -> {
                        // Same test as the -20 step with other targets: an intResult of 1 jumps to
                        // position 1, and anything else jumps to 36.
                        random.execute(22)
                        val result = random.intResult
                        pc = 36
                        if (result != 0 && result == 1) {
                            pc = 1
                        }
                        continue
                    }
                    -17 -> {
                        // After opcodes 2 and 3 run with intOperand 1, the hashCode of objectValue
                        // is passed back to opcode 10; a null objectValue makes the !! throw
                        // NullPointerException.
                        random.intOperand = 1
                        random.execute(2)
                        random.execute(3)
                        random.intOperand = random.objectValue!!.hashCode()
                        random.execute(10)
                    }
                    -16 -> {
                        pc = 43
                        continue
                    }
                    -15 -> {
                        pc = 45
                        continue
                    }
                    -14 -> {
                        // A zero intResult from opcode 21 jumps to position 34, and any other
                        // value falls through to the next position.
                        random.execute(21)
                        if (random.intResult == 0) {
                            pc = 34
                            continue
                        }
                    }
                    -13 -> {
                        random.intOperand = 1
                        random.execute(2)
                        random.execute(13)
                        // cachedHash is a companion field, so a value stored here is seen by every
                        // Response instance and by hashCode's -7 step, which reads it back as
                        // intOperand.
                        cachedHash = random.intResult
                    }
                    -12 -> {
                        // Hands back the value a -7 step stored, through opcode 10.
                        random.intOperand = cachedResult
                        random.execute(10)
                    }
                    -11 -> {
                        random.execute(9)
                        // The exception thrown here is caught by the handler below like any other,
                        // so it resumes only if next falls inside a guarded range; a value that is
                        // not a Throwable fails the cast instead.
                        throw random.objectValue as Throwable
                    }
                    -10 -> {
                        pc = 48
                        continue
                    }
                    -9 -> {
                        pc = 50
                        continue
                    }
                    -8 -> {
                        random.execute(15)
                        if (random.intResult == 0) {
                            pc = 19
                            continue
                        }
                    }
                    -7 -> {
                        random.intOperand = 1
                        random.execute(2)
                        random.execute(13)
                        // Stores intResult in the companion cachedResult, which a later -12 step
                        // reads back.
                        cachedResult = random.intResult
                    }
                    -6 -> {
                        random.intOperand = cachedHash
                        random.execute(10)
                    }
                    -5 -> {
                        random.execute(9)
                        // The only normal exit: opcode 9 supplies the value, and the unchecked
                        // cast means the element types are not checked here.
                        return random.objectValue as List<GoIDMocResponseResult>
                    }
                    -4 -> {
                        pc = 25
                        continue
                    }
                    -3 -> {
                        pc = 10
                        continue
                    }
                    -2 -> {
                        random.intOperand = 1
                        random.execute(2)
                        random.execute(3)
                        // The interpreter's current object is cast to Response, and its data list
                        // is given to opcode 4 as objectOperand.
                        random.objectOperand = (random.objectValue as Response).data
                        random.execute(4)
                    }
                    -1 -> {
                        pc = 4
                        continue
                    }
                    else -> {
                    }
                }
                pc = next
            } catch (e: Throwable) {
                // Exception handlers guard the opcode ranges 22..25 and 38..42
                if (next >= 22 && next <= 25) {
                    // With next one past the failing position, a throw at index 21 gives next 22
                    // and resumes at 20, while a throw at index 40 gives next 41 and resumes at
                    // 35.
                    pc = 20
                } else {
                    if (next < 38 || next > 42) {
                        throw e
                    }
                    pc = 35
                }
                // The caught Throwable is handed to opcode 25 before the loop resumes, so code at
                // the handler position can work with it.
                random.objectOperand = e
                random.execute(25)
            }
        }
    }

    /**
     * Uses the same build-and-convert pipeline as getData but with a different receiver string and
     * a separate jump table. It returns intResult after opcode 153 once a step yields -6, and it
     * has no catch, so every exception escapes to the caller.
     */
    override fun hashCode(): Int {
        val random = Random(this)
        val table = stringTable
        val receiverOut = arrayOfNulls<Any>(1)
        buildStringFromBytes(table[3566], 1921, 1101, receiverOut)
        // pc is declared early and reset to 0 on each conversion pass, so running always starts at
        // position 0.
        var pc = 0
        val receiverText = receiverOut[0] as String
        val key = stringKey
        val argumentOut = arrayOfNulls<Any>(1)
        buildStringFromBytes((key ushr 1).toByte(), 2018, 4069, argumentOut)
        val argumentText = argumentOut[0] as String
        val argClassKey = 2003
        val argClassSalt = 3544
        // Split the encoded program into its parts
        val parts = try {
            val args = arrayOf<Any?>(argumentText)
            val classOut = arrayOfNulls<Any>(1)
            buildStringFromBytes(table[176], argClassKey, argClassSalt, classOut)
            val type = Class.forName(classOut[0] as String)
            val nameOut = arrayOfNulls<Any>(1)
            buildStringFromBytes(table[5], (key or 0x74a).toShort().toInt(), 1105, nameOut)
            val methodName = nameOut[0] as String
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val paramOut = arrayOfNulls<Any>(1)
            buildStringFromBytes(table[176], argClassKey, argClassSalt, paramOut)
            parameterTypes[0] = Class.forName(paramOut[0] as String)
            type.getMethod(methodName, *parameterTypes).invoke(receiverText, *args) as Array<*>
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // Turn each part into an opcode
        val opcodes = IntArray(parts.size)
        var index = 0
        while (index < parts.size) {
            val part = parts[index]
            val loopTable = stringTable
            val converterClassKey = 2002
            val converterClassSalt = 4462
            val converted = try {
                val args = arrayOf<Any?>(part)
                val classOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(loopTable[176], converterClassKey, converterClassSalt, classOut)
                val type = Class.forName(classOut[0] as String)
                val nameByte = loopTable[88]
                val nameSalt = (stringKey shl 1).toShort().toInt()
                val nameOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(nameByte, (nameByte.toInt() or 0x7dc).toShort().toInt(), nameSalt, nameOut)
                val methodName = nameOut[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val paramOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(loopTable[176], argClassKey, argClassSalt, paramOut)
                parameterTypes[0] = Class.forName(paramOut[0] as String)
                type.getMethod(methodName, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val intValue: Int = try {
                val classOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(loopTable[176], converterClassKey, converterClassSalt, classOut)
                val type = Class.forName(classOut[0] as String)
                val nameOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(loopTable[63], 2011, 290, nameOut)
                type.getMethod(nameOut[0] as String).invoke(converted) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            opcodes[index] = intValue
            index++
            pc = 0
        }
        // Run the opcodes on the interpreter
        while (true) {
            // next is a var here because the conditional steps redirect by changing next instead
            // of pc.
            var next = pc + 1
            when (random.execute(opcodes[pc])) {
                -14 -> {
                    pc = 1
                    continue
                }
                -13 -> {
                    pc = 29
                    continue
                }
                -12 -> {
                    // A zero intResult from opcode 15 makes the step after this one position 28,
                    // and any other value moves on by one.
                    random.execute(15)
                    if (random.intResult == 0) {
                        next = 28
                    }
                }
                -11 -> {
                    pc = 8
                    continue
                }
                -10 -> {
                    pc = 19
                    continue
                }
                -9 -> {
                    random.execute(15)
                    if (random.intResult == 0) {
                        // Same test as the -12 step, but a zero result leads to position 18.
                        next = 18
                    }
                }
                -8 -> {
                    random.intOperand = 1
                    random.execute(2)
                    random.execute(13)
                    // Writes the same companion cachedResult that getData's -12 step reads.
                    cachedResult = random.intResult
                }
                -7 -> {
                    val hashValue = cachedHash
                    random.intOperand = hashValue
                    random.execute(10)
                }
                -6 -> {
                    // The only normal exit: opcode 153 leaves the hash in intResult.
                    random.execute(153)
                    return random.intResult
                }
                -5 -> {
                    pc = 20
                    continue
                }
                -4 -> {
                    pc = 10
                    continue
                }
                -3 -> {
                    random.intOperand = 1
                    random.execute(2)
                    random.execute(3)
                    // The !! throws NullPointerException if opcodes 2 and 3 leave objectValue
                    // null.
                    val hashValue = random.objectValue!!.hashCode()
                    random.intOperand = hashValue
                    random.execute(10)
                }
                -2 -> {
                    random.intOperand = 1
                    random.execute(2)
                    random.execute(3)
                    random.objectOperand = (random.objectValue as Response).data
                    random.execute(4)
                }
                -1 -> {
                    pc = 5
                    continue
                }
                else -> {
                }
            }
            pc = next
        }
    }

    /**
     * Holds state shared by every instance and by both methods: stringTable and stringKey feed
     * each buildStringFromBytes call, and cachedResult and cachedHash carry intResult values
     * between interpreter steps.
     */
    companion object {
        // Assigned in the static initializer in another part
        @JvmField
        val stringKey: Int
        private var intSlot: Int = 0
        private var charSlot: Char = '\u0000'
        const val INITIAL_STATE: Int = 0

        // Assigned in the static initializer in another part
        @JvmField
        val stringTable: ByteArray
        /**
         * Written by getData's -7 and hashCode's -8 steps and read by getData's -12 step, so the
         * value from one call can reach a later call on any instance.
         */
        private var cachedResult: Int = 0
        /**
         * Written by getData's -13 step and read by getData's -6 and hashCode's -7 steps.
         */
        private var cachedHash: Int = 0
        private var stateSlot: Int = 0
    }
}
