/*
 * StringTable keeps a TableEntry, a Long id and an enabled flag per instance, and each public
 * method reaches them by running a small integer program on a fresh TableFrame instead of touching
 * the field directly. Each method rebuilds its program the same way: decode turns offsets and keys
 * into strings from the shared byte table, reflection on those strings turns a program text into
 * an IntArray, and a dispatch loop acts on the negative values that frame.step returns. The
 * companion must fill table before any method runs. Wrapper owns one StringTable and drives
 * setEnabled and storeId on it through programs built from its own table.
 */
package com.fennevio.androidsdk.goid.internal

// Every accessor decodes its opcode list by reflection and then runs it on a frame.
class StringTable {
    /**
     * Written only in storeId's -2 branch, from frame.longResult, and read only in fetchId's -2
     * branch, which hands it to the frame as longRegister.
     */
    private var id: Long = 0
    /**
     * Starts as TableEntry(0). store's -4 branch replaces it with the second object the frame
     * yields, and load's -2 branch passes it back to the frame as objectRegister.
     */
    private var current: TableEntry = TableEntry(0)
    /**
     * Defaults to true. setEnabled's -2 branch sets it from frame.intResult != 0, and isEnabled's
     * -2 branch turns it back into 1 or 0 for the frame.
     */
    private var enabled: Boolean = true

