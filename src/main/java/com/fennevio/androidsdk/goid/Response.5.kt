package com.fennevio.androidsdk.goid

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.fennevio.androidsdk.goid.internal.ClassHolder
import com.fennevio.androidsdk.goid.internal.ClassResolver
import com.fennevio.androidsdk.goid.internal.IntTriple
import com.fennevio.androidsdk.goid.internal.Interpreter
import com.fennevio.androidsdk.goid.model.verification.GoIDMocResponseResult
import java.lang.reflect.Method
import java.lang.reflect.Array as ReflectArray

class Response(private val data: List<GoIDMocResponseResult>) : EventCallbackState() {

    // The list is produced by running an encoded instruction stream through the interpreter.
    @Suppress("UNCHECKED_CAST")
    fun component1(): List<GoIDMocResponseResult> {
        val interpreter = Interpreter(this)
        val sourceOut = arrayOfNulls<Any>(1)
        buildStringFromBytes(stringData[3566], stringData[88].toInt(), stringData[88].toInt() or 0xd8a, sourceOut)
        val source = sourceOut[0] as String
        val separatorOut = arrayOfNulls<Any>(1)
        buildStringFromBytes((decodeMask ushr 1).toByte(), 2018, 4069, separatorOut)
        val separator = separatorOut[0] as String
        val classKey = 2003
        val argClassKey = 3544
        val parts = try {
            val args = arrayOf<Any?>(separator)
            val classOut = arrayOfNulls<Any>(1)
            buildStringFromBytes(stringData[176], classKey, argClassKey, classOut)
            val cls = Class.forName(classOut[0] as String)
            val nameOut = arrayOfNulls<Any>(1)
            buildStringFromBytes(stringData[5], (decodeMask or 0x74a).toShort().toInt(), 1105, nameOut)
            val methodName = nameOut[0] as String
            val typeOut = arrayOfNulls<Any>(1)
            buildStringFromBytes(stringData[176], classKey, argClassKey, typeOut)
            val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String))
            cls.getMethod(methodName, *types).invoke(source, *args) as Array<*>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val opcodes = IntArray(parts.size)
        for (index in parts.indices) {
            val part = parts[index]
            val boxed = try {
                val args = arrayOf<Any?>(part)
                val classOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(stringData[176], 2002, 4462, classOut)
                val cls = Class.forName(classOut[0] as String)
                val nameSeed = stringData[88]
                val nameOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(nameSeed, nameSeed.toInt() or 0x7dc, (decodeMask shl 1).toShort().toInt(), nameOut)
                val methodName = nameOut[0] as String
                val typeOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(stringData[176], classKey, argClassKey, typeOut)
                val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String))
                cls.getMethod(methodName, *types).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val intValue = try {
                val classOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(stringData[176], 2002, 4462, classOut)
                val cls = Class.forName(classOut[0] as String)
                val nameOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(stringData[63], 2011, 290, nameOut)
                cls.getMethod(nameOut[0] as String).invoke(boxed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            opcodes[index] = intValue
        }
        var pc = 0
        while (true) {
            var next = pc + 1
            try {
                // Each branch yields the step passed to the interpreter afterwards, or null for none.
                val step: Int? = when (interpreter.dispatch(opcodes[pc])) {
                    -166 -> {
                        pc = 549
                        continue
                    }
                    -165 -> {
                        interpreter.dispatch(22)
                        val flag = interpreter.intIn
                        if (flag != 59 && flag == 93) {
                            pc = 135
                            continue
                        }
                        pc = 26
                        continue
                    }
                    -164 -> {
                        pc = 544
                        continue
                    }
                    -163 -> {
                        interpreter.dispatch(22)
                        if (interpreter.intIn != 0) {
                            pc = 251
                            continue
                        }
                        pc = 487
                        continue
                    }
                    -162 -> {
                        pc = 539
                        continue
                    }
                    -161 -> {
                        interpreter.dispatch(22)
                        val flag = interpreter.intIn
                        if (flag != 0 && flag == 1) {
                            pc = 524
                            continue
                        }
                        pc = 465
                        continue
                    }
                    -160 -> {
                        pc = 255
                        continue
                    }
                    -159 -> {
                        pc = 535
                        continue
                    }
                    -158 -> {
                        interpreter.dispatch(21)
                        if (interpreter.intIn == 0) {
                            pc = 533
                            continue
                        }
                        null
                    }
                    -157 -> {
                        pc = 480
                        continue
                    }
                    -156 -> {
                        pc = 521
                        continue
                    }
                    -155 -> {
                        interpreter.dispatch(21)
                        if (interpreter.intIn == 0) {
                            pc = 520
                            continue
                        }
                        null
                    }
                    -154 -> {
                        pc = 267
                        continue
                    }
                    -153 -> {
                        pc = 510
                        continue
                    }
                    -152 -> {
                        interpreter.dispatch(15)
                        if (interpreter.intIn == 0) {
                            pc = 509
                            continue
                        }
                        null
                    }
                    -151 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        storedRegisterA = interpreter.intIn
                        null
                    }
                    -150 -> {
                        interpreter.intOut = storedRegisterB
                        10
                    }
                    -149 -> {
                        pc = 247
                        continue
                    }
                    -148 -> {
                        pc = 498
                        continue
                    }
                    -147 -> {
                        interpreter.dispatch(21)
                        if (interpreter.intIn == 0) {
                            pc = 497
                            continue
                        }
                        null
                    }
                    -146 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        storedRegisterB = interpreter.intIn
                        null
                    }
                    -145 -> {
                        interpreter.intOut = storedRegisterA
                        10
                    }
                    -144 -> {
                        pc = 499
                        continue
                    }
                    -143 -> {
                        pc = 251
                        continue
                    }
                    -142 -> {
                        pc = 444
                        continue
                    }
                    -141 -> {
                        pc = 1
                        continue
                    }
                    -140 -> {
                        interpreter.dispatch(9)
                        return interpreter.objectIn as List<GoIDMocResponseResult>
                    }
                    -139 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        interpreter.objectOut = (interpreter.objectIn as Response).data
                        4
                    }
                    -138 -> {
                        pc = 484
                        continue
                    }
                    -137 -> {
                        interpreter.objectOut = ClassHolder::class.java
                        4
                    }
                    -136 -> {
                        val table = seedStringData
                        val out = arrayOfNulls<Any>(1)
                        decodeStringWithSeed((table[25] - 1).toByte().toInt(), table[25], (table[25] - 1).toByte().toInt(), out)
                        interpreter.objectOut = out[0] as String
                        4
                    }
                    -135 -> {
                        val table = seedStringData
                        val out = arrayOfNulls<Any>(1)
                        decodeStringWithSeed(table[25].toInt(), (table[25] - 1).toByte(), table[25].toInt(), out)
                        interpreter.objectOut = out[0] as String
                        4
                    }
                    -134 -> {
                        pc = 442
                        continue
                    }
                    -133 -> {
                        pc = 440
                        continue
                    }
                    -132 -> {
                        interpreter.dispatch(77)
                        if (interpreter.intIn == 0) {
                            pc = 439
                            continue
                        }
                        null
                    }
                    -131 -> {
                        pc = 471
                        continue
                    }
                    -130 -> {
                        interpreter.intOut = 3
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        interpreter.dispatch(13)
                        val third = interpreter.intIn
                        interpreter.objectOut = IntTriple(first, second, third)
                        4
                    }
                    -129 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val target = interpreter.objectIn
                        interpreter.dispatch(3)
                        val argument = interpreter.objectIn
                        val flag = try {
                            val args = arrayOf<Any?>(argument)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], (decodeMask or 0x741).toShort().toInt(), 870, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 2016, (decodeMask or 0x321).toShort().toInt(), nameOut)
                            val methodName = nameOut[0] as String
                            val typeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], classKey, -stringData[3397], typeOut)
                            val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String))
                            if (cls.getMethod(methodName, *types).invoke(target, *args) as Boolean) 1 else 0
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = flag
                        10
                    }
                    -128 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        interpreter.objectOut = interpreter.objectIn
                        4
                    }
                    -127 -> {
                        val instance = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], 2000, 3644, classOut)
                            Class.forName(classOut[0] as String).getDeclaredConstructor().newInstance()
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.objectOut = instance
                        4
                    }
                    -126 -> {
                        pc = 465
                        continue
                    }
                    -125 -> {
                        pc = 420
                        continue
                    }
                    -124 -> {
                        interpreter.dispatch(115)
                        if (interpreter.intIn == 0) {
                            pc = 419
                            continue
                        }
                        pc = next
                        continue
                    }
                    -123 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        interpreter.objectOut = interpreter.objectIn as IntArray?
                        4
                    }
                    -122 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(75)
                        val value = interpreter.longIn
                        val offset = Color.red(0) + 1472
                        val marker = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                        val length = PointF.length(0.0f, 0.0f)
                        val cls = ClassResolver.resolve(offset, marker,
                                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 63) as Class<*>
                        val seed = (fieldNameSeed and 3).toByte()
                        val table = fieldNameData!!
                        val fieldOut = arrayOfNulls<Any>(1)
                        buildStringFromShorts(seed.toShort(), table[19].toShort(), (-table[21]).toByte().toInt(), fieldOut)
                        cls.getField(fieldOut[0] as String).set(null, value)
                        null
                    }
                    -121 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1986, stringData[11].toInt(), classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 1994, (decodeMask or 0x149).toShort().toInt(), nameOut)
                            val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            cls.getMethod(nameOut[0] as String, *types).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.longOut = result
                        32
                    }
                    -120 -> {
                        interpreter.intOut = 46835
                        10
                    }
                    -119 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1998, 788, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2008, (decodeMask or 0x348).toShort().toInt(), nameOut)
                            val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            cls.getMethod(nameOut[0] as String, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -118 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 1996, 3626, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -117 -> {
                        interpreter.intOut = -13942527
                        10
                    }
                    -116 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1990, 4446, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], (decodeMask or 0x748).toShort().toInt(), stringData[895] - 1, nameOut)
                            cls.getMethod(nameOut[0] as String, Int::class.java).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -115 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(101)
                        val first = interpreter.floatIn
                        interpreter.dispatch(101)
                        val second = interpreter.floatIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1996, (decodeMask or 0x42a).toShort().toInt(), classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[44], (decodeMask or 0x749).toShort().toInt(), 283, nameOut)
                            val types = arrayOf<Class<*>>(Float::class.java, Float::class.java)
                            cls.getMethod(nameOut[0] as String, *types).invoke(null, *args) as Float
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.floatOut = result
                        43
                    }
                    -114 -> {
                        interpreter.intOut = 1351853321
                        10
                    }
                    -113 -> {
                        interpreter.intOut = -13947417
                        10
                    }
                    -112 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2002, 1334, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -111 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1991, 3493, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], (decodeMask or 0x740).toShort().toInt(), 4366, nameOut)
                            cls.getMethod(nameOut[0] as String, Int::class.java).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -110 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2008, 402, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -109 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 1996, 892, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -108 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val array = interpreter.objectIn as Array<Any?>?
                        val cls = ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() shr 16) + 1472,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                63 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
                        val table = fieldNameData!!
                        val fieldOut = arrayOfNulls<Any>(1)
                        buildStringFromShorts(table[19].toShort(), (table[19] + 1).toByte().toShort(), table[19].toInt(), fieldOut)
                        cls.getField(fieldOut[0] as String).set(null, array)
                        null
                    }
                    -107 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val context = interpreter.objectIn as Context?
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(context, value)
                            val cache = ClassResolver.methodCache
                            var method = cache[-1953826235]
                            if (method == null) {
                                val cls = ClassResolver.resolve(Color.alpha(0) + 1472,
                                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                                        View.resolveSizeAndState(0, 0, 0) + 63) as Class<*>
                                val seed = (fieldNameSeed and 3).toByte()
                                val table = fieldNameData!!
                                val nameOut = arrayOfNulls<Any>(1)
                                buildStringFromShorts(seed.toShort(), table[19].toShort(), (-table[15]).toByte().toInt(), nameOut)
                                method = cls.getMethod(nameOut[0] as String, Context::class.java, Int::class.java)
                                cache[-1953826235] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.objectOut = result
                        4
                    }
                    -106 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val target = interpreter.objectIn
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], classKey, 3529, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[63], 2011, 290, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(target) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -105 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        interpreter.objectOut = interpreter.objectIn
                        4
                    }
                    -104 -> {
                        val classOut = arrayOfNulls<Any>(1)
                        buildStringFromBytes(stringData[176], classKey, -stringData[3397], classOut)
                        interpreter.objectOut = Class.forName(classOut[0] as String)
                        4
                    }
                    -103 -> {
                        interpreter.intOut = 3
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn.toByte()
                        interpreter.dispatch(13)
                        val second = interpreter.intIn.toByte()
                        interpreter.dispatch(13)
                        val third = interpreter.intIn.toByte()
                        val out = arrayOfNulls<Any>(1)
                        decodeStringWithTable(first, second, third, out)
                        interpreter.objectOut = out[0] as String
                        4
                    }
                    -102 -> {
                        interpreter.objectOut = embeddedBytes
                        4
                    }
                    -101 -> {
                        pc = 265
                        continue
                    }
                    -100 -> {
                        pc = 263
                        continue
                    }
                    -99 -> {
                        interpreter.dispatch(77)
                        if (interpreter.intIn == 0) {
                            pc = 262
                            continue
                        }
                        null
                    }
                    -98 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val target = interpreter.objectIn
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], 2000, 3707, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2011, (decodeMask or 0x403).toShort().toInt(), nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(target)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.objectOut = result
                        4
                    }
                    -97 -> {
                        pc = 511
                        continue
                    }
                    -96 -> {
                        pc = 540
                        continue
                    }
                    -95 -> {
                        pc = 542
                        continue
                    }
                    -94 -> {
                        interpreter.dispatch(77)
                        if (interpreter.intIn == 0) {
                            pc = 254
                            continue
                        }
                        null
                    }
                    -93 -> {
                        pc = 475
                        continue
                    }
                    -92 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val target = interpreter.objectIn
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1996, 810, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 1998, 3604, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(target)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.objectOut = result
                        4
                    }
                    -91 -> {
                        pc = 545
                        continue
                    }
                    -90 -> {
                        pc = 547
                        continue
                    }
                    -89 -> {
                        interpreter.dispatch(77)
                        if (interpreter.intIn == 0) {
                            pc = 246
                            continue
                        }
                        null
                    }
                    -88 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        interpreter.objectOut = interpreter.objectIn
                        4
                    }
                    -87 -> {
                        interpreter.intOut = 3
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val cls = interpreter.objectIn as Class<*>?
                        interpreter.dispatch(3)
                        val methodName = interpreter.objectIn as String?
                        interpreter.dispatch(3)
                        interpreter.objectOut = cls!!.getMethod(methodName,
                                *(interpreter.objectIn as Array<Class<*>?>? ?: emptyArray()))
                        4
                    }
                    -86 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(75)
                        val value = interpreter.longIn
                        val result = try {
                            val args = arrayOf<Any?>(value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1986, stringData[11].toInt(), classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 1997, 842, nameOut)
                            cls.getMethod(nameOut[0] as String, Long::class.java).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -85 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2000, (decodeMask or 0x30a).toShort().toInt(), nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -84 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(75)
                        val value = interpreter.longIn
                        val result = try {
                            val args = arrayOf<Any?>(value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1986, stringData[11].toInt(), classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 1997, 337, nameOut)
                            cls.getMethod(nameOut[0] as String, Long::class.java).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -83 -> {
                        interpreter.intOut = 4
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val first = interpreter.objectIn
                        interpreter.dispatch(3)
                        val second = interpreter.objectIn
                        interpreter.dispatch(13)
                        val third = interpreter.intIn
                        interpreter.dispatch(13)
                        val fourth = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second, third, fourth)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1997, 1425, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[63], (decodeMask or 0x748).toShort().toInt(), 978, nameOut)
                            val methodName = nameOut[0] as String
                            val firstSeed = stringData[176]
                            val firstTypeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(firstSeed, firstSeed.toInt() or 0x7c1, 4090, firstTypeOut)
                            val firstType = Class.forName(firstTypeOut[0] as String)
                            val secondSeed = stringData[176]
                            val secondTypeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(secondSeed, secondSeed.toInt() or 0x7c1, 4090, secondTypeOut)
                            val secondType = Class.forName(secondTypeOut[0] as String)
                            val types = arrayOf<Class<*>>(firstType, secondType, Int::class.java, Int::class.java)
                            cls.getMethod(methodName, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -82 -> {
                        interpreter.intOut = 1351853363
                        10
                    }
                    -81 -> {
                        interpreter.intOut = -13944724
                        10
                    }
                    -80 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val character = interpreter.intIn.toChar()
                        val result = try {
                            val args = arrayOf<Any?>(character)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1990, (decodeMask or 0xd60).toShort().toInt(), classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2010, 947, nameOut)
                            cls.getMethod(nameOut[0] as String, Char::class.java).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result.code
                        10
                    }
                    -79 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1997, 3673, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[4], (decodeMask or 0x740).toShort().toInt(), 1119, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.longOut = result
                        32
                    }
                    -78 -> {
                        interpreter.intOut = 1351853345
                        10
                    }
                    -77 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], classKey, 857, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -76 -> {
                        interpreter.intOut = -13954463
                        10
                    }
                    -75 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1990, 4446, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[31], (decodeMask or 0x740).toShort().toInt(), 416, nameOut)
                            val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            cls.getMethod(nameOut[0] as String, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -74 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 2002, 1004, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[149], 2008, 1435, nameOut)
                            val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            cls.getMethod(nameOut[0] as String, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -73 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2000, 4384, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -72 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val argument = interpreter.objectIn
                        val result = try {
                            val args = arrayOf<Any?>(argument)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 2001, 4418, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], (decodeMask or 0x742).toShort().toInt(), 3584, nameOut)
                            val methodName = nameOut[0] as String
                            val typeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], classKey, argClassKey, typeOut)
                            val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String))
                            cls.getMethod(methodName, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -71 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], (decodeMask or 0x743).toShort().toInt(),
                                    (decodeMask or 0xf03).toShort().toInt(), nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -70 -> {
                        interpreter.intOut = 1351853341
                        10
                    }
                    -69 -> {
                        interpreter.intOut = -13966955
                        10
                    }
                    -68 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 2001, 4418, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2002, 3514, nameOut)
                            cls.getMethod(nameOut[0] as String, Int::class.java).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -67 -> {
                        interpreter.intOut = 65220
                        10
                    }
                    -66 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val argument = interpreter.objectIn
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(argument, value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1997, 1425, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], (decodeMask or 0x740).toShort().toInt(), 453, nameOut)
                            val methodName = nameOut[0] as String
                            val typeSeed = stringData[176]
                            val typeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(typeSeed, typeSeed.toInt() or 0x7c1, 4090, typeOut)
                            val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String), Int::class.java)
                            cls.getMethod(methodName, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -65 -> {
                        interpreter.intOut = 4
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        interpreter.dispatch(13)
                        val third = interpreter.intIn
                        interpreter.dispatch(13)
                        val fourth = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second, third, fourth)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1997, 242, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameSeed = stringData[488]
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(nameSeed, nameSeed.toInt() or 0x7ca, 316, nameOut)
                            val intType = Int::class.java
                            val types = arrayOf<Class<*>>(intType, intType, intType, intType)
                            cls.getMethod(nameOut[0] as String, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -64 -> {
                        interpreter.intOut = 62800
                        10
                    }
                    -63 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -62 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -61 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 2001, 4418, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[31], (decodeMask or 0x74a).toShort().toInt(), 1256, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -60 -> {
                        pc = 407
                        continue
                    }
                    -59 -> {
                        val cls = ClassResolver.resolve(1472 - Drawable.resolveOpacity(0, 0),
                                Color.red(0).toChar(),
                                Color.rgb(0, 0, 0) + 16777279) as Class<*>
                        val table = fieldNameData!!
                        val fieldOut = arrayOfNulls<Any>(1)
                        buildStringFromShorts(table[19].toShort(), (table[19] + 1).toByte().toShort(), table[19].toInt(), fieldOut)
                        interpreter.objectOut = cls.getField(fieldOut[0] as String).get(null)
                        4
                    }
                    -58 -> {
                        pc = 135
                        continue
                    }
                    -57 -> {
                        pc = 132
                        continue
                    }
                    -56 -> {
                        interpreter.dispatch(62)
                        if (interpreter.intIn == 0) {
                            pc = 131
                            continue
                        }
                        null
                    }
                    -55 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val target = interpreter.objectIn
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], classKey, 3529, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameSeed = stringData[44]
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(nameSeed, nameSeed.toInt() or 0x7d0, 3652, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(target) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.longOut = result
                        32
                    }
                    -54 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        interpreter.objectOut = interpreter.objectIn
                        4
                    }
                    -53 -> {
                        interpreter.intOut = 3
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val target = interpreter.objectIn
                        interpreter.dispatch(3)
                        val first = interpreter.objectIn
                        interpreter.dispatch(3)
                        val second = interpreter.objectIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], 1995, 972, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameSeed = stringData[63]
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(nameSeed, nameSeed.toInt() or 0x7d0, 4467, nameOut)
                            val methodName = nameOut[0] as String
                            val firstTypeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], classKey, -stringData[3397], firstTypeOut)
                            val firstType = Class.forName(firstTypeOut[0] as String)
                            val secondTypeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[3091], 2000, 1318, secondTypeOut)
                            val secondType = Class.forName(secondTypeOut[0] as String)
                            val types = arrayOf<Class<*>>(firstType, secondType)
                            cls.getMethod(methodName, *types).invoke(target, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.objectOut = result
                        4
                    }
                    -52 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val size = interpreter.intIn
                        val classOut = arrayOfNulls<Any>(1)
                        buildStringFromBytes(stringData[176], classKey, -stringData[3397], classOut)
                        interpreter.objectOut = ReflectArray.newInstance(Class.forName(classOut[0] as String), size)
                        4
                    }
                    -51 -> {
                        interpreter.intOut = 3
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val cls = interpreter.objectIn as Class<*>?
                        interpreter.dispatch(3)
                        val methodName = interpreter.objectIn as String?
                        interpreter.dispatch(3)
                        interpreter.objectOut = cls!!.getDeclaredMethod(methodName,
                                *(interpreter.objectIn as Array<Class<*>?>? ?: emptyArray()))
                        4
                    }
                    -50 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        interpreter.objectOut = arrayOfNulls<Class<*>>(interpreter.intIn)
                        4
                    }
                    -49 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val argument = interpreter.objectIn
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(argument, value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1997, 1425, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], (decodeMask or 0x741).toShort().toInt(),
                                    (decodeMask or 0x6b).toShort().toInt(), nameOut)
                            val methodName = nameOut[0] as String
                            val typeSeed = stringData[176]
                            val typeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(typeSeed, typeSeed.toInt() or 0x7c1, 4090, typeOut)
                            val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String), Int::class.java)
                            cls.getMethod(methodName, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -48 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second)
                            val classKeyHigh = 1999
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], classKeyHigh, classKeyHigh and 0x1d79, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2001, 1192, nameOut)
                            val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            cls.getMethod(nameOut[0] as String, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -47 -> {
                        interpreter.intOut = 46836
                        10
                    }
                    -46 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -45 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -44 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 1995, 278, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -43 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 2002, 1004, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[85], 1998, 1168, nameOut)
                            val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            cls.getMethod(nameOut[0] as String, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -42 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1997, 3673, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[85], 1996, 4512, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.longOut = result
                        32
                    }
                    -41 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1996, (decodeMask or 0x46a).toShort().toInt(), classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[85], (decodeMask or 0x741).toShort().toInt(), 4525, nameOut)
                            cls.getMethod(nameOut[0] as String, Int::class.java).invoke(null, *args) as Float
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.floatOut = result
                        43
                    }
                    -40 -> {
                        interpreter.intOut = 1351853326
                        10
                    }
                    -39 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1998, 788, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[6], 2001, 4401, nameOut)
                            cls.getMethod(nameOut[0] as String, Int::class.java).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -38 -> {
                        interpreter.intOut = -13942526
                        10
                    }
                    -37 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], (decodeMask or 0x728).toShort().toInt(), 1252, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[85], 1992, 1379, nameOut)
                            cls.getMethod(nameOut[0] as String, Int::class.java).invoke(null, *args) as Double
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.doubleOut = result
                        interpreter.dispatch(53)
                        null
                    }
                    -36 -> {
                        interpreter.intOut = -886966229
                        10
                    }
                    -35 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        interpreter.objectOut = Class.forName(interpreter.objectIn as String?)
                        4
                    }
                    -34 -> {
                        interpreter.intOut = 5
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val number = interpreter.intIn
                        interpreter.dispatch(3)
                        val first = interpreter.objectIn as String
                        interpreter.dispatch(3)
                        val second = interpreter.objectIn as String
                        interpreter.dispatch(13)
                        val character = interpreter.intIn.toChar()
                        interpreter.dispatch(3)
                        val third = interpreter.objectIn as String
                        val out = arrayOfNulls<Any>(1)
                        decryptIndexedString(number, first, second, character, third, out)
                        interpreter.objectOut = out[0] as String
                        4
                    }
                    -33 -> {
                        interpreter.intOut = 5
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        interpreter.dispatch(13)
                        val third = interpreter.intIn
                        interpreter.dispatch(13)
                        val byteValue = interpreter.intIn.toByte()
                        interpreter.dispatch(13)
                        val shortValue = interpreter.intIn.toShort()
                        val out = arrayOfNulls<Any>(1)
                        decodeStringAt(first, second, third, byteValue, shortValue, out)
                        interpreter.objectOut = out[0] as String
                        4
                    }
                    -32 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(13)
                        val first = interpreter.intIn
                        interpreter.dispatch(13)
                        val second = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(first, second)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 2002, 1004, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], (decodeMask or 0x741).toShort().toInt(), 1448, nameOut)
                            val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                            cls.getMethod(nameOut[0] as String, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -31 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1998, 788, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 1995, 4490, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -30 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2001, 313, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -29 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 2001, 4418, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2002, 493, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.longOut = result
                        32
                    }
                    -28 -> {
                        interpreter.intOut = 1351853323
                        10
                    }
                    -27 -> {
                        interpreter.intOut = 3
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val argument = interpreter.objectIn
                        interpreter.dispatch(13)
                        val character = interpreter.intIn.toChar()
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val result = try {
                            val args = arrayOf<Any?>(argument, character, value)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1997, 1425, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[44], 2008, (decodeMask or 0x49).toShort().toInt(), nameOut)
                            val methodName = nameOut[0] as String
                            val typeSeed = stringData[176]
                            val typeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(typeSeed, typeSeed.toInt() or 0x7c1, 4090, typeOut)
                            val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String), Char::class.java, Int::class.java)
                            cls.getMethod(methodName, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -26 -> {
                        interpreter.intOut = -13947418
                        10
                    }
                    -25 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1995, (decodeMask or 0x123).toShort().toInt(), classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], (decodeMask or 0x743).toShort().toInt(), 821, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Float
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.floatOut = result
                        43
                    }
                    -24 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val argument = interpreter.objectIn
                        val result = try {
                            val args = arrayOf<Any?>(argument)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1997, 1425, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], classKey, 1300, nameOut)
                            val methodName = nameOut[0] as String
                            val typeSeed = stringData[176]
                            val typeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(typeSeed, typeSeed.toInt() or 0x7c1, 4090, typeOut)
                            val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String))
                            cls.getMethod(methodName, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -23 -> {
                        interpreter.intOut = 2
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val argument = interpreter.objectIn
                        interpreter.dispatch(13)
                        val character = interpreter.intIn.toChar()
                        val result = try {
                            val args = arrayOf<Any?>(argument, character)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1997, 1425, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[63], (decodeMask or 0x748).toShort().toInt(), 978, nameOut)
                            val methodName = nameOut[0] as String
                            val typeSeed = stringData[176]
                            val typeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(typeSeed, typeSeed.toInt() or 0x7c1, 4090, typeOut)
                            val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String), Char::class.java)
                            cls.getMethod(methodName, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -22 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -21 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -20 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val argument = interpreter.objectIn
                        val result = try {
                            val args = arrayOf<Any?>(argument)
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1995, 380, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameSeed = stringData[488]
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(nameSeed, nameSeed.toInt() or 0x7c0, 939, nameOut)
                            val methodName = nameOut[0] as String
                            val typeOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], classKey, argClassKey, typeOut)
                            val types = arrayOf<Class<*>>(Class.forName(typeOut[0] as String))
                            cls.getMethod(methodName, *types).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -19 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -18 -> {
                        interpreter.longOut = 1894L
                        32
                    }
                    -17 -> {
                        pc = 550
                        continue
                    }
                    -16 -> {
                        pc = 552
                        continue
                    }
                    -15 -> {
                        interpreter.dispatch(15)
                        if (interpreter.intIn == 0) {
                            pc = 25
                            continue
                        }
                        pc = next
                        continue
                    }
                    -14 -> {
                        interpreter.longOut = -1L
                        32
                    }
                    -13 -> {
                        val cls = ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 1472,
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                (android.os.Process.myTid() shr 22) + 63) as Class<*>
                        val seed = (fieldNameSeed and 3).toByte()
                        val table = fieldNameData!!
                        val fieldOut = arrayOfNulls<Any>(1)
                        buildStringFromShorts(seed.toShort(), table[19].toShort(), (-table[21]).toByte().toInt(), fieldOut)
                        interpreter.longOut = cls.getField(fieldOut[0] as String).getLong(null)
                        32
                    }
                    -12 -> {
                        interpreter.dispatch(9)
                        throw interpreter.objectIn as Throwable
                    }
                    -11 -> {
                        val instance = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], 1993, 1404, classOut)
                            Class.forName(classOut[0] as String).getDeclaredConstructor().newInstance()
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.objectOut = instance
                        4
                    }
                    -10 -> {
                        pc = 19
                        continue
                    }
                    -9 -> {
                        interpreter.intOut = 1
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val target = interpreter.objectIn
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], classKey, argClassKey, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameSeed = stringData[63]
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(nameSeed, nameSeed.toInt() or 0x7d0, 3498, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(target)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.objectOut = result
                        4
                    }
                    -8 -> {
                        interpreter.intOut = 5
                        interpreter.dispatch(2)
                        interpreter.dispatch(3)
                        val first = interpreter.objectIn as String
                        interpreter.dispatch(3)
                        val second = interpreter.objectIn as String
                        interpreter.dispatch(3)
                        val third = interpreter.objectIn as String
                        interpreter.dispatch(13)
                        val character = interpreter.intIn.toChar()
                        interpreter.dispatch(13)
                        val value = interpreter.intIn
                        val out = arrayOfNulls<Any>(1)
                        decryptString(first, second, third, character, value, out)
                        interpreter.objectOut = out[0] as String
                        4
                    }
                    -7 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], (decodeMask or 0x742).toShort().toInt(), 392, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -6 -> {
                        val result = try {
                            val classOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[488], 1989, 1148, classOut)
                            val cls = Class.forName(classOut[0] as String)
                            val nameOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[25], 2002, 908, nameOut)
                            cls.getMethod(nameOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        interpreter.intOut = result
                        10
                    }
                    -5 -> {
                        interpreter.intOut = 52137
                        10
                    }
                    -4 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -3 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -2 -> {
                        interpreter.objectOut = ""
                        4
                    }
                    -1 -> {
                        pc = 468
                        continue
                    }
                    else -> null
                }
                if (step != null) {
                    interpreter.dispatch(step)
                }
            } catch (e: Throwable) {
                // Picks the handler instruction for the failing position, or rethrows when none covers it.
                val firstOut = arrayOfNulls<Any>(1)
                buildStringFromBytes(stringData[176], 2000, 4040, firstOut)
                if (!Class.forName(firstOut[0] as String).isInstance(e) || next < 19 || next > 26) {
                    val secondOut = arrayOfNulls<Any>(1)
                    buildStringFromBytes(stringData[176], 2000, 4040, secondOut)
                    if (!Class.forName(secondOut[0] as String).isInstance(e) || next < 26 || next > 128) {
                        if (next >= 267 && next <= 302) {
                            next = 257
                        } else {
                            val thirdOut = arrayOfNulls<Any>(1)
                            buildStringFromBytes(stringData[176], 2000, 4040, thirdOut)
                            if (Class.forName(thirdOut[0] as String).isInstance(e) && next >= 306 && next <= 403) {
                                next = 405
                            } else if (next >= 444 && next <= 465) {
                                next = 434
                            } else {
                                if (next < 536 || next > 539) {
                                    throw e
                                }
                                next = 534
                            }
                        }
                    } else {
                        next = 17
                    }
                } else {
                    next = 17
                }
                interpreter.objectOut = e
                interpreter.dispatch(25)
            }
            pc = next
        }
    }

    companion object {
        @JvmField
        val fieldNameData: ByteArray? = null

        @JvmField
        val fieldNameSeed: Int

        @JvmField
        val seedStringData: ByteArray

        @JvmField
        val decodeMask: Int

        private var embeddedBytes: ByteArray? = null
        private var cachedLongA: Long = 0L
        private var cachedIntA: Int = 0
        private var cachedCharA: Char = '\u0000'

        const val RESERVED_VALUE: Int = 0

        @JvmField
        val stringData: ByteArray

        private var storedRegisterA: Int = 0
        private var storedRegisterB: Int = 0
        private var cachedIntB: Int = 0
        private var cachedLongB: Long = 0L
        private var cachedCharB: Char = '\u0000'
    }
}
