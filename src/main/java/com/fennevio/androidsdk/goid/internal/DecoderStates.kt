// State holders and steps of the GoID SDK's string and class-name decoders, written from their
// callers. A holder only keeps a decoder's running position and values; each decoding step (prepare,
// mix, transform, advance, ...) would work from hidden data that is not in the first commit, so it
// refuses as the hidden loader (ReflectionCache) does.
package com.fennevio.androidsdk.goid.internal

class DecodeCursor {
    @JvmField var index = 0
    @JvmField var position = 0
    @JvmField var count = 0
    @JvmField var current: Char = '\u0000'
    @JvmField var previous: Char = '\u0000'
    @JvmField var length = 0
    @JvmField var shift = 0
    @JvmField var value = 0
    @JvmField var keyChar: Char = '\u0000'
    @JvmField var offset = 0
    companion object {
        @JvmStatic fun transform(seed: Long, source: CharArray?, key: Int): CharArray = ReflectionCache.refuse()
        @JvmStatic fun decode(seed: Long, source: CharArray?, key: Int): CharArray = ReflectionCache.refuse()
    }
}

/**
 * Holds a current/previous character pair beside two row and two column indices. Nothing here ties
 * these fields together, so they can go out of step.
 */
class DecodeState {
    @JvmField var index = 0
    @JvmField var position = 0
    @JvmField var length = 0
    @JvmField var current: Char = '\u0000'
    @JvmField var previous: Char = '\u0000'
    @JvmField var first: Char = '\u0000'
    @JvmField var second: Char = '\u0000'
    @JvmField var firstRow = 0
    @JvmField var secondRow = 0
    @JvmField var firstColumn = 0
    @JvmField var secondColumn = 0
    @JvmField var offset = 0
    companion object {
        @JvmStatic fun prepare(seed: Long, source: CharArray?, key: Int): CharArray = ReflectionCache.refuse()
    }
}

/**
 * Has the same fields as DecodeState plus key, keyChar and rotation. Its prepare has the identical
 * signature, so a caller tells the two apart only by class name.
 */
class CipherState {
    @JvmField var index = 0
    @JvmField var position = 0
    @JvmField var length = 0
    @JvmField var current: Char = '\u0000'
    @JvmField var key = 0
    @JvmField var keyChar: Char = '\u0000'
    @JvmField var first: Char = '\u0000'
    @JvmField var second: Char = '\u0000'
    @JvmField var firstRow = 0
    @JvmField var secondRow = 0
    @JvmField var firstColumn = 0
    @JvmField var secondColumn = 0
    @JvmField var rotation = 0
    @JvmField var offset = 0
    companion object {
        @JvmStatic fun prepare(seed: Long, source: CharArray?, key: Int): CharArray = ReflectionCache.refuse()
    }
}

/**
 * This class and the next four each wrap one int. The object can be handed on, and every holder of
 * it sees changes made through it.
 */
class IndexHolder {
    @JvmField var index = 0
}

class LoopCursor {
    @JvmField var position = 0
}

class CipherCursor {
    @JvmField var position = 0
}

class LongDecodeCursor {
    @JvmField var position = 0
}

class CharPairDecodeCursor {
    @JvmField var position = 0
}

class StringCursor {
    @JvmField var position = 0
    @JvmField var offset = 0
    companion object {
        @JvmStatic fun transform(seed: Long, source: CharArray?, key: Int): CharArray = ReflectionCache.refuse()
    }
}

/**
 * mix maps one Int to another. toggleKey returns Unit and takes only the keys array. Both bodies
 * are ReflectionCache.refuse().
 */
class BlockState {
    @JvmField var index = 0
    @JvmField var left = 0
    @JvmField var right = 0
    companion object {
        @JvmStatic fun mix(value: Int): Int = ReflectionCache.refuse()
        @JvmStatic fun toggleKey(keys: IntArray): Unit = ReflectionCache.refuse()
    }
}

/**
 * Repeats BlockState's fields and adds four steps: two take an IntArray of keys and return Unit,
 * and two map an Int to an Int. All four call ReflectionCache.refuse().
 */
class CipherBlock {
    @JvmField var index = 0
    @JvmField var left = 0
    @JvmField var right = 0
    companion object {
        @JvmStatic fun transformKeys(keys: IntArray): Unit = ReflectionCache.refuse()
        @JvmStatic fun roundValue(value: Int): Int = ReflectionCache.refuse()
        @JvmStatic fun mix(value: Int): Int = ReflectionCache.refuse()
        @JvmStatic fun permuteKey(keys: IntArray): Unit = ReflectionCache.refuse()
    }
}

class IndexCounter {
    @JvmField var index = 0
}

class LoopCounter {
    @JvmField var index = 0
}

class KeyStreamCursor {
    @JvmField var position = 0
    @JvmField var keyChar: Char = '\u0000'
}

/**
 * prepare here, as in DecodeState, CipherState and CharCipher, takes a Long seed, a nullable
 * CharArray and an Int key, and returns a CharArray.
 */
class DecryptState {
    @JvmField var position = 0
    @JvmField var offset = 0
    companion object {
        @JvmStatic fun prepare(seed: Long, source: CharArray?, key: Int): CharArray = ReflectionCache.refuse()
    }
}

/**
 * Holds two pairs of chars, their row and column indices, and a mode and a getter int. It declares
 * no methods.
 */
