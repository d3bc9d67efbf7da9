/*
 * Converts a byte array to base 58 text by repeated long division, with the digit alphabet built
 * once in the static initializer by a character-mixing routine whose steps are methods fetched by
 * reflection and cached in a shared map. The static block fills charTable, firstChar and the
 * reverse lookup indexTable before decodeString can run. decodeString copies its input and calls
 * transformByte once per output digit. The counters stateA to stateD are shared static fields that
 * these methods rewrite as they run, with no synchronization.
 */
package com.fennevio.androidsdk.goid.internal;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

/**
 * Encodes byte arrays as base 58 text, using an alphabet that is decoded when the class loads.
 */
public final class Base58 {

    /**
     * Digit for value zero; used both to strip leading zero digits and to prefix one digit per
     * leading zero byte.
     */
    private static final char firstChar;
    /**
     * Reverse map from character code to digit value, -1 for codes outside the alphabet; only
     * codes below 128 fit.
     */
    private static final int[] indexTable;
    /**
     * Digit alphabet indexed by digit value, read by decodeString for each remainder.
     */
    private static char[] charTable;
    public static byte[] keyBytes;
    public static int tableSize;
    /**
     * Set by initXorMasks and folded into every character that buildDecoded produces.
     */
    private static long xorMaskLong;
    private static int xorMaskInt;
    private static char xorMaskChar;

    private static int stateA = 0;
    private static int stateB = 1;
    private static int stateC = 0;
    private static int stateD = 1;

    /**
     * Returns the base 58 text of the bytes, read as one big-endian unsigned number; the caller's
     * array is left untouched.
     */
    public static String decodeString(byte[] inputBytes) {
        if (inputBytes.length == 0) {
            return "";
        }
        // Counts leading zero bytes, because division drops them and each must later come back as
        // one firstChar.
        int startIndex = 0;
        while (startIndex < inputBytes.length && inputBytes[startIndex] == 0) {
            startIndex++;
        }
        // Works on a copy because transformByte overwrites the bytes with quotients.
        byte[] copiedBytes = Arrays.copyOf(inputBytes, inputBytes.length);
        // Twice the input length is ample room: each base 58 digit holds about 5.86 bits, so n
        // bytes need fewer than 2n digits.
        int outputLength = copiedBytes.length << 1;
        char[] decodedChars = new char[outputLength];
        int currentIndex = outputLength;

        // Each pass divides the remaining number by 58 and emits one digit.
        int i = startIndex;
        // i moves on only when the byte at i has become zero, so each pass divides a shorter
        // number and the loop ends once the quotient is zero.
        while (i < copiedBytes.length) {
            stateD = (stateC + 113) % 128;
            // Digits are filled right to left; the remainder from transformByte is the next least
            // significant digit.
            decodedChars[--currentIndex] = charTable[transformByte(copiedBytes, i)];
            if (copiedBytes[i] == 0) {
                i++;
                stateC = (stateD + 47) % 128;
            }
        }

        // Skip leading zero digits produced by the division.
        while (currentIndex < outputLength) {
            stateC = (stateD + 65) % 128;
            // Stops at the first nonzero digit so zero digits left over from the oversized buffer
            // are not output.
            if (decodedChars[currentIndex] != firstChar) {
                break;
            }
            stateD = (stateC + 47) % 128;
            currentIndex++;
        }

        // One leading zero digit for each leading zero byte.
        while (--startIndex >= 0) {
            decodedChars[--currentIndex] = firstChar;
        }

        return new String(decodedChars, currentIndex, outputLength - currentIndex);
    }

