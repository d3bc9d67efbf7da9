/*
 * Holds a list of GoIDMocResponseResult values and implements copy and equals by running a list of
 * integer codes on a Random frame instead of direct Kotlin logic. Each method first builds strings
 * with buildStringFromBytes from KEY_TABLE and KEY_BASE. It then resolves a class and methods by
 * name through reflection and turns the returned array into an IntArray of codes. Next it steps
 * through the codes, passing each to frame.execute and acting on negative results by jumping,
 * moving values between frame fields, calling out reflectively, returning or throwing. The two
 * methods share the companion fields copyState and equalsState: each writes one and reads the
 * other.
 */
package com.fennevio.androidsdk.goid

import com.fennevio.androidsdk.goid.internal.Random
import com.fennevio.androidsdk.goid.model.verification.GoIDMocResponseResult

/**
 * The list is stored as given and is read only in equals, which places the data of the other
 * Response in frame.result. copy hands its list argument to the frame, and its case -4 builds a
 * new instance from a list read from frame.operand.
 */
class Response(
    private val data: List<GoIDMocResponseResult>
) : EventCallbackState() {

    /**
     * Returns the Response that execute(9) leaves in frame.operand when case -7 is reached. The
     * unchecked-cast warning is suppressed for the List<GoIDMocResponseResult> cast in case -4.
     * Any throwable, whether from reflection, the frame or case -13, leaves through the outer
     * catch and is passed to rethrow, whose return value is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    fun copy(data: List<GoIDMocResponseResult>): Response {
        try {
            // The frame is created from this instance and the new list. Every later step reads or
            // changes its register, operand, result and status fields around calls to execute.
            val frame = Random(this, data)
            val table = KEY_TABLE
            val targetKey = table[3566]
            val targetStart: Short = 1920
            val targetOut = arrayOfNulls<Any>(1)
            // buildStringFromBytes hands its string back only through slot 0 of the one-element
            // out array, so each call is followed by a cast of that slot; a null or non-string
            // slot makes the cast throw. The end value here is 1920 or 0x80c, which is 3980.
            buildStringFromBytes(targetKey, targetStart.toInt(), (targetStart.toInt() or 0x80c).toShort().toInt(), targetOut)
            val target = targetOut[0] as String
            val base = KEY_BASE
            val argumentOut = arrayOfNulls<Any>(1)
            // The argument string is built with the same key and bounds in copy and equals; only
            // the target string is built with bounds of its own in each method.
            buildStringFromBytes((base ushr 1).toByte(), 2018, 4069, argumentOut)
            val argument = argumentOut[0] as String
            // typeStart and typeEnd are assigned inside the following try but used again in the
            // code loop and in case -3. They count as definitely assigned because that try's catch
            // always throws.
            val typeStart: Short
            val typeEnd: Short
            val parts: Array<*>
            // Resolves the instruction codes reflectively before running them on the frame.
            try {
                val args = arrayOf<Any?>(argument)
                val typeKey = table[176]
                typeStart = 2003
                typeEnd = 3544
                val ownerOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(typeKey, typeStart.toInt(), typeEnd.toInt(), ownerOut)
                // Class.forName loads the class named by the built string; an unknown name throws
                // ClassNotFoundException, which the catch below passes on.
                val owner = Class.forName(ownerOut[0] as String)
                val nameKey = table[5]
                val nameOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(nameKey, (base or 0x74a).toShort().toInt(), 1105, nameOut)
                val methodName = nameOut[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterKey = table[176]
                val parameterOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(parameterKey, typeStart.toInt(), typeEnd.toInt(), parameterOut)
                parameterTypes[0] = Class.forName(parameterOut[0] as String)
                // The method is looked up by name and one parameter type, then called with the
                // target string as receiver and the argument string as its only argument. Its
                // result must be an array, or the cast throws ClassCastException.
                parts = owner.getMethod(methodName, *parameterTypes).invoke(target, *args) as Array<*>
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the called method in
                // InvocationTargetException, so throwing the cause surfaces the original error.
                // Any other throwable that carries a cause is also replaced by that cause.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // There is one code per array element, in the same order, so the loop below runs them
            // by position.
            val codes = IntArray(parts.size)
            for (index in parts.indices) {
                val part = parts[index]
                val loopTable: ByteArray
                val converterStart: Short
                val converterEnd: Short
                val converted: Any?
                try {
                    val args = arrayOf<Any?>(part)
                    loopTable = KEY_TABLE
                    val converterKey = loopTable[176]
                    converterStart = 2002
                    converterEnd = 4462
                    val ownerOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(converterKey, converterStart.toInt(), converterEnd.toInt(), ownerOut)
                    val owner = Class.forName(ownerOut[0] as String)
                    val nameKey = loopTable[88]
                    val nameEnd = (KEY_BASE shl 1).toShort()
                    val nameOut = arrayOfNulls<Any>(1)
                    // The name's start comes from the key byte itself or 0x7dc, and its end from
                    // KEY_BASE shifted left once and cut to a Short.
                    buildStringFromBytes(nameKey, (nameKey.toInt() or 0x7dc).toShort().toInt(), nameEnd.toInt(), nameOut)
                    val methodName = nameOut[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(1)
                    val parameterKey = loopTable[176]
                    val parameterOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(parameterKey, typeStart.toInt(), typeEnd.toInt(), parameterOut)
                    parameterTypes[0] = Class.forName(parameterOut[0] as String)
                    // The converter is called statically, with a null receiver, on one array
                    // element at a time.
                    converted = owner.getMethod(methodName, *parameterTypes).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val value: Int
                try {
                    val ownerKey = loopTable[176]
                    val ownerOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(ownerKey, converterStart.toInt(), converterEnd.toInt(), ownerOut)
                    val owner = Class.forName(ownerOut[0] as String)
                    val nameKey = loopTable[63]
                    val nameOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(nameKey, 2011, 290, nameOut)
                    // A no-argument method is then called on the converted value and its result
                    // cast to Int. Its owner class name is built from the same key and bounds as
                    // the converter's owner, so both calls resolve the same class.
                    value = owner.getMethod(nameOut[0] as String).invoke(converted) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                codes[index] = value
            }
            // Execution starts at code 0. An index past the end of codes throws
            // ArrayIndexOutOfBoundsException inside the try, so it meets the handler rule below
            // like any other failure.
            var index = 0
            while (true) {
                // next is computed before execute runs, so it names the position after the current
                // code both for the normal step and for the range test in the catch.
                var next = index + 1
                try {
                    // Cases that end in continue jump by setting index directly and skip index =
                    // next at the bottom. Every other case, and any result not listed, including
                    // zero and positive ones, falls through and advances to next.
                    when (frame.execute(codes[index])) {
                        -16 -> {
                            index = 26
                            continue
                        }
                        -15 -> {
                            // Case -15 sets next to 21 before testing status, so a status of 1
                            // jumps to 10 and any other status resumes at 21 rather than at index
                            // + 1.
                            frame.execute(22)
                            val status = frame.status
                            next = 21
                            // The first test is implied by the second, so the jump is taken
                            // exactly when status is 1.
                            if (status != 0 && status == 1) {
                                index = 10
                                continue
                            }
                        }
                        -14 -> {
                            // In the one-value cases, register is set to 1 and execute(3) runs
                            // once before operand is read. In case -3 register is 2 and operand is
                            // read twice, so register matches the number of values read.
                            frame.register = 1
                            frame.execute(2)
                            frame.execute(3)
                            // The hash code of the operand is placed in register; a null operand
                            // makes the !! throw NullPointerException.
                            frame.register = frame.operand!!.hashCode()
                            frame.execute(10)
                        }
                        -13 -> {
                            frame.execute(9)
                            // The value in operand is thrown. If it is null or not a Throwable,
                            // the cast itself throws instead.
                            throw frame.operand as Throwable
                        }
                        -12 -> {
                            index = 27
                            continue
                        }
                        -11 -> {
                            index = 29
                            continue
                        }
                        -10 -> {
                            frame.execute(15)
                            if (frame.status == 0) {
                                index = 19
                                continue
                            }
                        }
                        -9 -> {
                            frame.register = 1
                            frame.execute(2)
                            frame.execute(13)
                            // The status is saved in the companion field copyState, where equals
                            // reads it in its case -20. Because the field is static, the value is
                            // shared by all instances.
                            copyState = frame.status
                        }
                        -8 -> {
                            // Loads the value equals last stored in equalsState, or 0 if equals
                            // has not stored one.
                            frame.register = equalsState
                            frame.execute(10)
                        }
                        -7 -> {
                            frame.execute(9)
                            // This is the only normal exit of copy: whatever execute(9) leaves in
                            // operand is returned, and a null or non-Response value makes the cast
                            // throw.
                            return frame.operand as Response
                        }
                        -6 -> {
                            index = 1
                            continue
                        }
                        -5 -> {
                            index = 12
                            continue
                        }
                        -4 -> {
                            frame.register = 1
                            frame.execute(2)
                            frame.execute(3)
                            // A new Response is built from the list in operand and placed in
                            // result before execute(4); the element type of the list is not
                            // checked at this cast.
                            frame.result = Response(frame.operand as List<GoIDMocResponseResult>)
                            frame.execute(4)
                        }
                        -3 -> {
                            frame.register = 2
                            frame.execute(2)
                            frame.execute(3)
                            val first = frame.operand
                            frame.execute(3)
                            val second = frame.operand
                            // The two values read from operand are passed, first then second, to a
                            // static two-parameter method found by name, and its return value is
                            // discarded. The owner name's end bound is 1989 or 0x820, which is
                            // 4069.
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = second
                                args[0] = first
                                val callTable = KEY_TABLE
                                val ownerKey = callTable[22]
                                val ownerStart: Short = 1989
                                val ownerOut = arrayOfNulls<Any>(1)
                                buildStringFromBytes(ownerKey, ownerStart.toInt(), (ownerStart.toInt() or 0x820).toShort().toInt(), ownerOut)
                                val owner = Class.forName(ownerOut[0] as String)
                                val nameKey = callTable[85]
                                val nameOut = arrayOfNulls<Any>(1)
                                buildStringFromBytes(nameKey, 1998, 357, nameOut)
                                val methodName = nameOut[0] as String
                                val parameterTypes = arrayOfNulls<Class<*>>(2)
                                val firstTypeKey = callTable[176]
                                // Negating the byte widens it to Int first, so a value of -128
                                // becomes 128 rather than wrapping before toShort.
                                val firstTypeEnd = (-callTable[3397]).toShort()
                                val firstTypeOut = arrayOfNulls<Any>(1)
                                buildStringFromBytes(firstTypeKey, typeStart.toInt(), firstTypeEnd.toInt(), firstTypeOut)
                                parameterTypes[0] = Class.forName(firstTypeOut[0] as String)
                                val secondTypeKey = callTable[176]
                                val secondTypeOut = arrayOfNulls<Any>(1)
                                buildStringFromBytes(secondTypeKey, typeStart.toInt(), typeEnd.toInt(), secondTypeOut)
                                parameterTypes[1] = Class.forName(secondTypeOut[0] as String)
                                owner.getMethod(methodName, *parameterTypes).invoke(null, *args)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                        }
                        -2 -> {
                            frame.result = ""
                            frame.execute(4)
                        }
                        -1 -> {
                            index = 7
                            continue
                        }
                        else -> {
                        }
                    }
                } catch (e: Throwable) {
                    // Only failures inside the guarded range go to the handler.
                    if (next < 22 || next > 26) {
                        throw e
                    }
                    // The guarded range covers codes 21 to 25, since next is index + 1. A failure
                    // at index 23 gives next 24, so the throwable is stored in result, execute(25)
                    // runs, and the loop resumes at 20. A failure at index 10 gives next 11 and is
                    // rethrown to the outer catch. A throw from execute(25) itself is not caught
                    // here.
                    next = 20
                    frame.result = e
                    frame.execute(25)
                }
                index = next
            }
        } catch (th: Throwable) {
            // Every failure leaving copy goes through rethrow, and the value it returns is what
            // the caller sees thrown.
            throw rethrow(th)
        }
    }

    /**
     * Decides equality by running its own code sequence on a frame built from this instance and
     * other. It returns true when status is nonzero after execute(153) in case -17. Failures
     * follow the same path as in copy: reflective calls unwrap causes, codes 50 to 55 are guarded,
     * and the outer catch passes everything to rethrow.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        try {
            val frame = Random(this, other)
            val table = KEY_TABLE
            val targetKey = table[3566]
            val base = KEY_BASE
            val targetOut = arrayOfNulls<Any>(1)
            // The target string uses the same key as in copy but starts at base or 0x648 and ends
            // at 4352.
            buildStringFromBytes(targetKey, (base or 0x648).toShort().toInt(), 4352, targetOut)
            val target = targetOut[0] as String
            val argumentOut = arrayOfNulls<Any>(1)
            buildStringFromBytes((base ushr 1).toByte(), 2018, 4069, argumentOut)
            val argument = argumentOut[0] as String
            val typeStart: Short
            val typeEnd: Short
            val parts: Array<*>
            // Resolves the instruction codes reflectively before running them on the frame.
            try {
                val args = arrayOf<Any?>(argument)
                val typeKey = table[176]
                typeStart = 2003
                typeEnd = 3544
                val ownerOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(typeKey, typeStart.toInt(), typeEnd.toInt(), ownerOut)
                val owner = Class.forName(ownerOut[0] as String)
                val nameKey = table[5]
                val nameOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(nameKey, (base or 0x74a).toShort().toInt(), 1105, nameOut)
                val methodName = nameOut[0] as String
                val parameterTypes = arrayOfNulls<Class<*>>(1)
                val parameterKey = table[176]
                val parameterOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(parameterKey, typeStart.toInt(), typeEnd.toInt(), parameterOut)
                parameterTypes[0] = Class.forName(parameterOut[0] as String)
                parts = owner.getMethod(methodName, *parameterTypes).invoke(target, *args) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Codes are built exactly as in copy: one static conversion and one no-argument Int
            // call per array element.
            val codes = IntArray(parts.size)
            for (index in parts.indices) {
                val part = parts[index]
                val loopTable: ByteArray
                val converterStart: Short
                val converterEnd: Short
                val converted: Any?
                try {
                    val args = arrayOf<Any?>(part)
                    loopTable = KEY_TABLE
                    val converterKey = loopTable[176]
                    converterStart = 2002
                    converterEnd = 4462
                    val ownerOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(converterKey, converterStart.toInt(), converterEnd.toInt(), ownerOut)
                    val owner = Class.forName(ownerOut[0] as String)
                    val nameKey = loopTable[88]
                    val nameEnd = (KEY_BASE shl 1).toShort()
                    val nameOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(nameKey, (nameKey.toInt() or 0x7dc).toShort().toInt(), nameEnd.toInt(), nameOut)
                    val methodName = nameOut[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(1)
                    val parameterKey = loopTable[176]
                    val parameterOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(parameterKey, typeStart.toInt(), typeEnd.toInt(), parameterOut)
                    parameterTypes[0] = Class.forName(parameterOut[0] as String)
                    converted = owner.getMethod(methodName, *parameterTypes).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val value: Int
                try {
                    val ownerKey = loopTable[176]
                    val ownerOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(ownerKey, converterStart.toInt(), converterEnd.toInt(), ownerOut)
                    val owner = Class.forName(ownerOut[0] as String)
                    val nameKey = loopTable[63]
                    val nameOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(nameKey, 2011, 290, nameOut)
                    value = owner.getMethod(nameOut[0] as String).invoke(converted) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                codes[index] = value
            }
            var index = 0
            while (true) {
                var next = index + 1
                try {
                    // Cases that set index and continue are jumps. The rest either fall through to
                    // next or, after running a code whose status decides it, jump only when status
                    // is 0.
                    when (frame.execute(codes[index])) {
                        -35 -> {
                            index = 72
                            continue
                        }
                        -34 -> {
                            frame.execute(22)
                            val status = frame.status
                            // The first test is implied by the second, so status 43 jumps to 7 and
                            // every other status jumps to 5.
                            if (status != 14 && status == 43) {
                                index = 7
                                continue
                            }
                            index = 5
                            continue
                        }
                        -33 -> {
                            index = 67
                            continue
                        }
                        -32 -> {
                            frame.execute(22)
                            val status = frame.status
                            // Here status 1 jumps to 5 and every other status jumps to 7, the
                            // reverse pairing of case -34.
                            if (status != 0 && status == 1) {
                                index = 5
                                continue
                            }
                            index = 7
                            continue
                        }
                        -31 -> {
                            index = 37
                            continue
                        }
                        -30 -> {
                            index = 66
                            continue
                        }
                        -29 -> {
                            frame.execute(21)
                            if (frame.status == 0) {
                                index = 65
                                continue
                            }
                        }
                        -28 -> {
                            index = 68
                            continue
                        }
                        -27 -> {
                            index = 70
                            continue
                        }
                        -26 -> {
                            frame.execute(156)
                            if (frame.status == 0) {
                                index = 55
                                continue
                            }
                        }
                        -25 -> {
                            frame.execute(9)
                            throw frame.operand as Throwable
                        }
                        -24 -> {
                            index = 1
                            continue
                        }
                        -23 -> {
                            index = 49
                            continue
                        }
                        -22 -> {
                            frame.execute(21)
                            if (frame.status == 0) {
                                index = 47
                                continue
                            }
                        }
                        -21 -> {
                            frame.register = 1
                            frame.execute(2)
                            frame.execute(13)
                            // equals writes equalsState, which copy reads in its case -8, and in
                            // case -20 it reads copyState, which copy writes in case -9.
                            equalsState = frame.status
                        }
                        -20 -> {
                            frame.register = copyState
                            frame.execute(10)
                        }
                        -19 -> {
                            index = 39
                            continue
                        }
                        -18 -> {
                            index = 35
                            continue
                        }
                        -17 -> {
                            frame.execute(153)
                            // This is the only normal exit: any nonzero status after execute(153)
                            // counts as equal, so 1 and -1 both give true.
                            return frame.status != 0
                        }
                        -16 -> {
                            index = 27
                            continue
                        }
                        -15 -> {
                            index = 25
                            continue
                        }
                        -14 -> {
                            frame.execute(21)
                            if (frame.status == 0) {
                                index = 24
                                continue
                            }
                        }
                        -13 -> {
                            frame.register = 2
                            frame.execute(2)
                            frame.execute(3)
                            // Both values read from operand go to a static two-parameter method
                            // found by name. Its Boolean result is stored as 1 or 0 in register
                            // for execute(10). A non-Boolean result makes the cast throw inside
                            // the try, and its cause, if any, is thrown.
                            val first = frame.operand
                            frame.execute(3)
                            val second = frame.operand
                            val matches: Int
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = second
                                args[0] = first
                                val callTable = KEY_TABLE
                                val ownerKey = callTable[22]
                                val ownerStart: Short = 1989
                                val ownerOut = arrayOfNulls<Any>(1)
                                buildStringFromBytes(ownerKey, ownerStart.toInt(), (ownerStart.toInt() or 0x820).toShort().toInt(), ownerOut)
                                val owner = Class.forName(ownerOut[0] as String)
                                val nameKey = callTable[488]
                                val nameOut = arrayOfNulls<Any>(1)
                                buildStringFromBytes(nameKey, 2011, 1285, nameOut)
                                val methodName = nameOut[0] as String
                                val parameterTypes = arrayOfNulls<Class<*>>(2)
                                val firstTypeKey = callTable[176]
                                val firstTypeEnd = (-callTable[3397]).toShort()
                                val firstTypeOut = arrayOfNulls<Any>(1)
                                buildStringFromBytes(firstTypeKey, typeStart.toInt(), firstTypeEnd.toInt(), firstTypeOut)
                                parameterTypes[0] = Class.forName(firstTypeOut[0] as String)
                                val secondTypeKey = callTable[176]
                                val secondTypeEnd = (-callTable[3397]).toShort()
                                val secondTypeOut = arrayOfNulls<Any>(1)
                                buildStringFromBytes(secondTypeKey, typeStart.toInt(), secondTypeEnd.toInt(), secondTypeOut)
                                parameterTypes[1] = Class.forName(secondTypeOut[0] as String)
                                matches = if (owner.getMethod(methodName, *parameterTypes).invoke(null, *args) as Boolean) 1 else 0
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            frame.register = matches
                            frame.execute(10)
                        }
                        -12 -> {
                            frame.register = 1
                            frame.execute(2)
                            frame.execute(3)
                            // Reads the private data of the Response in operand, which is allowed
                            // because the code is inside the same class; a null or non-Response
                            // operand makes the cast throw.
                            frame.result = (frame.operand as Response).data
                            frame.execute(4)
                        }
                        -11 -> {
                            frame.register = 1
                            frame.execute(2)
                            frame.execute(3)
                            // The nullable cast lets a null operand through into result, while any
                            // other non-Response value throws.
                            frame.result = frame.operand as Response?
                            frame.execute(4)
                        }
                        -10 -> {
                            index = 56
                            continue
                        }
                        -9 -> {
                            index = 14
                            continue
                        }
                        -8 -> {
                            index = 12
                            continue
                        }
                        -7 -> {
                            frame.execute(21)
                            if (frame.status == 0) {
                                index = 11
                                continue
                            }
                        }
                        -6 -> {
                            frame.register = 1
                            frame.execute(2)
                            frame.execute(3)
                            // The is test yields 0 for null as well as for other types, so a null
                            // other is recorded as not a Response rather than failing.
                            frame.register = if (frame.operand is Response) 1 else 0
                            frame.execute(10)
                        }
                        -5 -> {
                            index = 33
                            continue
                        }
                        -4 -> {
                            index = 73
                            continue
                        }
                        -3 -> {
                            index = 75
                            continue
                        }
                        -2 -> {
                            frame.execute(156)
                            if (frame.status == 0) {
                                index = 4
                                continue
                            }
                        }
                        -1 -> {
                            index = 29
                            continue
                        }
                        else -> {
                        }
                    }
                } catch (e: Throwable) {
                    // Only failures inside the guarded range go to the handler.
                    if (next < 51 || next > 56) {
                        throw e
                    }
                    // Codes 50 to 55 are guarded here. A failure at index 52 gives next 53, stores
                    // the throwable in result, runs execute(25) and resumes at 48; failures
                    // elsewhere reach the outer catch.
                    next = 48
                    frame.result = e
                    frame.execute(25)
                }
                index = next
            }
        } catch (th: Throwable) {
            // As in copy, rethrow decides what the caller of equals receives, so a failure during
            // comparison leaves as a throw rather than a false result.
            throw rethrow(th)
        }
    }

    /**
     * Holds the key data used to build every string and the two state fields shared by copy and
     * equals across all instances.
     */
    companion object {
        @JvmField
        val KEY_BASE: Int
        private var lookupIndex: Int = 0
        private var lookupChar: Char = '\u0000'
        const val DEFAULT_VALUE = 0
        @JvmField
        val KEY_TABLE: ByteArray
        /**
         * copyState is written only by copy and read only by equals, and equalsState the reverse;
         * both start at 0.
         */
        private var copyState: Int = 0
        private var equalsState: Int = 0
        private var lookupStep: Int = 0
    }
}
