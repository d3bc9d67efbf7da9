/*
 * Builds a copied Response by running a small opcode program through a Random interpreter that is
 * created from the copy arguments. `copy$default` first turns decoded text into an IntArray of
 * codes: one reflective call on a decoded string gives an array of pieces, and two more reflective
 * calls per piece give each piece's Int. It then loops, passing each code to Random.execute and
 * using negative results to jump, branch on Random.flag, save or restore cycleCounter and
 * cycleSeed, call copy or read data, and finally return or throw. The companion's tables, init
 * functions and private decode helpers share static state, and decodeCounted and initCountedTable
 * read cycleSeed and overwrite cycleCounter.
 */
package com.fennevio.androidsdk.goid

import com.fennevio.androidsdk.goid.internal.Random
import com.fennevio.androidsdk.goid.model.verification.GoIDMocResponseResult

/**
 * Holds the list of results it wraps; the opcode program reads it through the data field and
 * builds new instances through copy.
 */
class Response(private val data: List<GoIDMocResponseResult>) : EventCallbackState() {

    /**
     * All state here is static and shared by every Response and every thread, with no locking, so
     * concurrent copies see one another's cycleCounter and cycleSeed changes.
     */
    companion object {
        @JvmField
        var primaryTable: ByteArray? = null

        @JvmField
        var primaryTableKey: Int = 0

        @JvmField
        var steppedTable: ByteArray? = null

        @JvmField
        var steppedTableKey: Int = 0

        @JvmField
        var reversedTable: ByteArray? = null

        @JvmField
        var reversedTableKey: Int = 0

        @JvmField
        var decodeSeed: Int = 0

        /**
         * countedTable is private and is assigned only by initCountedTable; decodeCounted reads
         * it.
         */
        private var countedTable: ByteArray? = null
        private var spareCounter: Int = 0
        private var spareChar: Char = '\u0000'

        @JvmField
        var countedTableKey: Int = 0

        @JvmField
        var seedBytes: ByteArray? = null

        /**
         * cycleCounter and cycleSeed are written both by the opcode program (codes -12 and -19)
         * and by decodeCounted and initCountedTable, and are read back by codes -18 and -11.
         */
        private var cycleCounter: Int = 0
        private var cycleSeed: Int = 0
        private var spareState: Int = 0

        /**
         * Builds the code array, then interprets it; the only normal exit is code -10, which
         * returns Random.returnedObject cast to Response. A ClassCastException follows if the
         * program leaves anything else there.
         */
        @JvmStatic
        fun `copy$default`(response: Response, list: List<*>?, i: Int, o: Any?): Response {
            // The interpreter receives the receiver, the list, the mask int and the extra object
            // exactly as passed, and every later step works through it.
            val random = Random(response, list, i, o)
            // seedBytes must be set before any call, or the !! throws NullPointerException; the
            // fixed indexes used below must also lie inside the array.
            val seeds = seedBytes!!
            val receiverSeed = seeds[3566]
            val receiverOut = arrayOfNulls<Any>(1)
            // Each decodeString call writes one String into a one-element out array, and the value
            // is then read back with a cast.
            decodeString(receiverSeed, (receiverSeed.toInt() or 0x686).toShort().toInt(), 768, receiverOut)
            val receiverText = receiverOut[0] as String
            val seed = decodeSeed
            val argumentOut = arrayOfNulls<Any>(1)
            decodeString((seed ushr 1).toByte(), 2018, 4069, argumentOut)
            val argumentText = argumentOut[0] as String
            val paramTypeKey: Int
            val paramTypeSalt: Int
            val pieces: Array<Any?>
            // The owner class and the parameter type come from decodings of the same seed byte
            // with the same key and salt, so they resolve to the same class.
            try {
                val invokeArgs = arrayOf<Any?>(argumentText)
                val classSeed = seeds[176]
                paramTypeKey = 2003
                paramTypeSalt = 3544
                val classOut = arrayOfNulls<Any>(1)
                decodeString(classSeed, paramTypeKey, paramTypeSalt, classOut)
                val ownerClass = Class.forName(classOut[0] as String)
                val methodSeed = seeds[5]
                val methodOut = arrayOfNulls<Any>(1)
                decodeString(methodSeed, (seed or 0x74a).toShort().toInt(), 1105, methodOut)
                val methodName = methodOut[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val paramSeed = seeds[176]
                val paramOut = arrayOfNulls<Any>(1)
                decodeString(paramSeed, paramTypeKey, paramTypeSalt, paramOut)
                parameterTypes[0] = Class.forName(paramOut[0] as String)
                // The looked-up public method is called on receiverText with argumentText as its
                // single argument, and its result must be an array or the cast fails.
                pieces = ownerClass.getMethod(methodName, *parameterTypes).invoke(receiverText, *invokeArgs) as Array<Any?>
            } catch (error: Throwable) {
                val cause = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            }
            // There is one code per piece, in the same order; an empty pieces array gives an empty
            // codes array, and the first codes[pc] read then throws.
            val codes = IntArray(pieces.size)
            for (index in 0 until pieces.size) {
                val piece = pieces[index]
                val converterSeeds: ByteArray
                val converterKey: Int
                val converterSalt: Int
                val converted: Any?
                try {
                    // invoke is given null as its receiver, so the resolved method must be static;
                    // it converts a single piece.
                    val invokeArgs = arrayOf<Any?>(piece)
                    converterSeeds = seedBytes!!
                    val classSeed = converterSeeds[176]
                    converterKey = 2002
                    converterSalt = 4462
                    val classOut = arrayOfNulls<Any>(1)
                    decodeString(classSeed, converterKey, converterSalt, classOut)
                    val ownerClass = Class.forName(classOut[0] as String)
                    val methodSeed = converterSeeds[88]
                    val methodSalt = (decodeSeed shl 1).toShort().toInt()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString(methodSeed, (methodSeed.toInt() or 0x7dc).toShort().toInt(), methodSalt, methodOut)
                    val methodName = methodOut[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(1)
                    val paramSeed = converterSeeds[176]
                    val paramOut = arrayOfNulls<Any>(1)
                    decodeString(paramSeed, paramTypeKey, paramTypeSalt, paramOut)
                    parameterTypes[0] = Class.forName(paramOut[0] as String)
                    // converterKey and converterSalt are kept so that the following block can
                    // decode the same owner class again.
                    converted = ownerClass.getMethod(methodName, *parameterTypes).invoke(null, *invokeArgs)
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
                val code: Int
                // This calls a no-argument method on the converted value and casts its result to
                // Int, which becomes the piece's code.
                try {
                    val classSeed = converterSeeds[176]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeString(classSeed, converterKey, converterSalt, classOut)
                    val ownerClass = Class.forName(classOut[0] as String)
                    val methodSeed = converterSeeds[63]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString(methodSeed, 2011, 290, methodOut)
                    code = ownerClass.getMethod(methodOut[0] as String).invoke(converted) as Int
                } catch (error: Throwable) {
                    val cause = error.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw error
                }
                // For example, a pieces array of three items gives three codes, stored at indexes
                // 0 to 2.
                codes[index] = code
            }
            // Runs the decoded opcode program; each step's result selects the next position.
            var pc = 0
            while (true) {
                // next is the position used after a step that did not jump; the error handler
                // below may change it.
                var next = pc + 1
                try {
                    // A result of -1 to -32 is an action or a jump target. Any other result falls
                    // through to else and simply advances to pc + 1.
                    when (random.execute(codes[pc])) {
                        -32 -> {
                            pc = 77
                            continue
                        }
                        -31 -> {
                            // Codes such as this one run a test step (22, 15 or 21) and then pick
                            // the next position from Random.flag. For the single-target forms
                            // (-24, -23, -20, -13, -2), a flag of 0 jumps and any other flag falls
                            // through to pc + 1.
                            random.execute(22)
                            if (random.flag != 0) {
                                pc = 32
                                continue
                            }
                            pc = 5
                            continue
                        }
                        -30 -> {
                            pc = 72
                            continue
                        }
                        -29 -> {
                            random.execute(22)
                            if (random.flag != 0) {
                                pc = 62
                                continue
                            }
                            pc = 20
                            continue
                        }
                        -28 -> {
                            pc = 67
                            continue
                        }
                        -27 -> {
                            random.execute(22)
                            val outcome = random.flag
                            pc = 48
                            // Only a flag equal to 1 goes to position 1; 0 and every other value
                            // go to 48.
                            if (outcome != 0 && outcome == 1) {
                                pc = 1
                            }
                            continue
                        }
                        -26 -> {
                            pc = 73
                            continue
                        }
                        -25 -> {
                            pc = 75
                            continue
                        }
                        -24 -> {
                            random.execute(15)
                            if (random.flag == 0) {
                                pc = 60
                                continue
                            }
                        }
                        -23 -> {
                            random.execute(15)
                            if (random.flag == 0) {
                                pc = 51
                                continue
                            }
                        }
                        -22 -> {
                            pc = 68
                            continue
                        }
                        -21 -> {
                            pc = 70
                            continue
                        }
                        -20 -> {
                            random.execute(21)
                            if (random.flag == 0) {
                                pc = 47
                                continue
                            }
                        }
                        -19 -> {
                            // State 1 followed by steps 2 and 13 yields a flag that is saved in
                            // cycleSeed; code -12 does the same for cycleCounter.
                            random.state = 1
                            random.execute(2)
                            random.execute(13)
                            cycleSeed = random.flag
                        }
                        -18 -> {
                            // Codes -18 and -11 hand the saved cycleCounter or cycleSeed back to
                            // the interpreter as state before step 10.
                            random.state = cycleCounter
                            random.execute(10)
                        }
                        -17 -> {
                            random.state = 1
                            random.execute(2)
                            random.execute(3)
                            // The interpreter's state is set to the hash code of the object
                            // fetched by step 3, and the !! throws if that object is null.
                            random.state = random.returnedObject!!.hashCode()
                            random.execute(10)
                        }
                        -16 -> {
                            random.execute(9)
                            // Step 9 supplies the object to throw, which is thrown unchanged out
                            // of the loop unless the handler below catches it.
                            throw random.returnedObject as Throwable
                        }
                        -15 -> {
                            pc = 78
                            continue
                        }
                        -14 -> {
                            pc = 80
                            continue
                        }
                        -13 -> {
                            random.execute(15)
                            if (random.flag == 0) {
                                pc = 30
                                continue
                            }
                        }
                        -12 -> {
                            random.state = 1
                            random.execute(2)
                            random.execute(13)
                            cycleCounter = random.flag
                        }
                        -11 -> {
                            random.state = cycleSeed
                            random.execute(10)
                        }
                        -10 -> {
                            random.execute(9)
                            return random.returnedObject as Response
                        }
                        -9 -> {
                            pc = 39
                            continue
                        }
                        -8 -> {
                            pc = 52
                            continue
                        }
                        -7 -> {
                            random.state = 2
                            random.execute(2)
                            random.execute(3)
                            // After state 2 and step 2, the first step 3 yields the receiver and
                            // the second yields the list argument; the copy result is passed back
                            // through callResult and step 4.
                            val target = random.returnedObject as Response
                            random.execute(3)
                            random.callResult = target.copy(random.returnedObject as List<GoIDMocResponseResult>)
                            random.execute(4)
                        }
                        -6 -> {
                            pc = 17
                            continue
                        }
                        -5 -> {
                            random.state = 1
                            random.execute(2)
                            random.execute(3)
                            // This reads data from the Response fetched by step 3 and hands it to
                            // step 4 through callResult.
                            random.callResult = (random.returnedObject as Response).data
                            random.execute(4)
                        }
                        -4 -> {
                            pc = 9
                            continue
                        }
                        -3 -> {
                            pc = 22
                            continue
                        }
                        -2 -> {
                            random.execute(15)
                            if (random.flag == 0) {
                                pc = 4
                                continue
                            }
                        }
                        -1 -> {
                            pc = 12
                            continue
                        }
                        else -> {
                        }
                    }
                } catch (error: Throwable) {
                    // Only failures whose next position is 35 to 39 or 63 to 67 are handled. For
                    // example, an error at pc 36 (next 37) resumes at 31 and one at pc 64 resumes
                    // at 61; any other error leaves the method.
                    if (next >= 35 && next <= 39) {
                        next = 31
                    } else {
                        if (next < 63 || next > 67) {
                            throw error
                        }
                        next = 61
                    }
                    // The caught error is passed to the interpreter through callResult, and step
                    // 25 runs before the jump to the handler.
                    random.callResult = error
                    random.execute(25)
                }
                pc = next
            }
        }

        /**
         * Decodes a String from countedTable using one of two parameter sets chosen by the parity
         * of cycleSeed + 7, and writes it into out[0].
         */
        @JvmStatic
        private fun decodeCounted(base: Byte, lengthSeed: Byte, offsetSeed: Byte, out: Array<Any?>) {
            // Every call overwrites cycleCounter, so a value saved by code -12 does not survive a
            // call here.
            val counter = cycleSeed + 7
            cycleCounter = counter % 128
            var current: Int
            val table: ByteArray?
            var index: Int
            val result: ByteArray
            val last: Int
            var position: Int
            // With cycleSeed 0 the counter is 7, which is odd, so this branch runs; here a
            // lengthSeed of 0 makes 5 / lengthSeed throw ArithmeticException.
            if (counter % 2 != 0) {
                current = base + 86
                val length = 5 / lengthSeed + 108
                table = countedTable
                index = offsetSeed / 104 + 49
                result = ByteArray(length)
                last = length + 77
                // A non-null table starts at position 0 with current unchanged; a null table first
                // adds index + 2 to current.
                if ((if (table == null) 10 else 69) != 10) {
                    position = 0
                } else {
                    current = current + index + 2
                    position = 0
                }
            } else {
                current = base + 105
                // For example, lengthSeed 1 gives a length of 20 and a last position of 19, so all
                // 20 bytes are filled.
                val length = lengthSeed * 4 + 16
                table = countedTable
                index = 18 - offsetSeed * 15
                result = ByteArray(length)
                last = length - 1
                // As in the other branch, only a null table changes current before the loop.
                if ((if (table == null) 0 else 1) == 1) {
                    position = 0
                } else {
                    current = current + index + 2
                    position = 0
                }
            }
            while (true) {
                // Each byte is the low 8 bits of current; the next value adds the table byte at
                // the advanced index plus 2.
                result[position] = current.toByte()
                index++
                if (position == last) {
                    // ISO_8859_1 maps each byte to the char with the same unsigned value, so the
                    // string has exactly one char per byte.
                    val text = String(result, Charsets.ISO_8859_1)
                    // Before it returns, cycleCounter is overwritten again with (cycleSeed + 123)
                    // % 128.
                    val after = cycleSeed + 123
                    cycleCounter = after % 128
                    val parity = after % 2
                    out[0] = text
                    return
                }
                position++
                current = current + table!![index] + 2
            }
        }

        /**
         * Decodes a String of lengthSeed * 49 + 4 bytes from steppedTable into out[0]; for
         * example, lengthSeed 0 gives 4 bytes and lengthSeed 1 gives 53.
         */
        @JvmStatic
        private fun decodeStepped(lengthSeed: Int, offsetSeed: Byte, startSeed: Int, out: Array<Any?>) {
            val length = lengthSeed * 49 + 4
            val table = steppedTable
            var current = 115 - startSeed * 16
            var index = 7 - offsetSeed * 3
            val result = ByteArray(length)
            var position: Int
            // A null table replaces the start value with index + length - 7 and skips one index.
            if (table == null) {
                current = index + length - 7
                position = 0
                index++
            } else {
                position = 0
            }
            // Table reads begin at index 7 - offsetSeed * 3, and each adds the table byte minus 7
            // to current. A negative length throws NegativeArraySizeException when the array is
            // created.
            while (true) {
                result[position] = current.toByte()
                if (++position == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                current = current + table!![index] - 7
                index++
            }
        }

        /**
         * Decodes a String from reversedTable into out[0], subtracting each table byte from the
         * running value.
         */
        @JvmStatic
        private fun decodeReversed(offsetSeed: Byte, startSeed: Byte, lengthSeed: Int, out: Array<Any?>) {
            // The first byte is always startSeed + 103, truncated to 8 bits.
            var current = startSeed + 103
            var index = offsetSeed + 4
            val table = reversedTable
            // lengthSeed 0 gives one byte and reads no table entry; lengthSeed -1 gives 5 bytes.
            // Any positive lengthSeed makes a negative size, and the array creation throws.
            val length = 1 - lengthSeed * 4
            val result = ByteArray(length)
            var position: Int
            // A null table shifts the start down by length.
            if (table == null) {
                current += -length
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // The index advances before each write, so the first table read is at offsetSeed +
                // 5.
                index++
                result[position] = current.toByte()
                if (++position == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                current += -table!![index]
            }
        }

        @JvmStatic
        fun initPrimaryTable() {
            // Each init function replaces its table with a new empty array and sets the matching
            // key; it must run before a decode helper that reads that table.
            primaryTable = byteArrayOf()
            primaryTableKey = 133
        }

        @JvmStatic
        fun initSteppedTable() {
            steppedTable = byteArrayOf()
            steppedTableKey = 255
        }

        @JvmStatic
        fun initReversedTable() {
            reversedTable = byteArrayOf()
            reversedTableKey = 145
        }

        @JvmStatic
        fun initCountedTable() {
            // Like decodeCounted, this overwrites cycleCounter with (cycleSeed + 77) % 128.
            val counter = cycleSeed + 77
            cycleCounter = counter % 128
            // An odd counter takes the else branch; for example, cycleSeed 0 gives 77, which sets
            // key 2, while an even counter sets 126.
            if ((if (counter % 2 != 0) 0 else 1) != 0) {
                countedTable = byteArrayOf()
                countedTableKey = 126
            } else {
                countedTable = byteArrayOf()
                countedTableKey = 2
            }
        }
    }
}
