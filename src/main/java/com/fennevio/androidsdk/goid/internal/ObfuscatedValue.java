/*
 * Represents a parsed value whose identity is the text it was built from. parse turns that text
 * into a list of two or three elements through decodeSecond and checks each element's type. It
 * then builds an instance whose fifth field keeps the input text, and equals, hashCode and
 * toString all rest on that field. Error messages and reflective method lookups come from
 * decodeString, which runs a digraph grid decoder fed by static cipher state and keeps each Method
 * found in ReflectionCache.methodCache. Most methods step the shared static counters branchSeed
 * and branchCounter, so each call changes class-wide state.
 */
package com.fennevio.androidsdk.goid.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ObfuscatedValue {
    /**
     * Byte source that decodeName reads by index when it builds reflective method names;
     * initKeyBytes resets it.
     */
    public static byte[] keyBytes = null;
    public static int flag = 0;
    /**
     * decodeString reads decodeSeed and writes (decodeSeed + a constant) % 128 into decodeCounter,
     * so the counter stays within 0..127.
     */
    private static int decodeSeed;
    private static int decodeCounter;
    /**
     * Counters stepped by almost every method, each one written as (other counter + constant) %
     * 128. Starting from non-negative values, both stay within 0..127. They are static and
     * unsynchronized, so every instance and every thread shares them.
     */
    private static int branchCounter;
    private static int branchSeed;
    /**
     * Passed through the same reflected char function as the alphabet entries; the char that comes
     * back is the grid's side length.
     */
    private static char cipherKey;
    /**
     * Entries of the decoding grid, laid out row by row with gridSize chars per row. Each entry is
     * mapped through the reflected char function before use.
     */
    private static char[] cipherAlphabet;
    /**
     * Element 0 of the parsed list; the constructor refuses null here.
     */
    private final String first;
    private final String second;
    /**
     * Last element of the parsed list, of any type; the constructor requires it to be non-null
     * only when it has to rebuild the key.
     */
    private final Object third;
    /**
     * Serialized form of the list. When parse supplies it the constructor keeps it; otherwise the
     * constructor rebuilds it from first, second and third.
     */
    private final String fourth;
    /**
     * The text parse was given. It is the only field used by equals, hashCode and toString.
     */
    private final String fifth;
    /**
     * A decoded 7-char prefix joined to fifth by decodeSecond.combine.
     */
    private final String keyResult;
    /**
     * Hash computed once in the constructor and returned by hashCode.
     */
    private final int result;

    static {
        // Runs before the counters and cipher fields are set, so keyBytes already exists before
        // any decode can need it.
        initKeyBytes();
        decodeSeed = 0;
        decodeCounter = 1;
        branchCounter = 0;
        branchSeed = 1;
        cipherKey = '\uef22';
        cipherAlphabet = new char[]{};
    }

    /**
     * Fills in the missing serialized key and text from the parts, decodes a fixed prefix for
     * keyResult and caches the hash. A null fir is rejected with an IllegalArgumentException that
     * carries a decoded message.
     */
    private ObfuscatedValue(String fir, String sec, Object thi, String key, String addKey) {
        if (fir != null) {
            if (key == null) {
                // Without a second part the list has two elements, matching one of the two sizes
                // extractFirst accepts.
                if (sec == null) {
                    Object[] parts = {fir, thi};
                    ArrayList list = new ArrayList<>(2);
                    for (int index = 0; index < 2; index++) {
                        Object part = parts[index];
                        // A null part fails here with NullPointerException before any field is
                        // assigned.
                        Objects.requireNonNull(part);
                        list.add(part);
                    }
                    // The list handed to decodeSecond.toStr is unmodifiable, so that call cannot
                    // change the parts.
                    key = decodeSecond.toStr(Collections.unmodifiableList(list));
                } else {
                    Object[] parts = {fir, sec, thi};
                    ArrayList list = new ArrayList<>(3);
                    for (int index = 0; index < 3; index++) {
                        Object part = parts[index];
                        Objects.requireNonNull(part);
                        list.add(part);
                    }
                    key = decodeSecond.toStr(Collections.unmodifiableList(list));
                }
            }
            if (addKey == null) {
                // The text is derived from the key only when the caller gave none; parse always
                // supplies it.
                addKey = decodeSecond.lastElementText(decodeSecond.convert(key));
            }
            this.first = fir;
            this.second = sec;
            this.third = thi;
            this.fourth = key;
            this.fifth = addKey;
            // Color.green(0) is 0, so length is 7. The default scroll friction is positive, so its
            // sign is 1 and shift is 23 - 1 = 22.
            int length = Color.green(0) + 7;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            byte shift = (byte) (23 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
            Object[] out = new Object[1];
            decodeString("", length, shift, out);
            this.keyResult = decodeSecond.combine(((String) out[0]).intern(), addKey);
            // Uses the same field as equals, so objects that compare equal get the same hash.
            this.result = Objects.hash(ObfuscatedValue.class, getFifth());
            return;
        }
        // Color.alpha(0) is 0, so length is 18. The fading edge length is far below 2^16, so
        // shifting it right by 16 gives 0 and shift is 117.
        int length = Color.alpha(0) + 18;
        byte shift = (byte) (117 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        Object[] out = new Object[1];
        decodeString("", length, shift, out);
        String message = ((String) out[0]).intern();
        throw new IllegalArgumentException(message);
    }

    /**
     * Decodes a string with a digraph substitution over a square alphabet grid and stores it in out[0].
     */
    private static void decodeString(String input, int length, byte shift, Object[] out) {
        // The whole body runs inside one try, and any Throwable goes out through rethrow. Checked
        // exceptions from reflection therefore reach the caller unchanged, without a throws
        // clause.
        try {
            int position = 0;
            Object source;
            // A null input leaves chars null.
            if (input != null) {
                int flow = decodeSeed + 71;
                decodeCounter = flow % 128;
                if (flow % 2 == 0) {
                    source = input.toCharArray();
                    try {
                        int trap = 36 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    source = input.toCharArray();
                }
            } else {
                source = input;
            }
            char[] chars = (char[]) source;
            CipherState state = new CipherState();
            char[] alphabet = ObfuscatedValue.cipherAlphabet;
            if (alphabet != null) {
                int alphabetLength = alphabet.length;
                char[] decodedAlphabet = new char[alphabetLength];
                while (true) {
                    // The loop stops once position reaches the alphabet length. The mapped copy
                    // then replaces the local alphabet; the static field itself is never changed.
                    if ((position < alphabetLength ? 8 : 63) != 8) {
                        alphabet = decodedAlphabet;
                        break;
                    }
                    char encodedChar = alphabet[position];
                    char charValue;
                    try {
                        Object[] args = {(int) encodedChar};
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(1476511218);
                        if (method == null) {
                            // myPid() >> 22 is 0 for any pid below 2^22, giving 4063. Positive
                            // nanos give char 23931, and a small touch slop >> 8 gives 62. These
                            // match the arguments at 162 (4063, 23931, 62), which fits the shared
                            // cache key.
                            int classId = 4063 - (android.os.Process.myPid() >> 22);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(classId,
                                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                    + 23930), 62 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                    .getMethod("", int.class);
                            cache.put(1476511218, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps errors in InvocationTargetException; the cause is
                        // thrown instead so the caller sees the real exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedAlphabet[position] = charValue;
                    position++;
                }
            }
            char encodedKey = cipherKey;
            char gridSize;
            try {
                Object[] args = {(int) encodedKey};
                Map<Integer, Object> cache = ReflectionCache.methodCache;
                Object method = cache.get(1476511218);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(4063 - View.MeasureSpec.getSize(0),
                            (char) (Color.alpha(0) + 23931), TextUtils.getOffsetAfter("", 0) + 62))
                            .getMethod("", int.class);
                    cache.put(1476511218, method);
                }
                gridSize = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // When length is odd the last char has no partner and only has shift taken off. For
            // example, length 7 decodes pairs at 0, 2 and 4 and handles index 6 alone.
            char[] decoded = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                decoded[pairLength] = (char) (chars[pairLength] - shift);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                state.index = 0;
                while (true) {
                    // The loop index lives in state, so the reflective calls below can read it as
                    // well.
                    int index = state.index;
                    if ((index < pairLength ? 1 : 0) == 0) {
                        break;
                    }
                    char firstChar = chars[index];
                    state.firstChar = firstChar;
                    char secondChar = chars[index + 1];
                    state.secondChar = secondChar;
                    // A doubled char skips the grid and has shift taken off each char. For
                    // example, 100,100 with shift 22 become 78,78 before the final XOR.
                    if (firstChar == secondChar) {
                        int flow = decodeSeed + 23;
                        decodeCounter = flow % 128;
                        int parity = flow % 2;
                        decoded[index] = (char) (firstChar - shift);
                        // This only moves the local copy; state.index moves forward by 2 at the
                        // end of each pass.
                        index++;
                        decoded[index] = (char) (secondChar - shift);
                    } else {
                        Map<Integer, Object> cache;
                        int column;
                        try {
                            // The call receives state by reference and gridSize as an int. Its
                            // result is compared with state.secondColumn, and the rows and first
                            // column are then read back from state.
                            Object[] args = new Object[13];
                            args[12] = state;
                            args[11] = (int) gridSize;
                            args[10] = state;
                            args[9] = state;
                            args[8] = (int) gridSize;
                            args[7] = state;
                            args[6] = state;
                            args[5] = (int) gridSize;
                            args[4] = state;
                            args[3] = state;
                            args[2] = (int) gridSize;
                            args[1] = state;
                            args[0] = state;
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1683347179);
                            if (method == null) {
                                // TextUtils.indexOf on empty text gives 0, so the first argument
                                // is 4651. lastIndexOf finds no '0' in "" and returns -1, so the
                                // last argument is 56.
                                Class loaded = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0) + 4651,
                                        (char) (android.os.Process.getGidForName("") + 41564),
                                        55 - TextUtils.lastIndexOf("", '0', 0));
                                Class[] parameterTypes = new Class[13];
                                parameterTypes[0] = Object.class;
                                parameterTypes[1] = Object.class;
                                Class<Integer> intType = int.class;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = Object.class;
                                parameterTypes[4] = Object.class;
                                parameterTypes[5] = intType;
                                parameterTypes[6] = Object.class;
                                parameterTypes[7] = Object.class;
                                parameterTypes[8] = intType;
                                parameterTypes[9] = Object.class;
                                parameterTypes[10] = Object.class;
                                parameterTypes[11] = intType;
                                parameterTypes[12] = Object.class;
                                method = loaded.getMethod("", parameterTypes);
                                cache.put(-1683347179, method);
                            }
                            column = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int secondColumn = state.secondColumn;
                        // Different columns lead to the same-row or rectangle rule; equal columns
                        // take the else branch.
                        if ((column == secondColumn ? 50 : 38) != 50) {
                            int firstRow = state.firstRow;
                            int secondRow = state.secondRow;
                            if ((firstRow == secondRow ? 67 : 18) != 18) {
                                // Same row: both columns move on by one
                                int flow = decodeSeed + 75;
                                decodeCounter = flow % 128;
                                int parity = flow % 2;
                                // The advanced columns are written back into state as well as used
                                // for the lookup.
                                int shiftedFirst = state.firstColumn = IndexMath.advance(state.firstColumn, gridSize, 1, gridSize);
                                int shiftedSecond = state.secondColumn = IndexMath.advance(secondColumn, gridSize, 1, gridSize);
                                int current = state.index;
                                decoded[current] = alphabet[firstRow * gridSize + shiftedFirst];
                                decoded[current + 1] = alphabet[secondRow * gridSize + shiftedSecond];
                            } else {
                                // Rectangle: the columns are swapped
                                int secondPosition = secondRow * gridSize + state.firstColumn;
                                int current = state.index;
                                decoded[current] = alphabet[firstRow * gridSize + secondColumn];
                                decoded[current + 1] = alphabet[secondPosition];
                            }
                        } else {
                            int firstPosition;
                            // Same column: a second reflective call with 11 arguments gives the
                            // first output's grid index, while the second output stays at its own
                            // row and column.
                            try {
                                Object[] args = new Object[11];
                                args[10] = state;
                                args[9] = (int) gridSize;
                                args[8] = state;
                                args[7] = (int) gridSize;
                                args[6] = (int) gridSize;
                                args[5] = state;
                                args[4] = state;
                                args[3] = (int) gridSize;
                                args[2] = (int) gridSize;
                                args[1] = state;
                                args[0] = state;
                                Object method = cache.get(1253598667);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int classId = 1415
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                    char classKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class loaded = (Class) ReflectionCache.loadClass(classId, classKey,
                                            58 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                    // The method name comes from decodeName, with keyBytes[2] used
                                    // as all three seeds.
                                    byte nameSeed = (byte) keyBytes[2];
                                    byte nameOffset = (byte) nameSeed;
                                    Object[] nameOut = new Object[1];
                                    decodeName(nameSeed, nameOffset, (byte) nameOffset, nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] parameterTypes = new Class[11];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = intType;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = Object.class;
                                    parameterTypes[6] = intType;
                                    parameterTypes[7] = intType;
                                    parameterTypes[8] = Object.class;
                                    parameterTypes[9] = intType;
                                    parameterTypes[10] = Object.class;
                                    method = loaded.getMethod(methodName, parameterTypes);
                                    cache.put(1253598667, method);
                                }
                                firstPosition = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int secondPosition = state.secondRow * gridSize + state.secondColumn;
                            int current = state.index;
                            decoded[current] = alphabet[firstPosition];
                            decoded[current + 1] = alphabet[secondPosition];
                        }
                    }
                    state.index += 2;
                }
            }
            // Every char, including an unpaired tail char, is XORed with 0x359a as the last step.
            for (int index = 0; (index < length ? 1 : 0) == 1; index++) {
                decoded[index] ^= 0x359a;
            }
            // The result goes back through out[0]; each caller then interns it.
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks that a list element is a String. On the checking branch a String comes back
     * unchanged, and anything else raises IllegalArgumentException.
     */
    private static String toStr(Object value) {
        int seed = ObfuscatedValue.branchSeed;
        int flow = seed + 121;
        branchCounter = flow % 128;
        if ((flow % 2 != 0 ? 97 : 22) == 22) {
            if (value instanceof String) {
                String text = (String) value;
                int next = seed + 97;
                branchCounter = next % 128;
                int parity = next % 2;
                return text;
            }
            // AudioTrack.getMinVolume() is 0.0f, so length is 41; getOffsetBefore("", 0) is 0, so
            // shift is 55.
            float minVolume = AudioTrack.getMinVolume();
            int length = 41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            byte shift = (byte) (TextUtils.getOffsetBefore("", 0) + 55);
            Object[] out = new Object[1];
            decodeString("",
                    length, shift, out);
            String message = ((String) out[0]).intern();
            throw new IllegalArgumentException(message);
        }
        boolean isString = value instanceof String;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the serialized text back as a List and accepts only two or three elements; a null list
     * or any other size raises IllegalArgumentException.
     */
    private static List<?> extractFirst(String text) {
        int flow = branchSeed + 95;
        branchCounter = flow % 128;
        int parity = flow % 2;
        List list = decodeSecond.getList(text, List.class);
        if ((list != null ? 1 : 0) == 1) {
            int next = branchSeed + 25;
            branchCounter = next % 128;
            // Both arms of the inner conditional test size == 2, so whichever branch the counter
            // picks, the list passes exactly when it has 2 or 3 elements.
            if (((next % 2 != 0 ? 64 : 34) != 64 ? list.size() == 2 : (list.size() != 2 ? 0 : 1) != 0) || list.size() == 3) {
                return list;
            }
        }
        // Positive elapsed nanos give length 40 and shift 19 for the error message.
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 39;
        long laterRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        byte shift = (byte) (20 - (laterRealtimeNanos < 0L ? -1 : laterRealtimeNanos == 0L ? 0 : 1));
        Object[] out = new Object[1];
        decodeString("",
                length, shift, out);
        String message = ((String) out[0]).intern();
        throw new IllegalArgumentException(message);
    }

    /**
     * Equality rests only on fifth, so two instances built from the same text are equal whatever
     * their other fields hold. The counters are stepped first, as in the other methods.
     */
    @Override
    public final boolean equals(Object o) {
        int flow = branchSeed + 125;
        int next = flow % 128;
        branchCounter = next;
        int parity = flow % 2;
        int zero = 0;
        identity: {
            if ((parity != 0 ? 1 : 0) != 1) {
                if (this != o) {
                    break identity;
                }
            } else {
                try {
                    int trap = 3 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (this != o) {
                    break identity;
                }
            }
            next += 75;
            branchSeed = next % 128;
            if ((next % 2 != 0 ? 1 : zero) == 1) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Requires the exact class; a null argument gives a null type and so false.
        Class type = o != null ? o.getClass() : null;
        if (ObfuscatedValue.class != type) {
            return false;
        }
        ObfuscatedValue other = (ObfuscatedValue) o;
        return getFifth().equals(other.getFifth());
    }

    /**
     * Returns the stored input text; equals, hashCode and toString all go through this getter.
     */
    public final String getFifth() {
        int counter = ObfuscatedValue.branchCounter;
        int flow = counter + 19;
        branchSeed = flow % 128;
        int parity = flow % 2;
        String fifth = this.fifth;
        int next = counter + 93;
        branchSeed = next % 128;
        int nextParity = next % 2;
        return fifth;
    }

    /**
     * Builds an instance from its text form. A null text gives null. Otherwise the text is decoded
     * to a serialized list, the elements are type-checked, and a non-null middle element is
     * validated. Each failure raises IllegalArgumentException, or NullPointerException if an
     * element is missing.
     */
    public static ObfuscatedValue parse(String text) {
        int counter = ObfuscatedValue.branchCounter;
        int flow = counter + 89;
        branchSeed = flow % 128;
        int parity = flow % 2;
        if (text == null) {
            counter += 29;
            branchSeed = counter % 128;
            if (counter % 2 == 0) {
                try {
                    int trap = 41 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }
        // The serialized form kept here is passed to the constructor as its key, so the
        // constructor does not rebuild it.
        String serialized = decodeSecond.convert(decodeSecond.decode(text));
        List list = extractFirst(serialized);
        // Element 0 must be a String; toStr rejects anything else.
        String firstValue = toStr(list.get(0));
        String secondValue = secondElement(list);
        Object lastValue = lastElement(list);
        if ((secondValue != null ? 1 : 0) != 0) {
            int next = ObfuscatedValue.branchCounter + 121;
            branchSeed = next % 128;
            if ((next % 2 == 0 ? 1 : 0) == 1) {
                decodeSecond.isInvalid(secondValue);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // A middle element that decodeSecond.isInvalid rejects is placed into the decoded
            // message through String.format. View.resolveSizeAndState(0, 0, 0) and getMode(0) are
            // 0, so length is 40 and shift is 50.
            if (decodeSecond.isInvalid(secondValue)) {
                int length = View.resolveSizeAndState(0, 0, 0) + 40;
                byte shift = (byte) (View.MeasureSpec.getMode(0) + 50);
                Object[] out = new Object[1];
                decodeString("",
                        length, shift, out);
                String message = String.format(((String) out[0]).intern(), secondValue);
                throw new IllegalArgumentException(message);
            }
        }
        // The original text becomes fifth, so parsing toString() output yields an equal object.
        return new ObfuscatedValue(firstValue, secondValue, lastValue, serialized, text);
    }

    /**
     * Gives the middle element as a String, or null.
     */
    private static String secondElement(List<?> list) {
        int flow = branchSeed + 117;
        branchCounter = flow % 128;
        // On the odd branch the middle element is taken for any size other than 5; on the even
        // branch it is taken for any size other than 2. A three-element list therefore takes it on
        // either branch, while a two-element list depends on the counter's parity.
        if ((flow % 2 != 0 ? 20 : 58) != 58 ? list.size() != 5 : (list.size() == 2 ? 2 : 70) != 2) {
            Object value = list.get(1);
            if (value instanceof String) {
                String text = (String) value;
                int next = branchSeed + 11;
                branchCounter = next % 128;
                int parity = next % 2;
                return text;
            }
            // Color.alpha(0) is 0, so length is 48; positive nanos give shift 91.
            int length = 48 - Color.alpha(0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            byte shift = (byte) (92 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
            Object[] out = new Object[1];
            decodeString("",
                    length, shift, out);
            String message = ((String) out[0]).intern();
            throw new IllegalArgumentException(message);
        }
        return null;
    }

    /**
     * Picks the list element stored as third; with two or three elements the size - 1 index is the
     * last entry.
     */
    private static Object lastElement(List<?> list) {
        int flow = branchCounter + 121;
        branchSeed = flow % 128;
        Object value = list.get((flow % 2 == 0 ? 0 : 1) != 0 ? list.size() - 1 : list.size() << 1);
        int next = branchCounter + 43;
        branchSeed = next % 128;
        if ((next % 2 == 0 ? 5 : 72) != 72) {
            try {
                int trap = 86 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Builds a name from the running sum of keyBytes entries and stores it in out[0].
     */
    private static void decodeName(int lengthSeed, int offsetSeed, int valueSeed, Object[] out) {
        // Worked example: seeds of 1 give a length of 4, a first byte of 102 and a starting offset
        // of 6. The next bytes each add keyBytes[6], [7] and [8] to the running value.
        int value = valueSeed * 3 + 99;
        byte[] source = keyBytes;
        int length = lengthSeed * 3 + 1;
        int offset = offsetSeed * 2 + 4;
        byte[] name = new byte[length];
        int position = -1;
        int last = length - 1;
        if (source == null) {
            offset++;
            position = -1;
            value = last + value;
        }
        while (true) {
            position++;
            name[position] = (byte) value;
            if (position == last) {
                // String(byte[], int hibyte) builds each char from hibyte 0 and the byte & 0xff,
                // so each byte becomes one char in 0..255.
                out[0] = new String(name, 0);
                return;
            }
            byte step = source[offset];
            offset++;
            value = step + value;
        }
    }

    /**
     * Public, so keyBytes and flag can be reset outside the static initializer, which calls this
     * first.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        flag = 248;
    }

    /**
     * Returns the hash cached at construction, which matches equals because both depend only on
     * fifth.
     */
    @Override
    public final int hashCode() {
        int flow = branchSeed + 27;
        int next = flow % 128;
        branchCounter = next;
        if ((flow % 2 != 0 ? 0 : 1) != 0) {
            int hash = result;
            next += 103;
            branchSeed = next % 128;
            if ((next % 2 == 0 ? 71 : 93) == 93) {
                return hash;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the middle element, which is null when the parsed list had no string there.
     */
    public final String getSecond() {
        int flow = branchSeed + 87;
        int next = flow % 128;
        branchCounter = next;
        String second;
        if ((flow % 2 != 0 ? 45 : 34) != 34) {
            second = this.second;
            try {
                int trap = 14 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            second = this.second;
        }
        next += 87;
        branchSeed = next % 128;
        int parity = next % 2;
        return second;
    }

    /**
     * Returns the input text, the same value parse accepts, so the text form round-trips.
     */
    @Override
    public final String toString() {
        int flow = branchCounter + 43;
        branchSeed = flow % 128;
        int parity = flow % 2;
        String text = getFifth();
        int next = branchSeed + 125;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return text;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without being declared. The declared
     * RuntimeException return type lets callers write throw rethrow(e), so the compiler treats the
     * path as ending; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
