/*
 * Produces the text of a Response by running a small opcode program rather than by formatting
 * fields. toString decodes a source string and an argument, then passes them to a reflectively
 * found method that returns an array of parts. Each part is converted to an int opcode through two
 * more reflective calls. It then steps through those opcodes with a Random built from this
 * instance: the step result picks a branch, branches read operands from returnedObject and
 * intResult, write savedResult, mode or floatResult, and jump by resetting the program counter.
 * encodedData must be assigned before the first call, since every decode reads it.
 */
package com.fennevio.androidsdk.goid

import com.fennevio.androidsdk.goid.internal.Random
import com.fennevio.androidsdk.goid.model.verification.GoIDMocResponseResult

/**
 * Stores an optional list of GoIDMocResponseResult; the class's only logic is toString, which
 * reaches that list solely through opcode -14.
 */
class Response : EventCallbackState() {

    /**
     * Read only by opcode -14, which copies this field from the Response found in returnedObject
     * into savedResult, null included.
     */
    private var data: List<GoIDMocResponseResult>? = null

    override fun toString(): String {
        // A new Random is built on each call, so its state starts fresh every time, while
        // companion fields such as cachedValue keep their values across calls.
        val random = Random(this)
        val encoded = encodedData
        val key = decodeKey
        // sourceByte is the first decode argument and, ORed with 0x700 and narrowed through Short,
        // also the second; for example, byte 5 gives 0x705, or 1797, and byte -1 stays -1.
        val sourceByte = encoded[3566]
        // Decoders return their string through a one-element array; the slot is cast to String
        // straight after, so a slot left null makes the cast throw.
        val sourceOut = arrayOfNulls<Any>(1)
        decodeString(sourceByte, (sourceByte.toInt() or 0x700).toShort().toInt(), 3860, sourceOut)
        val opcodeSource = sourceOut[0] as String
        val argumentOut = arrayOfNulls<Any>(1)
        // ushr is a logical shift, so a negative key turns positive before toByte keeps the low 8
        // bits; for example, -2 ushr 1 is 0x7FFFFFFF, which becomes byte -1.
        decodeString((key ushr 1).toByte(), 2018, 4069, argumentOut)
        val sourceArgument = argumentOut[0] as String
        // typeKey and typeSeed are reused by several decodes that name a class or a parameter
        // type.
        val typeKey = 2003
        val typeSeed = 3544

        // Split the decoded source into parts, each one becoming an opcode
        val parts = try {
            // The method is found by name plus one parameter type and invoked on opcodeSource with
            // sourceArgument; the parameter type is decoded with the same arguments as the owning
            // class. A result that is not an array fails the cast.
            val classOut = arrayOfNulls<Any>(1)
            decodeString(encoded[176], typeKey, typeSeed, classOut)
            val cls = Class.forName(classOut[0] as String)
            val nameOut = arrayOfNulls<Any>(1)
            decodeString(encoded[5], (key or 0x74a).toShort().toInt(), 1105, nameOut)
            val methodName = nameOut[0] as String
            val typeOut = arrayOfNulls<Any>(1)
            decodeString(encoded[176], typeKey, typeSeed, typeOut)
            cls.getMethod(methodName, Class.forName(typeOut[0] as String))
                .invoke(opcodeSource, sourceArgument) as Array<*>
        } catch (e: Throwable) {
            // Reflection wraps a thrown exception in InvocationTargetException, so rethrowing the
            // cause surfaces the invoked method's own exception, with e as the fallback when there
            // is no cause. Every reflective block below repeats this.
            throw e.cause ?: e
        }
        // There is one opcode per part, so every jump target used below must be smaller than
        // parts.size or the array read throws.
        val retrieverMechanic = IntArray(parts.size)
        for (index in parts.indices) {
            val part = parts[index]
            // The part is passed with a null receiver, so the looked-up method must be static; its
            // result is then turned into an Int by a no-argument method.
            val boxed = try {
                val classOut = arrayOfNulls<Any>(1)
                decodeString(encoded[176], 2002, 4462, classOut)
                val cls = Class.forName(classOut[0] as String)
                val nameByte = encoded[88]
                val nameOut = arrayOfNulls<Any>(1)
                decodeString(nameByte, (nameByte.toInt() or 0x7dc).toShort().toInt(), (key shl 1).toShort().toInt(), nameOut)
                val methodName = nameOut[0] as String
                val typeOut = arrayOfNulls<Any>(1)
                decodeString(encoded[176], typeKey, typeSeed, typeOut)
                cls.getMethod(methodName, Class.forName(typeOut[0] as String)).invoke(null, part)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            retrieverMechanic[index] = try {
                val classOut = arrayOfNulls<Any>(1)
                decodeString(encoded[176], 2002, 4462, classOut)
                val cls = Class.forName(classOut[0] as String)
                val nameOut = arrayOfNulls<Any>(1)
                decodeString(encoded[63], 2011, 290, nameOut)
                // The cast to Int fails unless the reflective result is an Integer.
                cls.getMethod(nameOut[0] as String).invoke(boxed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Run the opcodes on the interpreter until one of them returns the result
        var pc = 0
        while (true) {
            // vp holds the fall-through address, taken before the branch runs. Ordinary opcodes
            // advance by one through pc = vp at the bottom, while jumps set pc and continue past
            // it.
            val vp = pc + 1
            // The branch is chosen by the value step returns, not by the raw opcode. Results from
            // -25 to -1 each have a branch, and any other value advances without action. The
            // loop's only exits are the -20 return and exceptions.
            when (random.step(retrieverMechanic[pc])) {
                -25 -> {
                    // Fixed jumps: -25 goes to 34, -24 to 45, -19 to 1, -18 to 36 and -1 to 30.
                    pc = 34
                    continue
                }
                -24 -> {
                    pc = 45
                    continue
                }
                -23 -> {
                    // This is the only conditional jump: after step(15), an intResult of 0 jumps
                    // to 44, and any other value falls through to vp.
                    random.step(15)
                    if (random.intResult == 0) {
                        pc = 44
                        continue
                    }
                }
                -22 -> {
                    random.mode = 1
                    random.step(2)
                    random.step(13)
                    // cachedValue is a companion field, so the value stored here outlives this
                    // toString call.
                    cachedValue = random.intResult
                }
                -21 -> {
                    // Opcodes -21, -10, -9, -7, -5 and -3 all load mode and then call step(10);
                    // here the value comes from translationValue.
                    random.mode = translationValue
                    random.step(10)
                }
                -20 -> {
                    // This is the single normal exit. After step(9), returnedObject must be a
                    // String, or the cast throws.
                    random.step(9)
                    return random.returnedObject as String
                }
                -19 -> {
                    pc = 1
                    continue
                }
                -18 -> {
                    pc = 36
                    continue
                }
                -17 -> {
                    random.mode = 1
                    random.step(2)
                    random.step(3)
                    // The operand is stored as its toString text. As with every savedResult write
                    // in this loop, step(4) follows.
                    random.savedResult = random.returnedObject.toString()
                    random.step(4)
                }
                -16 -> {
                    random.mode = 2
                    random.step(2)
                    random.step(3)
                    val r9 = random.returnedObject
                    random.step(13)
                    // The int operand is converted to a Char by code, so 65 gives 'A'. That Char
                    // is passed to a one-char method called on the first operand.
                    val c = random.intResult.toChar()
                    random.savedResult = try {
                        val classByte = encoded[176]
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(classByte, (classByte.toInt() or 0x7c0).toShort().toInt(), 3882, classOut)
                        val cls = Class.forName(classOut[0] as String)
                        val nameByte = encoded[488]
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeString(nameByte, (nameByte.toInt() or 0x7c8).toShort().toInt(), encoded[88].toInt(), nameOut)
                        // javaPrimitiveType selects the overload that takes a primitive char
                        // rather than a boxed Character.
                        cls.getMethod(nameOut[0] as String, Char::class.javaPrimitiveType).invoke(r9, c)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.step(4)
                }
                -15 -> {
                    random.mode = 2
                    random.step(2)
                    random.step(3)
                    val r15 = random.returnedObject
                    random.step(3)
                    val r92 = random.returnedObject
                    random.savedResult = try {
                        val classByte = encoded[176]
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(classByte, (classByte.toInt() or 0x7c0).toShort().toInt(), 3882, classOut)
                        val cls = Class.forName(classOut[0] as String)
                        val nameByte = encoded[488]
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeString(nameByte, (nameByte.toInt() or 0x7c8).toShort().toInt(), encoded[88].toInt(), nameOut)
                        val methodName = nameOut[0] as String
                        val typeOut = arrayOfNulls<Any>(1)
                        // Unlike -13, the parameter type is decoded with the negated byte
                        // encoded[3397], narrowed to Short; for example, byte -128 gives 128. So
                        // this opcode can select a different parameter type.
                        decodeString(encoded[176], typeKey, (-encoded[3397]).toShort().toInt(), typeOut)
                        cls.getMethod(methodName, Class.forName(typeOut[0] as String)).invoke(r15, r92)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.step(4)
                }
                -14 -> {
                    random.mode = 1
                    random.step(2)
                    random.step(3)
                    // The cast throws unless the operand is a Response, and the list read belongs
                    // to that operand, which need not be this instance.
                    random.savedResult = (random.returnedObject as Response).data
                    random.step(4)
                }
                -13 -> {
                    // Whenever mode is set before step(2), it matches the number of step(3) or
                    // step(13) reads that follow. Here that is 2, one read for the receiver and
                    // one for the argument.
                    random.mode = 2
                    random.step(2)
                    random.step(3)
                    val r6 = random.returnedObject
                    random.step(3)
                    val r62 = random.returnedObject
                    random.savedResult = try {
                        val classByte = encoded[176]
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(classByte, (classByte.toInt() or 0x7c0).toShort().toInt(), 3882, classOut)
                        val cls = Class.forName(classOut[0] as String)
                        val nameByte = encoded[488]
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeString(nameByte, (nameByte.toInt() or 0x7c8).toShort().toInt(), encoded[88].toInt(), nameOut)
                        val methodName = nameOut[0] as String
                        val typeOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[176], typeKey, typeSeed, typeOut)
                        cls.getMethod(methodName, Class.forName(typeOut[0] as String)).invoke(r6, r62)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.step(4)
                }
                -12 -> {
                    random.mode = 1
                    random.step(2)
                    random.step(3)
                    val r5 = random.returnedObject
                    val obj8 = try {
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[176], typeKey, typeSeed, classOut)
                        val cls = Class.forName(classOut[0] as String)
                        val nameByte = encoded[63]
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeString(nameByte, (nameByte.toInt() or 0x7d0).toShort().toInt(), 3498, nameOut)
                        // A no-argument instance method is called on the operand; its class comes
                        // from the shared typeKey/typeSeed decode.
                        cls.getMethod(nameOut[0] as String).invoke(r5)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.savedResult = obj8
                    random.step(4)
                }
                -11 -> {
                    // Mode 5 matches the five step(13) reads below, whose results become the
                    // decodeIndexedString arguments.
                    random.mode = 5
                    random.step(2)
                    random.step(13)
                    val int = random.intResult
                    random.step(13)
                    val int2 = random.intResult
                    random.step(13)
                    val int3 = random.intResult
                    random.step(13)
                    val byte = random.intResult.toByte()
                    random.step(13)
                    val short = random.intResult.toShort()
                    val decoded = arrayOfNulls<Any>(1)
                    // The byte and short arguments keep only the low bits of their ints; for
                    // example, 300.toByte() is 44.
                    decodeIndexedString(int, int2, int3, byte, short, decoded)
                    random.savedResult = decoded[0] as String
                    random.step(4)
                }
                -10 -> {
                    random.mode = try {
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[488], 1989, 1148, classOut)
                        val cls = Class.forName(classOut[0] as String)
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[25], 2002, 908, nameOut)
                        // A static no-argument method supplies mode here; its result must be an
                        // Integer. Opcode -9 differs only in how the method name is decoded.
                        cls.getMethod(nameOut[0] as String).invoke(null) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.step(10)
                }
                -9 -> {
                    random.mode = try {
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[488], 1989, 1148, classOut)
                        val cls = Class.forName(classOut[0] as String)
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[25], 1998, (key or 0xf22).toShort().toInt(), nameOut)
                        cls.getMethod(nameOut[0] as String).invoke(null) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.step(10)
                }
                -8 -> {
                    random.mode = 1
                    random.step(2)
                    random.step(13)
                    val int5 = random.intResult
                    random.floatResult = try {
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[488], 1996, (key or 0x46a).toShort().toInt(), classOut)
                        val cls = Class.forName(classOut[0] as String)
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[85], (key or 0x741).toShort().toInt(), 4525, nameOut)
                        // javaPrimitiveType selects the overload that takes a primitive int, and
                        // the result must be a Float before step(43) runs. Opcode -4 also fills
                        // floatResult, from a no-argument call.
                        cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType).invoke(null, int5) as Float
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.step(43)
                }
                -7 -> {
                    random.mode = 1
                    random.step(2)
                    random.step(3)
                    val any = random.returnedObject
                    random.mode = try {
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[488], 1998, 788, classOut)
                        val cls = Class.forName(classOut[0] as String)
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[22], 2002, 3689, nameOut)
                        val methodName = nameOut[0] as String
                        val typeOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[176], typeKey, typeSeed, typeOut)
                        // A static one-parameter method receives the operand, and its Integer
                        // result becomes mode.
                        cls.getMethod(methodName, Class.forName(typeOut[0] as String)).invoke(null, any) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.step(10)
                }
                -6 -> {
                    // The empty string is stored directly, with no reflective call.
                    random.savedResult = ""
                    random.step(4)
                }
                -5 -> {
                    // Opcodes -5 and -3 load fixed constants into mode before step(10).
                    random.mode = 1351853367
                    random.step(10)
                }
                -4 -> {
                    random.floatResult = try {
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[488], 1995, (key or 0x123).toShort().toInt(), classOut)
                        val cls = Class.forName(classOut[0] as String)
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeString(encoded[25], (key or 0x743).toShort().toInt(), 4002, nameOut)
                        cls.getMethod(nameOut[0] as String).invoke(null) as Float
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.step(43)
                }
                -3 -> {
                    random.mode = -13978755
                    random.step(10)
                }
                -2 -> {
                    random.savedResult = try {
                        val classByte = encoded[176]
                        val classOut = arrayOfNulls<Any>(1)
                        decodeString(classByte, (classByte.toInt() or 0x7c0).toShort().toInt(), 3882, classOut)
                        // getDeclaredConstructor also finds non-public constructors, but
                        // newInstance throws for an inaccessible one.
                        Class.forName(classOut[0] as String).getDeclaredConstructor().newInstance()
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    random.step(4)
                }
                -1 -> {
                    pc = 30
                    continue
                }
                else -> {
                }
            }
            // Reached only by branches that neither continue nor return.
            pc = vp
        }
    }

    companion object {
        @JvmField
        var decodeKey = 0
        private var storedInt = 0
        private var storedChar = '\u0000'
        const val DEFAULT_VALUE = 0
        /**
         * Accessing this before it is assigned throws UninitializedPropertyAccessException, which
         * would fail any toString call.
         */
        lateinit var encodedData: ByteArray
        /**
         * Written only by opcode -22.
         */
        private var cachedValue = 0
        /**
         * Read by opcode -21 as the value to load into mode.
         */
        private var translationValue = 0
        private var auxInt = 0
    }
}