    fun load(): TableEntry {
        // The frame is built around this instance. The branches below cast the objects the frame
        // yields back to StringTable or TableEntry, so the running program decides which instance
        // is read.
        val frame = TableFrame(this)
        val data = table
        // data!! throws NullPointerException if table is null. The companion init fills it during
        // class initialization, before any instance exists.
        val key = data!![61].toShort()
        // Masking with 0x79 keeps mask between 0 and 121, even when data[61] is negative. The
        // program text length, 236 - mask, therefore falls between 115 and 236.
        val mask = (key.toInt() and 0x79).toShort()
        val out = arrayOfNulls<Any>(1)
        // Worked key: if data[61] were 0x7F, mask would be 0x79 = 121, the text 236 - 121 = 115
        // chars long, and the value key 0x79 and 0x1cf = 0x49 = 73, giving a start value of 118 -
        // 73 = 45.
        decode(key.toInt(), mask, (mask.toInt() and 0x1cf).toByte(), out)
        val programText = out[0] as String
        // With lengthKey 235, decode builds a 236 - 235 = 1 char string and returns before it
        // reads any table byte. The lone char is (118 - argumentKey) cut to a byte.
        val typeOffset: Short = 406
        // Unary minus widens the byte to Int first, so data[1] = -50 gives 50 and a start value of
        // 68. data[1] = -128 gives 128, which toByte wraps back to -128.
        val argumentKey = (-data[1]).toByte()
        val out1 = arrayOfNulls<Any>(1)
        decode(typeOffset.toInt(), 235, argumentKey, out1)
        val textArgument = out1[0] as String
        val classOffset: Short
        val classKey: Short
        val tokens: Array<Any?>
        try {
            val args = arrayOf<Any?>(textArgument)
            // Offset 868 with classKey 220 decodes a 16-char (236 - 220) class name. The receiver
            // type and the parameter type both use data[14] as value key, so both decode to the
            // same name and load the same class.
            classOffset = 868
            classKey = 220
            val classValueKey = data[14]
            val out2 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, classValueKey, out2)
            val type = Class.forName(out2[0] as String)
            val nameValueKey = data[41]
            val out3 = arrayOfNulls<Any>(1)
            // Offset 451 with lengthKey 231 yields a 5-char method name, keyed by data[41].
            decode(451, 231, nameValueKey, out3)
            val methodName = out3[0] as String
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val parameterValueKey = data[14]
            val out4 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, parameterValueKey, out4)
            parameterTypes[0] = Class.forName(out4[0] as String)
            // The named one-argument method is invoked on programText with textArgument. Its
            // result must be an object array with one element per program code, or the cast throws
            // ClassCastException.
            tokens = type.getMethod(methodName, *parameterTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            // Reflection wraps an exception thrown inside the target in InvocationTargetException.
            // Rethrowing its cause surfaces the original exception, and a failure that carries no
            // cause is rethrown as it is.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // An empty token array leaves program empty, and the first program[pc] read below then
        // throws ArrayIndexOutOfBoundsException.
        val program = IntArray(tokens.size)
        for (index in tokens.indices) {
            val token = tokens[index]
            val elementKey: Short
            val elementData: ByteArray?
            val boxed: Any?
            try {
                val args = arrayOf<Any?>(token)
                // Offset 406 with lengthKey 219 decodes a 17-char class name. That is the same
                // offset as textArgument, but with a longer length and a different value key.
                elementKey = 219
                elementData = table
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                val nameOffset = elementData[0].toShort()
                val nameValueKey = elementData[53]
                val out3 = arrayOfNulls<Any>(1)
                // The static method name starts at the offset held in data[0] and is 236 - 229 = 7
                // chars long.
                decode(nameOffset.toInt(), 229, nameValueKey, out3)
                val methodName = out3[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterValueKey = elementData[14]
                val out4 = arrayOfNulls<Any>(1)
                decode(classOffset.toInt(), classKey, parameterValueKey, out4)
                parameterTypes[0] = Class.forName(out4[0] as String)
                // invoke(null, ...) requires the decoded method to be static. The token is its
                // only argument, and the boxed result feeds the next step.
                boxed = type.getMethod(methodName, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val code: Int
            try {
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // loadTable sets tableSeed to 49 (0x31), so 0x31 or 0x46 = 0x77 = 119 is the
                // offset of an 8-char (236 - 228) method name.
                val nameOffset = (tableSeed or 0x46).toShort()
                val nameValueKey = elementData[58]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 228, nameValueKey, out3)
                // The no-argument method must return an Int, which arrives boxed through
                // reflection. Any other type fails the cast, and the cause is rethrown as above.
                code = type.getMethod(out3[0] as String).invoke(boxed) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            program[index] = code
        }
        // pc indexes program. Each pass runs one code through frame.step, and the returned value
        // picks a branch. Values with no branch fall to else and advance to pc + 1, and no
        // end-of-program check exists, so the program itself must reach -5 or a throw.
        var pc = 0
        while (true) {
            // next is fixed before the step runs, so the catch judges a failure by the position
            // after the failing code. Only codes at pc 30 to 33 (next 31 to 34) are redirected.
            val next = pc + 1
            try {
                when (frame.step(program[pc])) {
                    -13 -> {
                        // Jump targets such as 34, 35 and 37 are indexes into program, so they are
                        // valid only when the decoded program text yields at least that many
                        // codes.
                        pc = 34
                        continue
                    }
                    -12 -> {
                        // Step 26 leaves a value in intResult. Any value other than 8 jumps to 29,
                        // while exactly 8 restarts at pc 1.
                        frame.step(26)
                        if (frame.intResult != 8) {
                            pc = 29
                            continue
                        }
                        pc = 1
                        continue
                    }
                    -11 -> {
                        frame.step(23)
                        // The object from step 23 is thrown unchanged. A value that is not a
                        // Throwable fails the cast, and the resulting ClassCastException leaves
                        // through the same catch.
                        throw frame.objectResult as Throwable
                    }
                    -10 -> {
                        pc = 35
                        continue
                    }
                    -9 -> {
                        pc = 37
                        continue
                    }
                    -8 -> {
                        // Only a zero intResult after step 42 jumps to 27. Any other value falls
                        // through to pc + 1.
                        frame.step(42)
                        if (frame.intResult == 0) {
                            pc = 27
                            continue
                        }
                    }
                    -7 -> {
                        // Loads 1 into intRegister before steps 3 and 20. The int result then
                        // overwrites the shared predicateOne, which the store, fetchId and storeId
                        // programs push back to their frames.
                        frame.intRegister = 1
                        frame.step(3)
                        frame.step(20)
                        predicateOne = frame.intResult
                    }
                    -6 -> {
                        // predicateZero is rewritten by the store, fetchId and storeId programs on
                        // any instance, so the value pushed here depends on earlier calls anywhere
                        // in the process.
                        frame.intRegister = predicateZero
                        frame.step(10)
                    }
                    -5 -> {
                        frame.step(23)
                        // The only normal exit of load. Step 23 produces the returned object, and
                        // anything that is not a TableEntry fails the cast.
                        return frame.objectResult as TableEntry
                    }
                    -4 -> {
                        pc = 9
                        continue
                    }
                    -3 -> {
                        pc = 7
                        continue
                    }
                    -2 -> {
                        frame.intRegister = 1
                        frame.step(3)
                        frame.step(4)
                        // Steps 3 and 4 with intRegister 1 leave a StringTable in objectResult.
                        // Its current entry becomes objectRegister, which step 1 then consumes.
                        frame.objectRegister = (frame.objectResult as StringTable).current
                        frame.step(1)
                    }
                    -1 -> {
                        pc = 4
                        continue
                    }
                    else -> {
                    }
                }
                // Reached only for codes that neither jump nor return. Inside the try, it is
                // skipped when the step throws, which lets the catch keep its own pc.
                pc = next
            } catch (e: Throwable) {
                // A failure outside the window is rethrown unchanged. Inside it, pc becomes 28,
                // the exception goes into objectRegister, and step 29 runs before the loop
                // resumes, so a throw from step 29 itself leaves load.
                if (next < 31 || next > 34) {
                    throw e
                }
                pc = 28
                frame.objectRegister = e
                frame.step(29)
            }
        }
    }

    fun setEnabled(flag: Boolean) {
        // The flag enters the frame as 1 or 0, and the -2 branch reads it back as an int through
        // step 20.
        val frame = TableFrame(this, if (flag) 1 else 0)
        // With tableSeed 49, 0x342 or 0x31 = 0x373 = 883 is the offset. 883 and 0xfe = 0x72 = 114
        // gives a 236 - 114 = 122 char text, and value key 73 gives a start value of 45.
        val key = (tableSeed or 0x342).toShort()
        val out = arrayOfNulls<Any>(1)
        decode(key.toInt(), (key.toInt() and 0xfe).toShort(), 73, out)
        val programText = out[0] as String
        val typeOffset: Short = 406
        val data = table
        // Same one-char argument as load: negating data[1] widens to Int before toByte wraps it.
        val argumentKey = (-data!![1]).toByte()
        val out1 = arrayOfNulls<Any>(1)
        decode(typeOffset.toInt(), 235, argumentKey, out1)
        val textArgument = out1[0] as String
        val classOffset: Short
        val classKey: Short
        val tokens: Array<Any?>
        try {
            val args = arrayOf<Any?>(textArgument)
            // Same class pair as in load: offset 868 and key 220 give a 16-char name, used for
            // both the receiver and the parameter type.
            classOffset = 868
            classKey = 220
            val classValueKey = data[14]
            val out2 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, classValueKey, out2)
            val type = Class.forName(out2[0] as String)
            val nameValueKey = data[41]
            val out3 = arrayOfNulls<Any>(1)
            decode(451, 231, nameValueKey, out3)
            val methodName = out3[0] as String
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val parameterValueKey = data[14]
            val out4 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, parameterValueKey, out4)
            parameterTypes[0] = Class.forName(out4[0] as String)
            // The result must be an object array, with one element becoming one program code.
            tokens = type.getMethod(methodName, *parameterTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val program = IntArray(tokens.size)
        for (index in tokens.indices) {
            val token = tokens[index]
            val elementKey: Short
            val elementData: ByteArray?
            val boxed: Any?
            try {
                val args = arrayOf<Any?>(token)
                elementKey = 219
                elementData = table
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // data[0] supplies the offset of the 7-char static method name, the same as in
                // load.
                val nameOffset = elementData[0].toShort()
                val nameValueKey = elementData[53]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 229, nameValueKey, out3)
                val methodName = out3[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterValueKey = elementData[14]
                val out4 = arrayOfNulls<Any>(1)
                decode(classOffset.toInt(), classKey, parameterValueKey, out4)
                parameterTypes[0] = Class.forName(out4[0] as String)
                // Static call with the token as its only argument.
                boxed = type.getMethod(methodName, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val code: Int
            try {
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // 49 or 0x46 = 119, the offset of the 8-char method that turns the boxed value
                // into an Int.
                val nameOffset = (tableSeed or 0x46).toShort()
                val nameValueKey = elementData[58]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 228, nameValueKey, out3)
                code = type.getMethod(out3[0] as String).invoke(boxed) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            program[index] = code
        }
        // The dispatch starts at pc 0. Unlike load, pc = next sits after the catch, so a caught
        // failure takes effect by overwriting next.
        var pc = 0
        while (true) {
            // next is var here because the catch replaces it with the handler position.
            var next = pc + 1
            try {
                when (frame.step(program[pc])) {
                    -14 -> {
                        pc = 36
                        continue
                    }
                    -13 -> {
                        // The test is reversed relative to load: a nonzero intResult from step 26
                        // restarts at 1, and zero jumps to 29.
                        frame.step(26)
                        if (frame.intResult != 0) {
                            pc = 1
                            continue
                        }
                        pc = 29
                        continue
                    }
                    -12 -> {
                        frame.intRegister = 1
                        frame.step(3)
                        frame.step(4)
                        // Pushes the hash code of the object step 4 yields. objectResult!! throws
                        // NullPointerException if that object is null, and the catch below then
                        // sees it.
                        frame.intRegister = frame.objectResult!!.hashCode()
                        frame.step(10)
                    }
                    -11 -> {
                        frame.step(23)
                        // Throws the object from step 23, which must be a Throwable.
                        throw frame.objectResult as Throwable
                    }
                    -10 -> {
                        pc = 37
                        continue
                    }
                    -9 -> {
                        pc = 39
                        continue
                    }
                    -8 -> {
                        // A zero intResult after step 42 jumps to 27, and anything else falls
                        // through.
                        frame.step(42)
                        if (frame.intResult == 0) {
                            pc = 27
                            continue
                        }
                    }
                    -7 -> {
                        frame.intRegister = 1
                        frame.step(3)
                        frame.step(20)
                        // Overwrites the shared predicateOne with step 20's result, as load does.
                        predicateOne = frame.intResult
                    }
                    -6 -> {
                        // predicateZero comes from whichever store, fetchId or storeId program
                        // last wrote it.
                        frame.intRegister = predicateZero
                        frame.step(10)
                    }
                    -5 -> return
                    -4 -> {
                        pc = 9
                        continue
                    }
                    -3 -> {
                        pc = 7
                        continue
                    }
                    -2 -> {
                        frame.intRegister = 2
                        frame.step(3)
                        frame.step(4)
                        // With intRegister 2, the first value fetched after steps 3 and 4 is the
                        // target StringTable. Step 20 then yields the flag as an int.
                        val target = frame.objectResult as StringTable
                        frame.step(20)
                        // Any nonzero int counts as true, so 2 or -1 enable the flag just as 1
                        // does.
                        target.enabled = frame.intResult != 0
                    }
                    -1 -> {
                        pc = 4
                        continue
                    }
                    else -> {
                    }
                }
            } catch (e: Throwable) {
                // Failures with next between 32 and 36 go to position 28 after step 29 stores the
                // exception. All others leave setEnabled unchanged.
                if (next < 32 || next > 36) {
                    throw e
                }
                next = 28
                frame.objectRegister = e
                frame.step(29)
            }
            pc = next
        }
    }

    fun store(current: TableEntry) {
        // The entry to store enters the frame here, and the -4 branch takes it back out as the
        // second fetched object.
        val frame = TableFrame(this, current)
        val out = arrayOfNulls<Any>(1)
        // Offset 270 with lengthKey 99 decodes a 237 - 100 = 137 char text (236 - 99). Value key
        // 73 gives a start value of 118 - 73 = 45.
        decode(270, 99, 73, out)
        val programText = out[0] as String
        val typeOffset: Short = 406
        val data = table
        // The one-char text argument is computed exactly as in the other methods, from -data[1].
        val argumentKey = (-data!![1]).toByte()
        val out1 = arrayOfNulls<Any>(1)
        decode(typeOffset.toInt(), 235, argumentKey, out1)
        val textArgument = out1[0] as String
        val classOffset: Short
        val classKey: Short
        val tokens: Array<Any?>
        try {
            val args = arrayOf<Any?>(textArgument)
            // classOffset and classKey set here are reused by the deferred two-argument call
            // further down.
            classOffset = 868
            classKey = 220
            val classValueKey = data[14]
            val out2 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, classValueKey, out2)
            val type = Class.forName(out2[0] as String)
            val nameValueKey = data[41]
            val out3 = arrayOfNulls<Any>(1)
            decode(451, 231, nameValueKey, out3)
            val methodName = out3[0] as String
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val parameterValueKey = data[14]
            val out4 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, parameterValueKey, out4)
            parameterTypes[0] = Class.forName(out4[0] as String)
            // The result must be an object array with one element per program code.
            tokens = type.getMethod(methodName, *parameterTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val program = IntArray(tokens.size)
        for (index in tokens.indices) {
            val token = tokens[index]
            val elementKey: Short
            val elementData: ByteArray?
            val boxed: Any?
            try {
                val args = arrayOf<Any?>(token)
                elementKey = 219
                elementData = table
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // The 7-char static method name again starts at the offset in data[0].
                val nameOffset = elementData[0].toShort()
                val nameValueKey = elementData[53]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 229, nameValueKey, out3)
                val methodName = out3[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterValueKey = elementData[14]
                val out4 = arrayOfNulls<Any>(1)
                decode(classOffset.toInt(), classKey, parameterValueKey, out4)
                parameterTypes[0] = Class.forName(out4[0] as String)
                // Static call with the token as its only argument.
                boxed = type.getMethod(methodName, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val code: Int
            try {
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // 49 or 0x46 = 119 locates the 8-char method that yields each code.
                val nameOffset = (tableSeed or 0x46).toShort()
                val nameValueKey = elementData[58]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 228, nameValueKey, out3)
                code = type.getMethod(out3[0] as String).invoke(boxed) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            program[index] = code
        }
        // Each pass may end in three ways: a branch, a deferred static call, or a recorded
        // failure. All three are settled before pc advances.
        var pc = 0
        while (true) {
            var next = pc + 1
            // Exceptions from the dispatch and from the deferred call both land in failure, so a
            // single window check covers both.
            var failure: Throwable? = null
            // Set by opcode -3: a static two-argument call is made after the dispatch.
            var invokePair = false
            var first: Any? = null
            var second: Any? = null
            try {
                when (frame.step(program[pc])) {
                    -15 -> {
                        pc = 43
                        continue
                    }
                    -14 -> {
                        frame.step(26)
                        val result = frame.intResult
                        // result != 0 && result == 1 reduces to result == 1. Only 1 jumps to 33,
                        // and any other value, including 0 and 2, restarts at pc 1.
                        if (result != 0 && result == 1) {
                            pc = 33
                            continue
                        }
                        pc = 1
                        continue
                    }
                    -13 -> {
                        frame.step(23)
                        // The object from step 23 is thrown. It is caught below and judged by the
                        // same window as other failures.
                        throw frame.objectResult as Throwable
                    }
                    -12 -> {
                        pc = 44
                        continue
                    }
                    -11 -> {
                        pc = 46
                        continue
                    }
                    -10 -> {
                        frame.step(22)
                        // Zero after step 22 jumps to 31, and nonzero falls through.
                        if (frame.intResult == 0) {
                            pc = 31
                            continue
                        }
                    }
                    -9 -> {
                        frame.intRegister = 1
                        frame.step(3)
                        frame.step(20)
                        // Overwrites the shared predicateZero, which load, setEnabled and
                        // isEnabled programs later push to their frames.
                        predicateZero = frame.intResult
                    }
                    -8 -> {
                        // Pushes the shared predicateOne, last written by a load, setEnabled,
                        // isEnabled or fetchId program.
                        frame.intRegister = predicateOne
                        frame.step(10)
                    }
                    -7 -> return
                    -6 -> {
                        pc = 14
                        continue
                    }
                    -5 -> {
                        pc = 12
                        continue
                    }
                    -4 -> {
                        frame.intRegister = 2
                        frame.step(3)
                        frame.step(4)
                        val target = frame.objectResult as StringTable
                        frame.step(4)
                        // The target comes first and the entry second. Swapping the fetch order
                        // would fail the casts with ClassCastException.
                        target.current = frame.objectResult as TableEntry
                    }
                    -3 -> {
                        frame.intRegister = 2
                        frame.step(3)
                        frame.step(4)
                        // The two objects are kept in locals instead of being passed at once, so
                        // the static call runs outside the dispatch try but inside the same
                        // failure path.
                        first = frame.objectResult
                        frame.step(4)
                        second = frame.objectResult
                        invokePair = true
                    }
                    -2 -> {
                        frame.objectRegister = ""
                        // Puts an empty string into objectRegister before step 1 runs.
                        frame.step(1)
                    }
                    -1 -> {
                        pc = 8
                        continue
                    }
                    else -> {
                    }
                }
            } catch (e: Throwable) {
                failure = e
            }
            if (invokePair) {
                try {
                    // The arguments go in the order fetched: first at index 0, second at index 1.
                    val args = arrayOfNulls<Any>(2)
                    args[1] = second
                    args[0] = first
                    val callData = table
                    val classValueKey = callData!![70]
                    val out2 = arrayOfNulls<Any>(1)
                    // Offset 422 with lengthKey 206 and value key data[70] gives a 30-char class
                    // name.
                    decode(422, 206, classValueKey, out2)
                    val type = Class.forName(out2[0] as String)
                    val nameKey: Short = 215
                    val out3 = arrayOfNulls<Any>(1)
                    // 215 and 0x3b = 0x13 = 19 is the value key, so the 21-char (236 - 215) method
                    // name starts from the value 118 - 19 = 99.
                    decode(598, nameKey, (nameKey.toInt() and 0x3b).toByte(), out3)
                    val methodName = out3[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(2)
                    val firstValueKey = callData[14]
                    val out4 = arrayOfNulls<Any>(1)
                    // The first parameter type is decoded from offset 853 with classKey 220 (16
                    // chars). The second reuses offset 868, the same as the text call.
                    decode(853, classKey, firstValueKey, out4)
                    parameterTypes[0] = Class.forName(out4[0] as String)
                    val secondValueKey = callData[14]
                    val out5 = arrayOfNulls<Any>(1)
                    decode(classOffset.toInt(), classKey, secondValueKey, out5)
                    parameterTypes[1] = Class.forName(out5[0] as String)
                    // invoke(null, ...) requires a static method. Its return value is ignored.
                    type.getMethod(methodName, *parameterTypes).invoke(null, *args)
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    // The target's own exception replaces the reflection wrapper. Either one
                    // becomes the pending failure.
                    failure = if (cause != null) cause else e1
                }
            }
            if (failure != null) {
                // Only failures with next between 39 and 43 are caught. pc resumes at 32 after
                // step 29 receives the exception, and any other failure leaves store.
                if (next < 39 || next > 43) {
                    throw failure
                }
                next = 32
                frame.objectRegister = failure
                frame.step(29)
            }
            pc = next
        }
    }

    fun isEnabled(): Boolean {
        val frame = TableFrame(this)
        val out = arrayOfNulls<Any>(1)
        // Offset 455 with lengthKey 92 decodes a 144-char text, and value key 73 gives a start
        // value of 45.
        decode(455, 92, 73, out)
        var pc = 0
        val programText = out[0] as String
        val typeOffset: Short = 406
        val data = table
        // The one-char argument is computed from -data[1] as in the other methods.
        val argumentKey = (-data!![1]).toByte()
        val out1 = arrayOfNulls<Any>(1)
        decode(typeOffset.toInt(), 235, argumentKey, out1)
        val textArgument = out1[0] as String
        val classOffset: Short
        val classKey: Short
        val tokens: Array<Any?>
        try {
            val args = arrayOf<Any?>(textArgument)
            // Offset 868 and key 220 decode the same 16-char class as before.
            classOffset = 868
            classKey = 220
            val classValueKey = data[14]
            val out2 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, classValueKey, out2)
            val type = Class.forName(out2[0] as String)
            val nameValueKey = data[41]
            val out3 = arrayOfNulls<Any>(1)
            decode(451, 231, nameValueKey, out3)
            val methodName = out3[0] as String
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val parameterValueKey = data[14]
            val out4 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, parameterValueKey, out4)
            parameterTypes[0] = Class.forName(out4[0] as String)
            // The result must be an object array.
            tokens = type.getMethod(methodName, *parameterTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val program = IntArray(tokens.size)
        var index = 0
        while (index < tokens.size) {
            val token = tokens[index]
            val elementKey: Short
            val elementData: ByteArray?
            val boxed: Any?
            try {
                val args = arrayOf<Any?>(token)
                elementKey = 219
                elementData = table
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // The offset of the 7-char static method name comes from data[0].
                val nameOffset = elementData[0].toShort()
                val nameValueKey = elementData[53]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 229, nameValueKey, out3)
                val methodName = out3[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterValueKey = elementData[14]
                val out4 = arrayOfNulls<Any>(1)
                decode(classOffset.toInt(), classKey, parameterValueKey, out4)
                parameterTypes[0] = Class.forName(out4[0] as String)
                // Static call with the token as its only argument.
                boxed = type.getMethod(methodName, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val code: Int
            try {
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // 49 or 0x46 = 119 is the offset of the 8-char method that yields the Int code.
                val nameOffset = (tableSeed or 0x46).toShort()
                val nameValueKey = elementData[58]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 228, nameValueKey, out3)
                code = type.getMethod(out3[0] as String).invoke(boxed) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            program[index] = code
            index++
            pc = 0
        }
        // This loop has no catch, so any exception from a step, a cast or the frame leaves
        // isEnabled directly.
        while (true) {
            val next = pc + 1
            val flagValue: Int
            when (frame.step(program[pc])) {
                -13 -> {
                    pc = 7
                    continue
                }
                -12 -> {
                    pc = 47
                    continue
                }
                -11 -> {
                    // Two branches make the same zero test on step 42: -11 jumps to 46 and -8
                    // jumps to 32.
                    frame.step(42)
                    if (frame.intResult == 0) {
                        pc = 46
                        continue
                    }
                }
                -10 -> {
                    pc = 1
                    continue
                }
                -9 -> {
                    pc = 33
                    continue
                }
                -8 -> {
                    frame.step(42)
                    if (frame.intResult == 0) {
                        pc = 32
                        continue
                    }
                }
                -7 -> {
                    frame.intRegister = 1
                    frame.step(3)
                    frame.step(20)
                    // Overwrites the shared predicateOne, just as load and setEnabled do.
                    predicateOne = frame.intResult
                }
                -6 -> {
                    // Pushes predicateZero, which store, fetchId or storeId last set.
                    flagValue = predicateZero
                    frame.intRegister = flagValue
                    frame.step(10)
                }
                -5 -> {
                    frame.step(91)
                    // Step 91 yields an int, and any nonzero value reads as true.
                    return frame.intResult != 0
                }
                -4 -> {
                    pc = 9
                    continue
                }
                -3 -> {
                    pc = 34
                    continue
                }
                -2 -> {
                    frame.intRegister = 1
                    frame.step(3)
                    frame.step(4)
                    // The flag is read from the StringTable the frame yields, which is not
                    // necessarily this instance, and is pushed as 1 or 0.
                    flagValue = if ((frame.objectResult as StringTable).enabled) 1 else 0
                    frame.intRegister = flagValue
                    frame.step(10)
                }
                -1 -> {
                    pc = 4
                    continue
                }
                else -> {
                }
            }
            pc = next
        }
    }

    fun fetchId(): Long {
        val frame = TableFrame(this)
        val key: Short = 91
        val out = arrayOfNulls<Any>(1)
        // 91 and 0x1ed = 0x49 = 73. The text is 236 - 91 = 145 chars long and starts from the
        // value 118 - 73 = 45.
        decode(126, key, (key.toInt() and 0x1ed).toByte(), out)
        val programText = out[0] as String
        val typeOffset: Short = 406
        val data = table
        // The one-char argument is computed from -data[1].
        val argumentKey = (-data!![1]).toByte()
        val out1 = arrayOfNulls<Any>(1)
        decode(typeOffset.toInt(), 235, argumentKey, out1)
        val textArgument = out1[0] as String
        val classOffset: Short
        val classKey: Short
        val tokens: Array<Any?>
        try {
            val args = arrayOf<Any?>(textArgument)
            // The 16-char class from offset 868 and key 220 serves as both receiver and parameter
            // type.
            classOffset = 868
            classKey = 220
            val classValueKey = data[14]
            val out2 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, classValueKey, out2)
            val type = Class.forName(out2[0] as String)
            val nameValueKey = data[41]
            val out3 = arrayOfNulls<Any>(1)
            decode(451, 231, nameValueKey, out3)
            val methodName = out3[0] as String
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val parameterValueKey = data[14]
            val out4 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, parameterValueKey, out4)
            parameterTypes[0] = Class.forName(out4[0] as String)
            // The result must be an object array, one element per code.
            tokens = type.getMethod(methodName, *parameterTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val program = IntArray(tokens.size)
        for (index in tokens.indices) {
            val token = tokens[index]
            val elementKey: Short
            val elementData: ByteArray?
            val boxed: Any?
            try {
                val args = arrayOf<Any?>(token)
                elementKey = 219
                elementData = table
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // data[0] holds the offset of the 7-char static method name.
                val nameOffset = elementData[0].toShort()
                val nameValueKey = elementData[53]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 229, nameValueKey, out3)
                val methodName = out3[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterValueKey = elementData[14]
                val out4 = arrayOfNulls<Any>(1)
                decode(classOffset.toInt(), classKey, parameterValueKey, out4)
                parameterTypes[0] = Class.forName(out4[0] as String)
                // Static call with the token as its only argument.
                boxed = type.getMethod(methodName, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val code: Int
            try {
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // 49 or 0x46 = 119 locates the 8-char code method.
                val nameOffset = (tableSeed or 0x46).toShort()
                val nameValueKey = elementData[58]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 228, nameValueKey, out3)
                code = type.getMethod(out3[0] as String).invoke(boxed) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            program[index] = code
        }
        var pc = 0
        // There is no catch here either, so failures leave fetchId directly.
        while (true) {
            var next = pc + 1
            val guard: Int
            when (frame.step(program[pc])) {
                -15 -> {
                    pc = 7
                    continue
                }
                -14 -> {
                    pc = 47
                    continue
                }
                -13 -> {
                    frame.step(42)
                    if (frame.intResult == 0) {
                        // Sets next to 46 instead of jumping, which has the same effect once pc =
                        // next runs at the bottom.
                        next = 46
                    }
                }
                -12 -> {
                    frame.intRegister = 1
                    frame.step(3)
                    frame.step(20)
                    // Writes the shared predicateOne from step 20.
                    predicateOne = frame.intResult
                }
                -11 -> {
                    // Pushes the shared predicateZero.
                    guard = predicateZero
                    frame.intRegister = guard
                    frame.step(10)
                }
                -10 -> {
                    pc = 1
                    continue
                }
                -9 -> {
                    pc = 19
                    continue
                }
                -8 -> {
                    frame.step(22)
                    if (frame.intResult == 0) {
                        // A zero result from step 22 moves to 18 through next.
                        next = 18
                    }
                }
                -7 -> {
                    frame.intRegister = 1
                    frame.step(3)
                    frame.step(20)
                    // fetchId writes both shared predicates, in -12 and here in -7, so running it
                    // changes what later programs in every method read.
                    predicateZero = frame.intResult
                }
                -6 -> {
                    guard = predicateOne
                    frame.intRegister = guard
                    frame.step(10)
                }
                -5 -> {
                    frame.step(81)
                    // Step 81 yields the long that is returned.
                    return frame.longResult
                }
                -4 -> {
                    pc = 9
                    continue
                }
                -3 -> {
                    pc = 20
                    continue
                }
                -2 -> {
                    frame.intRegister = 1
                    frame.step(3)
                    frame.step(4)
                    // The id of the StringTable the frame yields goes into longRegister, and step
                    // 80 consumes it.
                    frame.longRegister = (frame.objectResult as StringTable).id
                    frame.step(80)
                }
                -1 -> {
                    pc = 4
                    continue
                }
                else -> {
                }
            }
            pc = next
        }
    }

    fun storeId(id: Long) {
        // The id to store enters the frame here, and the -2 branch takes it back out as longResult
        // after step 46.
        val frame = TableFrame(this, id)
        val data = table
        // data[53] serves both as the lengthKey and, ORed with 0x49, as the value key. A key of 0
        // gives a 236-char text that starts from the value 45.
        val key = data!![53].toShort()
        val out = arrayOfNulls<Any>(1)
        decode(618, key, (key.toInt() or 0x49).toByte(), out)
        var pc = 0
        val programText = out[0] as String
        val typeOffset: Short = 406
        // The one-char argument is computed from -data[1].
        val argumentKey = (-data[1]).toByte()
        val out1 = arrayOfNulls<Any>(1)
        decode(typeOffset.toInt(), 235, argumentKey, out1)
        val textArgument = out1[0] as String
        val classOffset: Short
        val classKey: Short
        val tokens: Array<Any?>
        try {
            val args = arrayOf<Any?>(textArgument)
            // Offset 868 and key 220 decode the 16-char class again.
            classOffset = 868
            classKey = 220
            val classValueKey = data[14]
            val out2 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, classValueKey, out2)
            val type = Class.forName(out2[0] as String)
            val nameValueKey = data[41]
            val out3 = arrayOfNulls<Any>(1)
            decode(451, 231, nameValueKey, out3)
            val methodName = out3[0] as String
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val parameterValueKey = data[14]
            val out4 = arrayOfNulls<Any>(1)
            decode(classOffset.toInt(), classKey, parameterValueKey, out4)
            parameterTypes[0] = Class.forName(out4[0] as String)
            // The result must be an object array.
            tokens = type.getMethod(methodName, *parameterTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val program = IntArray(tokens.size)
        var index = 0
        while (index < tokens.size) {
            val token = tokens[index]
            val elementKey: Short
            val elementData: ByteArray?
            val boxed: Any?
            try {
                val args = arrayOf<Any?>(token)
                elementKey = 219
                elementData = table
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // data[0] holds the offset of the 7-char static method name.
                val nameOffset = elementData[0].toShort()
                val nameValueKey = elementData[53]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 229, nameValueKey, out3)
                val methodName = out3[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterValueKey = elementData[14]
                val out4 = arrayOfNulls<Any>(1)
                decode(classOffset.toInt(), classKey, parameterValueKey, out4)
                parameterTypes[0] = Class.forName(out4[0] as String)
                // Static call with the token as its only argument.
                boxed = type.getMethod(methodName, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val code: Int
            try {
                val classValueKey = elementData!![14]
                val out2 = arrayOfNulls<Any>(1)
                decode(typeOffset.toInt(), elementKey, classValueKey, out2)
                val type = Class.forName(out2[0] as String)
                // 49 or 0x46 = 119 locates the 8-char code method.
                val nameOffset = (tableSeed or 0x46).toShort()
                val nameValueKey = elementData[58]
                val out3 = arrayOfNulls<Any>(1)
                decode(nameOffset.toInt(), 228, nameValueKey, out3)
                code = type.getMethod(out3[0] as String).invoke(boxed) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            program[index] = code
            index++
            pc = 0
        }
        // The dispatch loop, with catch window 71 to 75.
        while (true) {
            var next = pc + 1
            try {
                when (frame.step(program[pc])) {
                    -16 -> {
                        pc = 75
                        continue
                    }
                    -15 -> {
                        frame.step(26)
                        val result = frame.intResult
                        // This reduces to result == 1, which jumps to 69. Every other value
                        // restarts at 1.
                        if (result != 0 && result == 1) {
                            pc = 69
                            continue
                        }
                        pc = 1
                        continue
                    }
                    -14 -> {
                        frame.step(23)
                        // The object from step 23 is thrown and then judged by the catch window
                        // below.
                        throw frame.objectResult as Throwable
                    }
                    -13 -> {
                        pc = 76
                        continue
                    }
                    -12 -> {
                        pc = 78
                        continue
                    }
                    -11 -> {
                        frame.step(22)
                        // Two branches use step 22's zero test: -11 jumps to 67 and -8 jumps to
                        // 34.
                        if (frame.intResult == 0) {
                            pc = 67
                            continue
                        }
                    }
                    -10 -> {
                        pc = 9
                        continue
                    }
                    -9 -> {
                        pc = 35
                        continue
                    }
                    -8 -> {
                        frame.step(22)
                        if (frame.intResult == 0) {
                            pc = 34
                            continue
                        }
                    }
                    -7 -> {
                        frame.intRegister = 1
                        frame.step(3)
                        frame.step(20)
                        // Overwrites the shared predicateZero.
                        predicateZero = frame.intResult
                    }
                    -6 -> {
                        // Pushes the shared predicateOne.
                        frame.intRegister = predicateOne
                        frame.step(10)
                    }
                    -5 -> return
                    -4 -> {
                        pc = 36
                        continue
                    }
                    -3 -> {
                        pc = 11
                        continue
                    }
                    -2 -> {
                        frame.intRegister = 2
                        frame.step(3)
                        frame.step(4)
                        val target = frame.objectResult as StringTable
                        frame.step(46)
                        // The long from step 46 becomes the target's id, which fetchId later
                        // reads.
                        target.id = frame.longResult
                    }
                    -1 -> {
                        pc = 5
                        continue
                    }
                    else -> {
                    }
                }
            } catch (e: Throwable) {
                // Failures with next between 71 and 75 resume at 68 after step 29 receives the
                // exception. Others leave storeId.
                if (next < 71 || next > 75) {
                    throw e
                }
                next = 68
                frame.objectRegister = e
                frame.step(29)
            }
            pc = next
        }
    }

    companion object {
        /**
         * A plain static field that decode and every method re-read on each call. Replacing it
         * changes every string decoded afterwards.
         */
        @JvmField
        var table: ByteArray? = null

        /**
         * Used only in tableSeed or 0x46. The value 49 set by loadTable makes that offset 119.
         */
        @JvmField
        var tableSeed: Int = 0

        /**
         * Shared by all instances. store, fetchId and storeId programs write it, and load,
         * setEnabled and isEnabled programs read it.
         */
        private var predicateZero: Int = 0
        /**
         * Shared by all instances. load, setEnabled, isEnabled and fetchId programs write it, and
         * store, fetchId and storeId programs read it.
         */
        private var predicateOne: Int = 0

        init {
            // The table must be present before any decode call, so it is loaded first. The
            // predicates are set to 0 and 1 afterwards.
            loadTable()
            predicateZero = 0
            predicateOne = 1
        }

        @JvmStatic
        fun loadTable() {
            // Builds the table as a fixed 1009-byte array, copied from the ISO-8859-1 bytes of a
            // literal.
            val bytes = ByteArray(1009)
            System.arraycopy(""
                    .toByteArray(charset("ISO-8859-1")), 0, bytes, 0, 1009)
            table = bytes
            tableSeed = 49
        }

        // Builds a string from running sums over the table; each byte becomes one char with a zero high byte.
        private fun decode(offset: Int, lengthKey: Short, valueKey: Byte, out: Array<Any?>) {
            // lengthKey must stay below 236 so that length is at least 1. 235 gives a 1-char
            // string, and 233 gives 3 chars.
            val length = 236 - lengthKey
            var value = 118 - valueKey
            // index is bumped before each read, so the first delta comes from offset + 5. Trace
            // with offset 10, lengthKey 233 and value key 100: bytes are 18, then 18 + data[15] -
            // 1, then that plus data[16] - 1.
            var index = offset + 4
            val data = table
            val bytes = ByteArray(length)
            var pos: Int
            if (data == null) {
                pos = 0
                // With no table, the start value is shifted by index - 1 before the first byte is
                // written.
                value = index + value - 1
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                index++
                bytes[pos] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to one char from 0 to 255, so the string length
                    // equals length.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = data!![index]
                pos = next
                // The running sum is an Int and only its low 8 bits are kept per char, so 300 is
                // written as 44.
                value = value + delta - 1
            }
        }
    }

    /**
     * Holds one StringTable built from the given entry and drives its flag and id through programs
     * decoded from wrapperTable with decodeWrapper.
     */
    class Wrapper(current: TableEntry) {
        /**
         * store runs during construction, so building a Wrapper runs store's program, and a
         * failure that program does not catch escapes the constructor.
         */
        private val decoder = StringTable().apply { store(current) }

        fun applyFlag(flag: Boolean): Wrapper {
            // The flag enters the frame as 1 or 0, and the -3 branch reads it back through step 6.
            val frame = WrapperFrame(this, if (flag) 1 else 0)
            val data = wrapperTable
            val key = data!![45].toShort()
            val out = arrayOfNulls<Any>(1)
            // data[45] is the lengthKey, so the text is 197 - data[45] chars. OR with 0x49 forms
            // the value key.
            decodeWrapper(199, key, (key.toInt() or 0x49).toByte().toInt(), out)
            val programText = out[0] as String
            val typeOffset: Short = 571
            val out1 = arrayOfNulls<Any>(1)
            // Offset 571 with lengthKey 196 gives a one-char string (197 - 196) of value 118 - 74
            // = 44, with no table read.
            decodeWrapper(typeOffset, 196, 74, out1)
            val textArgument = out1[0] as String
            val classOffset: Short
            val classKey: Short
            val tokens: Array<Any?>
            try {
                val args = arrayOf<Any?>(textArgument)
                // Offset 556 with key 181 decodes a 16-char class, used for both the receiver and
                // the parameter type.
                classOffset = 556
                classKey = 181
                val classValueKey = (-data[40]).toByte()
                val out2 = arrayOfNulls<Any>(1)
                decodeWrapper(classOffset, classKey, classValueKey.toInt(), out2)
                val type = Class.forName(out2[0] as String)
                val nameOffset = data[45].toShort()
                val nameValueKey = data[13]
                val out3 = arrayOfNulls<Any>(1)
                // The method name uses data[45] as its offset and data[45] or 0xc0 as its
                // lengthKey, the same byte that keyed the program text.
                decodeWrapper(nameOffset, (nameOffset.toInt() or 0xc0).toShort(), nameValueKey.toInt(), out3)
                val methodName = out3[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterValueKey = (-data[40]).toByte()
                val out4 = arrayOfNulls<Any>(1)
                decodeWrapper(classOffset, classKey, parameterValueKey.toInt(), out4)
                parameterTypes[0] = Class.forName(out4[0] as String)
                // The result must be an object array, one element per code.
                tokens = type.getMethod(methodName, *parameterTypes).invoke(programText, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val program = IntArray(tokens.size)
            for (index in tokens.indices) {
                val token = tokens[index]
                val elementKey: Short
                val elementData: ByteArray?
                val boxed: Any?
                try {
                    val args = arrayOf<Any?>(token)
                    elementKey = 180
                    elementData = wrapperTable
                    val classValueKey = (-elementData!![40]).toByte()
                    val out2 = arrayOfNulls<Any>(1)
                    decodeWrapper(typeOffset, elementKey, classValueKey.toInt(), out2)
                    val type = Class.forName(out2[0] as String)
                    val nameOffset: Short = 186
                    val nameValueKey = elementData[45]
                    val out3 = arrayOfNulls<Any>(1)
                    // Offset 186 with lengthKey 190 gives a 7-char static method name.
                    decodeWrapper(nameOffset, (nameOffset + 4).toShort(), nameValueKey.toInt(), out3)
                    val methodName = out3[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(1)
                    val parameterValueKey = (-elementData[40]).toByte()
                    val out4 = arrayOfNulls<Any>(1)
                    decodeWrapper(classOffset, classKey, parameterValueKey.toInt(), out4)
                    parameterTypes[0] = Class.forName(out4[0] as String)
                    // Static call with the token as its only argument.
                    boxed = type.getMethod(methodName, *parameterTypes).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val code: Int
                try {
                    val classValueKey = (-elementData!![40]).toByte()
                    val out2 = arrayOfNulls<Any>(1)
                    decodeWrapper(typeOffset, elementKey, classValueKey.toInt(), out2)
                    val type = Class.forName(out2[0] as String)
                    // wrapperSeed is 210 (0xD2), and 0xD2 and 0x3e0 = 0xC0 = 192. With lengthKey
                    // 189, that gives an 8-char name.
                    val nameOffset = (wrapperSeed and 0x3e0).toShort()
                    val nameValueKey = (-elementData[43]).toByte()
                    val out3 = arrayOfNulls<Any>(1)
                    decodeWrapper(nameOffset, (nameOffset - 3).toShort(), nameValueKey.toInt(), out3)
                    // The no-argument method must return an Int.
                    code = type.getMethod(out3[0] as String).invoke(boxed) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                program[index] = code
            }
            var pc = 0
            // There is no catch in this loop, so any failure, including one from setEnabled,
            // leaves applyFlag.
            while (true) {
                val next = pc + 1
                val guard: Int
                when (frame.step(program[pc])) {
                    -16 -> {
                        pc = 12
                        continue
                    }
                    -15 -> {
                        pc = 66
                        continue
                    }
                    -14 -> {
                        frame.step(41)
                        if (frame.intResult == 0) {
                            pc = 65
                            continue
                        }
                    }
                    -13 -> {
                        frame.intRegister = 1
                        frame.step(1)
                        frame.step(6)
                        // Writes the shared wrapperOne from step 6.
                        wrapperOne = frame.intResult
                    }
                    -12 -> {
                        // Pushes wrapperZero into intRegister before step 12.
                        guard = wrapperZero
                        frame.intRegister = guard
                        frame.step(12)
                    }
                    -11 -> {
                        pc = 1
                        continue
                    }
                    -10 -> {
                        pc = 38
                        continue
                    }
                    -9 -> {
                        frame.step(30)
                        if (frame.intResult == 0) {
                            pc = 37
                            continue
                        }
                    }
                    -8 -> {
                        frame.intRegister = 1
                        frame.step(1)
                        frame.step(6)
                        // Writes the shared wrapperZero.
                        wrapperZero = frame.intResult
                    }
                    -7 -> {
                        guard = wrapperOne
                        frame.intRegister = guard
                        frame.step(12)
                    }
                    -6 -> {
                        frame.step(10)
                        // Step 10 yields the Wrapper that is returned.
                        return frame.objectResult as Wrapper
                    }
                    -5 -> {
                        pc = 14
                        continue
                    }
                    -4 -> {
                        pc = 39
                        continue
                    }
                    -3 -> {
                        frame.intRegister = 2
                        frame.step(1)
                        frame.step(2)
                        val target = frame.objectResult as StringTable
                        frame.step(6)
                        // Calls setEnabled on the fetched StringTable, which runs its own program.
                        // A nonzero int enables the flag.
                        target.setEnabled(frame.intResult != 0)
                    }
                    -2 -> {
                        frame.intRegister = 1
                        frame.step(1)
                        frame.step(2)
                        // Pushes the decoder of the fetched Wrapper, and step 3 consumes it.
                        frame.objectRegister = (frame.objectResult as Wrapper).decoder
                        frame.step(3)
                    }
                    -1 -> {
                        pc = 7
                        continue
                    }
                    else -> {
                    }
                }
                pc = next
            }
        }

        fun withId(id: Long): Wrapper {
            val frame = WrapperFrame(this, id)
            val data = wrapperTable
            val key = data!![19].toShort()
            // data[19] is the offset and the negated data[55] is the lengthKey. Value key 73 gives
            // a start value of 45.
            val lengthKey = (-data[55]).toShort()
            val out = arrayOfNulls<Any>(1)
            decodeWrapper(key, lengthKey, 73, out)
            var pc = 0
            val programText = out[0] as String
            val typeOffset: Short = 571
            val out1 = arrayOfNulls<Any>(1)
            // The same one-char argument as in applyFlag, of value 44.
            decodeWrapper(typeOffset, 196, 74, out1)
            val textArgument = out1[0] as String
            val classOffset: Short
            val classKey: Short
            val tokens: Array<Any?>
            try {
                val args = arrayOf<Any?>(textArgument)
                // Offset 556 with key 181 gives the same 16-char class.
                classOffset = 556
                classKey = 181
                val classValueKey = (-data[40]).toByte()
                val out2 = arrayOfNulls<Any>(1)
                decodeWrapper(classOffset, classKey, classValueKey.toInt(), out2)
                val type = Class.forName(out2[0] as String)
                val nameOffset = data[45].toShort()
                val nameValueKey = data[13]
                val out3 = arrayOfNulls<Any>(1)
                decodeWrapper(nameOffset, (nameOffset.toInt() or 0xc0).toShort(), nameValueKey.toInt(), out3)
                val methodName = out3[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterValueKey = (-data[40]).toByte()
                val out4 = arrayOfNulls<Any>(1)
                decodeWrapper(classOffset, classKey, parameterValueKey.toInt(), out4)
                parameterTypes[0] = Class.forName(out4[0] as String)
                // The result must be an object array.
                tokens = type.getMethod(methodName, *parameterTypes).invoke(programText, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val program = IntArray(tokens.size)
            var index = 0
            while (index < tokens.size) {
                val token = tokens[index]
                val elementKey: Short
                val elementData: ByteArray?
                val boxed: Any?
                try {
                    val args = arrayOf<Any?>(token)
                    elementKey = 180
                    elementData = wrapperTable
                    val classValueKey = (-elementData!![40]).toByte()
                    val out2 = arrayOfNulls<Any>(1)
                    decodeWrapper(typeOffset, elementKey, classValueKey.toInt(), out2)
                    val type = Class.forName(out2[0] as String)
                    val nameOffset: Short = 186
                    val nameValueKey = elementData[45]
                    val out3 = arrayOfNulls<Any>(1)
                    // Offset 186 with lengthKey 190 gives the 7-char static method name.
                    decodeWrapper(nameOffset, (nameOffset + 4).toShort(), nameValueKey.toInt(), out3)
                    val methodName = out3[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(1)
                    val parameterValueKey = (-elementData[40]).toByte()
                    val out4 = arrayOfNulls<Any>(1)
                    decodeWrapper(classOffset, classKey, parameterValueKey.toInt(), out4)
                    parameterTypes[0] = Class.forName(out4[0] as String)
                    // Static call with the token as its only argument.
                    boxed = type.getMethod(methodName, *parameterTypes).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val code: Int
                try {
                    val classValueKey = (-elementData!![40]).toByte()
                    val out2 = arrayOfNulls<Any>(1)
                    decodeWrapper(typeOffset, elementKey, classValueKey.toInt(), out2)
                    val type = Class.forName(out2[0] as String)
                    // 210 and 0x3e0 = 192 is the offset of the 8-char code method.
                    val nameOffset = (wrapperSeed and 0x3e0).toShort()
                    val nameValueKey = (-elementData[43]).toByte()
                    val out3 = arrayOfNulls<Any>(1)
                    decodeWrapper(nameOffset, (nameOffset - 3).toShort(), nameValueKey.toInt(), out3)
                    code = type.getMethod(out3[0] as String).invoke(boxed) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                program[index] = code
                index++
                pc = 0
            }
            // There is no catch, so a failure in storeId or in a step leaves withId.
            while (true) {
                val next = pc + 1
                when (frame.step(program[pc])) {
                    -14 -> {
                        pc = 10
                        continue
                    }
                    -13 -> {
                        pc = 60
                        continue
                    }
                    -12 -> {
                        frame.step(30)
                        // Two branches test step 30 for zero: -12 jumps to 59 and -9 jumps to 35.
                        if (frame.intResult == 0) {
                            pc = 59
                            continue
                        }
                    }
                    -11 -> {
                        pc = 1
                        continue
                    }
                    -10 -> {
                        pc = 36
                        continue
                    }
                    -9 -> {
                        frame.step(30)
                        if (frame.intResult == 0) {
                            pc = 35
                            continue
                        }
                    }
                    -8 -> {
                        frame.intRegister = 1
                        frame.step(1)
                        frame.step(6)
                        // Writes the shared wrapperZero.
                        wrapperZero = frame.intResult
                    }
                    -7 -> {
                        // Pushes wrapperOne.
                        frame.intRegister = wrapperOne
                        frame.step(12)
                    }
                    -6 -> {
                        frame.step(10)
                        // Step 10 yields the returned Wrapper.
                        return frame.objectResult as Wrapper
                    }
                    -5 -> {
                        pc = 12
                        continue
                    }
                    -4 -> {
                        pc = 37
                        continue
                    }
                    -3 -> {
                        frame.intRegister = 2
                        frame.step(1)
                        frame.step(2)
                        val target = frame.objectResult as StringTable
                        frame.step(42)
                        // Passes step 42's long to storeId, which runs its own program to set the
                        // id.
                        target.storeId(frame.longResult)
                    }
                    -2 -> {
                        frame.intRegister = 1
                        frame.step(1)
                        frame.step(2)
                        // Pushes the fetched Wrapper's decoder before step 3.
                        frame.objectRegister = (frame.objectResult as Wrapper).decoder
                        frame.step(3)
                    }
                    -1 -> {
                        pc = 7
                        continue
                    }
                    else -> {
                    }
                }
                pc = next
            }
        }

        fun getDecoder(): StringTable {
            val frame = WrapperFrame(this)
            val data = wrapperTable
            // Index 569 lies within the 591-byte wrapperTable. Its byte becomes the lengthKey, so
            // the text is 197 - data[569] chars starting from the value 45.
            val key = data!![569].toShort()
            val out = arrayOfNulls<Any>(1)
            decodeWrapper(395, key, 73, out)
            var pc = 0
            val programText = out[0] as String
            val typeOffset: Short = 571
            val out1 = arrayOfNulls<Any>(1)
            // The same one-char argument of value 44.
            decodeWrapper(typeOffset, 196, 74, out1)
            val textArgument = out1[0] as String
            val classOffset: Short
            val classKey: Short
            val tokens: Array<Any?>
            try {
                val args = arrayOf<Any?>(textArgument)
                // Offset 556 with key 181 gives the 16-char class.
                classOffset = 556
                classKey = 181
                val classValueKey = (-data[40]).toByte()
                val out2 = arrayOfNulls<Any>(1)
                decodeWrapper(classOffset, classKey, classValueKey.toInt(), out2)
                val type = Class.forName(out2[0] as String)
                val nameOffset = data[45].toShort()
                val nameValueKey = data[13]
                val out3 = arrayOfNulls<Any>(1)
                decodeWrapper(nameOffset, (nameOffset.toInt() or 0xc0).toShort(), nameValueKey.toInt(), out3)
                val methodName = out3[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterValueKey = (-data[40]).toByte()
                val out4 = arrayOfNulls<Any>(1)
                decodeWrapper(classOffset, classKey, parameterValueKey.toInt(), out4)
                parameterTypes[0] = Class.forName(out4[0] as String)
                // The result must be an object array.
                tokens = type.getMethod(methodName, *parameterTypes).invoke(programText, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val program = IntArray(tokens.size)
            var index = 0
            while (index < tokens.size) {
                val token = tokens[index]
                val elementKey: Short
                val elementData: ByteArray?
                val boxed: Any?
                try {
                    val args = arrayOf<Any?>(token)
                    elementKey = 180
                    elementData = wrapperTable
                    val classValueKey = (-elementData!![40]).toByte()
                    val out2 = arrayOfNulls<Any>(1)
                    decodeWrapper(typeOffset, elementKey, classValueKey.toInt(), out2)
                    val type = Class.forName(out2[0] as String)
                    val nameOffset: Short = 186
                    val nameValueKey = elementData[45]
                    val out3 = arrayOfNulls<Any>(1)
                    // Offset 186 with lengthKey 190 gives the 7-char static method name.
                    decodeWrapper(nameOffset, (nameOffset + 4).toShort(), nameValueKey.toInt(), out3)
                    val methodName = out3[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(1)
                    val parameterValueKey = (-elementData[40]).toByte()
                    val out4 = arrayOfNulls<Any>(1)
                    decodeWrapper(classOffset, classKey, parameterValueKey.toInt(), out4)
                    parameterTypes[0] = Class.forName(out4[0] as String)
                    // Static call with the token as its only argument.
                    boxed = type.getMethod(methodName, *parameterTypes).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val code: Int
                try {
                    val classValueKey = (-elementData!![40]).toByte()
                    val out2 = arrayOfNulls<Any>(1)
                    decodeWrapper(typeOffset, elementKey, classValueKey.toInt(), out2)
                    val type = Class.forName(out2[0] as String)
                    // 192 again locates the 8-char code method.
                    val nameOffset = (wrapperSeed and 0x3e0).toShort()
                    val nameValueKey = (-elementData[43]).toByte()
                    val out3 = arrayOfNulls<Any>(1)
                    decodeWrapper(nameOffset, (nameOffset - 3).toShort(), nameValueKey.toInt(), out3)
                    code = type.getMethod(out3[0] as String).invoke(boxed) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                program[index] = code
                index++
                pc = 0
            }
            while (true) {
                var next = pc + 1
                try {
                    when (frame.step(program[pc])) {
                        -16 -> {
                            pc = 49
                            continue
                        }
                        -15 -> {
                            frame.step(72)
                            // next is overwritten with step 72's result. next != 32 && next == 72
                            // reduces to next == 72, which jumps to 44, and every other value
                            // restarts at 1.
                            next = frame.intResult
                            if (next != 32 && next == 72) {
                                pc = 44
                                continue
                            }
                            pc = 1
                            continue
                        }
                        -14 -> {
                            frame.step(10)
                            // Throws the object from step 10, which the catch judges by next.
                            throw frame.objectResult as Throwable
                        }
                        -13 -> {
                            pc = 50
                            continue
                        }
                        -12 -> {
                            pc = 52
                            continue
                        }
                        -11 -> {
                            frame.step(30)
                            // Zero results from step 30 jump to 42 in -11 and to 30 in -8.
                            if (frame.intResult == 0) {
                                pc = 42
                                continue
                            }
                        }
                        -10 -> {
                            pc = 8
                            continue
                        }
                        -9 -> {
                            pc = 31
                            continue
                        }
                        -8 -> {
                            frame.step(30)
                            if (frame.intResult == 0) {
                                pc = 30
                                continue
                            }
                        }
                        -7 -> {
                            frame.intRegister = 1
                            frame.step(1)
                            frame.step(6)
                            // Writes the shared wrapperZero.
                            wrapperZero = frame.intResult
                        }
                        -6 -> {
                            // Pushes wrapperOne.
                            frame.intRegister = wrapperOne
                            frame.step(12)
                        }
                        -5 -> {
                            frame.step(10)
                            // Step 10 yields the StringTable that is returned.
                            return frame.objectResult as StringTable
                        }
                        -4 -> {
                            pc = 32
                            continue
                        }
                        -3 -> {
                            pc = 10
                            continue
                        }
                        -2 -> {
                            frame.intRegister = 1
                            frame.step(1)
                            frame.step(2)
                            // Pushes the fetched Wrapper's decoder, which step 3 consumes before
                            // the program returns.
                            frame.objectRegister = (frame.objectResult as Wrapper).decoder
                            frame.step(3)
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
                    // Only failures with next between 46 and 49 are handled. Step 75 receives the
                    // exception before pc moves to 43, so a throw from step 75 escapes.
                    if (next < 46 || next > 49) {
                        throw e
                    }
                    frame.objectRegister = e
                    frame.step(75)
                    pc = 43
                }
            }
        }

        companion object {
            /**
             * Used only in wrapperSeed and 0x3e0. The value 210 set by loadWrapperTable makes that
             * 192.
             */
            @JvmField
            var wrapperSeed: Int = 0

            /**
             * Read on every decodeWrapper call and by each Wrapper method through data!!.
             */
            @JvmField
            var wrapperTable: ByteArray? = null

            /**
             * Shared by all Wrapper instances. The withId and getDecoder programs write it, and
             * applyFlag's program reads it.
             */
            private var wrapperZero: Int = 0
            /**
             * Shared by all Wrapper instances. applyFlag's program writes it, and all three
             * Wrapper programs read it.
             */
            private var wrapperOne: Int = 0

            init {
                wrapperSeed = 0
                wrapperTable = null
                // Runs after the fields are reset and before the predicates get 0 and 1, so the
                // table is in place for the first decodeWrapper.
                loadWrapperTable()
                wrapperZero = 0
                wrapperOne = 1
            }

            @JvmStatic
            fun loadWrapperTable() {
                // A fixed 591-byte array copied from the ISO-8859-1 bytes of a literal.
                // wrapperSeed is then set to 210.
                val bytes = ByteArray(591)
                System.arraycopy(""
                        .toByteArray(charset("ISO-8859-1")), 0, bytes, 0, 591)
                wrapperTable = bytes
                wrapperSeed = 210
            }

            // Builds a string from running sums over the wrapper table; each byte becomes one char with a zero high byte.
            private fun decodeWrapper(offset: Short, lengthKey: Short, valueKey: Int, out: Array<Any?>) {
                // Unlike decode, the base is 197: a lengthKey of 196 gives 1 char, and 190 gives
                // 7.
                val length = 197 - lengthKey
                val data = wrapperTable
                // The read comes before the increment, so the first delta is data[offset + 4].
                // Trace with offset 0, lengthKey 194 and value key 100: bytes are 18, then 18 +
                // data[4] + 2, then that plus data[5] + 2.
                var index = offset + 4
                var value = 118 - valueKey
                val bytes = ByteArray(length)
                var pos: Int
                if (data == null) {
                    var shifted = index
                    shifted++
                    pos = 0
                    // With no table, the start value becomes length + index + 2 and index moves
                    // one step ahead.
                    value = length + index + 2
                    index = shifted
                } else {
                    pos = 0
                }
                while (true) {
                    val next = pos + 1
                    bytes[pos] = value.toByte()
                    if (next == length) {
                        // Each byte becomes one ISO-8859-1 char, so the string has exactly length
                        // chars.
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    val delta = data!![index]
                    index++
                    pos = next
                    // The running sum adds delta + 2 per char, and the byte write keeps its low 8
                    // bits.
                    value = value + delta + 2
                }
            }
        }
    }
}