    /**
     * Builds a string of salt's length into output[0]; each step calls four reflected helpers that
     * share one CipherState, mixes copies of iv and keyName, and XORs the result with the salt
     * character and the masks. Any throwable leaves unchecked through rethrow.
     */
    private static void buildDecoded(String keyName, String iv, String salt, int rounds, char yFlag, Object[] output) {
        try {
            char[] saltChars;
            if (salt == null) {
                saltChars = null;
            } else {
                int counter = stateA + 5;
                stateB = counter % 128;
                saltChars = salt.toCharArray();
                if (counter % 2 == 0) {
                    int unreachable = 75 / 0;
                }
            }

            char[] keyChars;
            if (iv != null) {
                int counter = stateB + 115;
                stateA = counter % 128;
                if (counter % 2 != 0) {
                    iv.toCharArray();
                    throw null;
                }
                keyChars = iv.toCharArray();
            } else {
                keyChars = null;
            }

            char[] rounds2 = keyName != null ? keyName.toCharArray() : null;

            CipherState cipherState = new CipherState();

            // Copies are needed because the loop overwrites entries of both arrays.
            char[] mutableSalt = new char[keyChars.length];
            char[] mutableRound = new char[rounds2.length];
            System.arraycopy(keyChars, 0, mutableSalt, 0, mutableSalt.length);
            System.arraycopy(rounds2, 0, mutableRound, 0, mutableRound.length);

            // Needs at least one iv character and three keyName characters, or indexing throws.
            mutableSalt[0] ^= yFlag;
            mutableRound[2] += (char) rounds;

            char[] result = new char[saltChars.length];
            // The loop index lives on cipherState so the reflected helpers can read it.
            cipherState.index = 0;

            while (cipherState.index < result.length) {
                // The helper methods are looked up reflectively and cached by id.
                Map<Integer, Object> methodCache;
                int adjustedIndex;
                try {
                    Object[] args = {cipherState};
                    methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(2095955704);
                    // Class and method name are resolved only on the first pass; later passes hit
                    // methodCache under the same fixed key.
                    if (method == null) {
                        Class<?> loaded = (Class<?>) ReflectionCache.resolveClass(3696 - KeyEvent.keyCodeFromString(""),
                                (char) (46049 - TextUtils.getTrimmedLength("")),
                                47 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        byte zeroByte = (byte) 0;
                        byte sameByte = zeroByte;
                        Object[] methodName = new Object[1];
                        extractKeyString(zeroByte, sameByte, (byte) (sameByte | 6), methodName);
                        method = loaded.getMethod((String) methodName[0], Object.class);
                        methodCache.put(2095955704, method);
                    }
                    // The returned value indexes mutableRound below.
                    adjustedIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Throws the cause of an InvocationTargetException so the helper's own
                    // exception propagates; other failures are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                int mutationIndex;
                try {
                    Object[] args = {cipherState};
                    Object method = methodCache.get(1960578154);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class<?> loaded = (Class<?>) ReflectionCache.resolveClass(2692 - Long.signum(elapsedCpuTime),
                                (char) (Long.signum(packedPosition) + 64905),
                                45 - TextUtils.lastIndexOf("", '0', 0));
                        byte zeroByte = (byte) 0;
                        byte keyLength = (byte) keyBytes.length;
                        Object[] methodName = new Object[1];
                        extractKeyString(zeroByte, (byte) zeroByte, keyLength, methodName);
                        method = loaded.getMethod((String) methodName[0], Object.class);
                        methodCache.put(1960578154, method);
                    }
                    // Indexes both mutableSalt and mutableRound when the state is written back.
                    mutationIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // The iv copy is read cyclically over its first four entries, each scaled before
                // being handed to the third helper.
                int saltValue = mutableSalt[cipherState.index % 4] * 32718;
                char roundChar = mutableRound[adjustedIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) roundChar;
                    args[1] = saltValue;
                    args[0] = cipherState;
                    Object method = methodCache.get(-1349763795);
                    if (method == null) {
                        int classId = 3649 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        char classKey = (char) (20174 - TextUtils.getTrimmedLength(""));
                        float length = PointF.length(0.0F, 0.0F);
                        Class<?> loaded = (Class<?>) ReflectionCache.resolveClass(classId, classKey,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 47);
                        byte zeroByte = (byte) 0;
                        byte sameByte = zeroByte;
                        Object[] methodName = new Object[1];
                        extractKeyString(zeroByte, sameByte, (byte) sameByte, methodName);
                        method = loaded.getMethod((String) methodName[0], Object.class, int.class, int.class);
                        methodCache.put(-1349763795, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                int mutationValue = mutableSalt[mutationIndex] * 32718;
                char adjustedChar = mutableRound[adjustedIndex];
                char updatedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) adjustedChar;
                    args[0] = mutationValue;
                    Object method = methodCache.get(-1521348119);
                    if (method == null) {
                        Class<?> loaded = (Class<?>) ReflectionCache.resolveClass(KeyEvent.keyCodeFromString("") + 3743,
                                (char) (58686 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                View.MeasureSpec.getSize(0) + 45);
                        byte zeroByte = (byte) 0;
                        byte sameByte = zeroByte;
                        Object[] methodName = new Object[1];
                        extractKeyString(zeroByte, sameByte, (byte) (sameByte + 1), methodName);
                        method = loaded.getMethod((String) methodName[0], int.class, int.class);
                        methodCache.put(-1521348119, method);
                    }
                    // The fourth helper returns a Character that replaces a keyName entry.
                    updatedChar = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // Both copies are updated in place, so every later step sees the mixed state.
                mutableRound[mutationIndex] = updatedChar;
                mutableSalt[mutationIndex] = cipherState.keyChar;

                int currentIndex = cipherState.index;
                char derivedChar = saltChars[currentIndex];
                // The char cast keeps the low 16 bits of the XOR of the updated iv entry, the salt
                // character and the three masks, each mask XORed with the same constant.
                result[currentIndex] = (char) (int) (mutableSalt[mutationIndex] ^ derivedChar
                        ^ (xorMaskLong ^ 0xf7b7e2921025e955L)
                        ^ (int) (xorMaskInt ^ 0xf7b7e2921025e955L)
                        ^ (char) (int) (xorMaskChar ^ 0xf7b7e2921025e955L));
                cipherState.index = currentIndex + 1;
            }

            output[0] = new String(result);
        } catch (Throwable thrown) {
            // Lets checked exceptions escape although the method declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Divides the big-endian number in data from startIndex onward by 58 in place and returns the
     * remainder. Example with the division branch: {1, 44} is 300; 1/58 leaves 0 carry 1, then
     * 256+44=300 gives 5 carry 10, so data becomes {0, 5} and 10 is returned.
     */
    private static byte transformByte(byte[] data, int startIndex) {
        stateC = (stateD + 15) % 128;
        int carry = 0;
        int i = startIndex;
        while (i < data.length) {
            int counter = stateD + 59;
            stateC = counter % 128;
            if (counter % 2 == 0) {
                // The carry is below 58, so combined stays below 58*256 and fits an int; & 255
                // reads the byte unsigned.
                int combined = (carry << 8) + (data[i] & 255);
                data[i] = (byte) (combined / 58);
                carry = combined % 58;
                i++;
                continue;
            }
            int shift = data[i] ^ 0x5e8c;
            carry -= 31;
            int shifted = carry >>> shift;
            data[i] = (byte) (shifted * 67);
            carry = shifted + 49;
            i += 39;
        }
        return (byte) carry;
    }

    /**
     * Builds a string of missingBytes*4+1 bytes that starts at 120 minus offset, with each later
     * byte adding the next keyBytes entry; the callers here pass zero, giving a single byte.
     */
    private static void extractKeyString(short missingBytes, int keyLength, byte offset, Object[] out) {
        byte[] bytes = Base58.keyBytes;
        int charCode = 120 - offset;
        int index = 3 - keyLength * 3;
        byte[] resultBytes = new byte[missingBytes * 4 + 1];
        int maxIndex = resultBytes.length - 1;
        int charIndex = 0;

        if (bytes == null) {
            charCode = index + charCode;
        }

        while (true) {
            resultBytes[charIndex] = (byte) charCode;
            if (charIndex == maxIndex) {
                // The hibyte constructor sets each char's high byte to 0, so every byte maps to a
                // char from 0 to 255.
                out[0] = new String(resultBytes, 0);
                return;
            }
            charIndex++;
            charCode += bytes[++index];
        }
    }

    static {
        // Order matters: keyBytes and the masks must be set before buildDecoded reads them.
        initKeyBytes();
        initXorMasks();

        Object[] output = new Object[1];
        buildDecoded("\0\0\0\0", "", "", TextUtils.indexOf("", '0') + 1,
                (char) (View.combineMeasuredStates(0, 0) + 20705), output);

        // The produced text becomes the alphabet, and its first character the zero digit.
        charTable = ((String) output[0]).intern().toCharArray();
        firstChar = charTable[0];
        indexTable = new int[128];
        // -1 marks every code that is not in the alphabet.
        Arrays.fill(indexTable, -1);
        int i = 0;
        while (true) {
            if (i >= charTable.length) {
                stateD = (stateC + 43) % 128;
                break;
            }
            int counter = stateD + 111;
            stateC = counter % 128;
            if (counter % 2 == 0) {
                // A character at or above 128 would throw here, since the table has only 128
                // slots.
                indexTable[charTable[i]] = i;
                i++;
                continue;
            }
            indexTable[charTable[i]] = i;
            i += 78;
        }
    }

    public static void initXorMasks() {
        xorMaskInt = -1587267353;
        xorMaskLong = -596759308639278763L;
        xorMaskChar = '\ue955';
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        tableSize = 229;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the compiler asks for no throws clause; the RuntimeException
        // return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