class PairCipherState {
    @JvmField var index = 0
    @JvmField var position = 0
    @JvmField var length = 0
    @JvmField var first: Char = '\u0000'
    @JvmField var second: Char = '\u0000'
    @JvmField var firstChar: Char = '\u0000'
    @JvmField var secondChar: Char = '\u0000'
    @JvmField var firstRow = 0
    @JvmField var secondRow = 0
    @JvmField var firstColumn = 0
    @JvmField var secondColumn = 0
    @JvmField var mode = 0
    @JvmField var getter = 0
}

class BlockCipherState {
    @JvmField var index = 0
    @JvmField var first: Char = '\u0000'
    @JvmField var second: Char = '\u0000'
    @JvmField var firstRow = 0
    @JvmField var secondRow = 0
    @JvmField var firstColumn = 0
    @JvmField var secondColumn = 0
}

/**
 * advance takes a value, a size, a step and a modulus and returns an Int. CipherMath declares the
 * same Int signature.
 */
object IndexMath {
    @JvmStatic fun advance(value: Int, size: Int, step: Int, modulus: Int): Int = ReflectionCache.refuse()
}

class CharCursor {
    @JvmField var index = 0
}

class BlockCursor {
    @JvmField var index = 0
    @JvmField var offset = 0
    @JvmField var left = 0
    @JvmField var right = 0
    @JvmField var length = 0
    companion object {
        @JvmStatic fun reverseKeys(keys: IntArray): Unit = ReflectionCache.refuse()
        @JvmStatic fun mix(value: Int): Int = ReflectionCache.refuse()
    }
}

object CipherMath {
    @JvmStatic fun advance(value: Int, size: Int, step: Int, modulus: Int): Int = ReflectionCache.refuse()
    /**
     * This overload takes size and modulus as Char, so a call that passes chars in those positions
     * binds here rather than to the Int version above.
     */
    @JvmStatic fun advance(value: Int, size: Char, step: Int, modulus: Char): Int = ReflectionCache.refuse()
    @JvmStatic fun wrapAdd(value: Int, size: Int, step: Int, modulus: Int): Int = ReflectionCache.refuse()
}

/**
 * LongDecodeState, PairDecodeState and ShiftDecodeState have the same three fields but are
 * distinct types, so one can't be passed where another is expected.
 */
class LongDecodeState {
    @JvmField var index = 0
    @JvmField var current: Char = '\u0000'
    @JvmField var rotation = 0
}

class PairDecodeState {
    @JvmField var index = 0
    @JvmField var current: Char = '\u0000'
    @JvmField var rotation = 0
}

class ShiftDecodeState {
    @JvmField var index = 0
    @JvmField var current: Char = '\u0000'
    @JvmField var rotation = 0
}

class IndexCursor {
    @JvmField var index = 0
    @JvmField var offset = 0
    @JvmField var left = 0
    @JvmField var right = 0
    @JvmField var length = 0
}

class PairCursor {
    @JvmField var index = 0
    @JvmField var offset = 0
    @JvmField var left = 0
    @JvmField var right = 0
    @JvmField var length = 0
}

class CharCipher {
    @JvmField var position = 0
    @JvmField var offset = 0
    companion object {
        @JvmStatic fun prepare(seed: Long, source: CharArray?, key: Int): CharArray = ReflectionCache.refuse()
    }
}

/** The rotation step of the violations decoder (Violations calls it as l0_2.j, an R8-merged name). */
object RotationStep {
    /**
     * Takes fifteen positional parameters, six of them CharArray, and returns Unit, so the caller
     * gets nothing back. The body is only ReflectionCache.refuse().
     */
    @JvmStatic
    fun j(
        a: CharArray, b: Int, c: CharArray, d: Int, e: Int, f: Int, g: Int, h: CharArray,
        i: Int, j: CharArray, k: Int, l: CharArray, m: Int, n: CharArray, o: Int
    ): Unit = ReflectionCache.refuse()
}

/** Loads a decoder's hidden table (CharTableHolder.CharTable); the table is not in the first commit. */
fun loadData(): Unit = ReflectionCache.refuse()

/** Hands on an error that a decoder's table loading raised, to be thrown by the caller. */
fun rethrow(error: Throwable): Throwable = error


/** The round keys of the SDK's block cipher (DecryptingInputStream); the key schedule would work from
 *  hidden data, so making one refuses. */
class KeySchedule(key: IntArray, rounds: Int, decrypt: Boolean, flag: Boolean) {
    /**
     * The fields are set in declaration order while the object is built, each from
     * ReflectionCache.refuse(). The constructor's key, rounds, decrypt and flag are never stored
     * or read.
     */
    @JvmField val primaryKeys: IntArray = ReflectionCache.refuse()
    @JvmField val secondaryKeys: IntArray = ReflectionCache.refuse()
}

object BlockCipher {
    /**
     * Returns Unit and takes a block as two Ints, an encrypt flag, a round count, a words array,
     * and two key arrays named like KeySchedule's fields. Its body is ReflectionCache.refuse().
     */
    @JvmStatic
    fun processBlock(hi: Int, lo: Int, encrypt: Boolean, rounds: Int, primaryKeys: IntArray, secondaryKeys: IntArray, words: IntArray): Unit =
        ReflectionCache.refuse()
}
