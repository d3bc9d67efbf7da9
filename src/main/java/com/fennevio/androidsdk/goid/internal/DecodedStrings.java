/*
 * Decodes a fixed set of strings once, during class initialization, and publishes four of them as
 * an unmodifiable set in values. The static initializer first loads key material through
 * initMethodNameBytes and initKeys. It then computes each string's start, length, key or offset
 * from Android platform calls and passes them to one of two decoders. decodeString maps character
 * pairs through a grid table and finishes with an XOR mask, while decodeCharSequence turns a run
 * of encodedChars into numbers through reflected calls and narrows them to characters. Both
 * decoders resolve helper methods by reflection, cache them in ReflectionCache.methodCache under
 * integer keys, return results through a one-slot Object array, and rethrow any failure unchecked.
 */
package com.fennevio.androidsdk.goid.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Every member is static, so the class holds no instance state. The strings exist once class
 * initialization finishes; any exception thrown by a decoder or a duplicate check instead fails
 * initialization with ExceptionInInitializerError.
 */
final class DecodedStrings {
    /**
     * Deltas that decodeBytes adds to a running value to build each byte of a method name; set by
     * initMethodNameBytes before any decode runs.
     */
    public static byte[] methodNameBytes = null;
    public static int methodNameSeed;
    /**
     * Grid for decodeString: after each entry goes through the reflected char mapping, the
     * character at row r and column c sits at index r * width + c.
     */
    private static char[] cipherTable;
    /**
     * Source characters for decodeCharSequence, read at start + i for i from 0 to count - 1.
     */
    private static char[] encodedChars;
    /**
     * Raw form of the grid width; decodeString passes it through the same reflected char mapping
     * as the table entries before using it.
     */
    private static char widthKey;
    /**
     * Passed unchanged, with each character's value, position and key, to the reflected mixing
     * call in decodeCharSequence.
     */
    private static long seed;
    /**
     * primaryFlowState and secondaryFlowState are counters kept modulo 128 and rewritten by both
     * decoders. decodeCharSequence reads them to pick its path, so their values carry over from
     * one decode call to the next.
     */
    private static int primaryFlowState;
    private static int secondaryFlowState;
    /**
     * initFlowState and initFlowResult are read and rewritten only in the final step of the static
     * initializer.
     */
    private static int initFlowState;
    private static int initFlowResult;
    /**
     * The four names decoded first, behind an unmodifiable wrapper, so callers can test membership
     * but not change the set.
     */
    public static final Set<String> values;

    static {
        // initMethodNameBytes and then initKeys must both run before the first decode call.
        // decodeBytes reads methodNameBytes, and both decoders read cipherTable, widthKey,
        // encodedChars and seed.
        initMethodNameBytes();
        int index = 0;
        // The flow counters start from fixed values, so the first decode sees the same counter
        // state every time the class initializes.
        primaryFlowState = 0;
        secondaryFlowState = 1;
        initFlowState = 0;
        initFlowResult = 1;
        initKeys();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getScrollFriction();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        TextUtils.indexOf("", "");
        ViewConfiguration.getScrollBarSize();
        SystemClock.currentThreadTimeMillis();
        KeyEvent.normalizeMetaState(0);
        ExpandableListView.getPackedPositionForGroup(0);
        MotionEvent.axisFromString("");
        ViewConfiguration.getDoubleTapTimeout();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        View.resolveSize(0, 0);
        ViewConfiguration.getDoubleTapTimeout();
        long firstThreadTime = SystemClock.currentThreadTimeMillis();
        // The comparison yields 1 for any thread time of 0 or more, so the length is 4 - 1 = 3. A
        // time of exactly -1 would give 4, and a lower time 5.
        int firstLength = 4 - (firstThreadTime < -1L ? -1 : firstThreadTime == -1L ? 0 : 1);
        // A double-tap timeout under 65536 shifts to 0, leaving an offset of 14; the byte cast
        // keeps only the low eight bits.
        byte firstOffset = (byte) (14 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
        Object[] firstResult = new Object[1];
        decodeString("", firstLength, firstOffset, firstResult);
        // Interning makes each decoded name share the canonical String instance for its content.
        String first = ((String) firstResult[0]).intern();
        int secondStart = 10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        // lastIndexOf on an empty string finds nothing and returns -1, so the key is 41009 - 1 =
        // 41008.
        char secondKey = (char) (TextUtils.lastIndexOf("", '0') + 41009);
        int secondCount = 7 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] secondResult = new Object[1];
        decodeCharSequence(secondStart, secondKey, secondCount, secondResult);
        String second = ((String) secondResult[0]).intern();
        int thirdStart = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3;
        float maxVolume = AudioTrack.getMaxVolume();
        // This is the sign of the maximum volume minus 1. A positive volume gives a key of 0,
        // while a zero volume gives -1, which the char cast turns into 65535.
        char thirdKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
        float zeroLength = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the count is 7.
        int thirdCount = (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 7;
        Object[] thirdResult = new Object[1];
        decodeCharSequence(thirdStart, thirdKey, thirdCount, thirdResult);
        String third = ((String) thirdResult[0]).intern();
        // getPackedPositionGroup reads the group bits of a packed position of 0, which are 0, so
        // decoding starts at index 0.
        int fourthStart = ExpandableListView.getPackedPositionGroup(0L);
        // getOffsetAfter on an empty string at offset 0 has nowhere to move, giving a key of 0.
        char fourthKey = (char) TextUtils.getOffsetAfter("", 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A positive uptime gives a sign of 1 and a count of 3.
        int fourthCount = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2;
        Object[] fourthResult = new Object[1];
        decodeCharSequence(fourthStart, fourthKey, fourthCount, fourthResult);
        // The first four results form values; the order here is the order in which the duplicate
        // check visits them.
        Object[] names = {first, second, third, ((String) fourthResult[0]).intern()};
        HashSet set = new HashSet<>(4);
        // A null name fails requireNonNull, and a name equal to one already added makes add return
        // false. Either case aborts class initialization, the second with
        // IllegalArgumentException.
        for (int position = 0; position < 4; position++) {
            Object name = names[position];
            Objects.requireNonNull(name);
            if (!set.add(name)) {
                throw new IllegalArgumentException(Intrinsics.stringPlus("duplicate element: ", name));
            }
        }
        // Wrapping twice gives the same read-only view as wrapping once; after initialization the
        // HashSet is reachable only through this view.
        values = Collections.unmodifiableSet(Collections.unmodifiableSet(set));
        // lastIndexOf returns -1 for the empty string, so the start is 16 + 1 = 17.
        int fifthStart = 16 - TextUtils.lastIndexOf("", '0');
        // The bounded lastIndexOf also finds nothing, giving 48903 - 1 = 48902.
        char fifthKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 48903);
        int fifthCount = 3 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] fifthResult = new Object[1];
        decodeCharSequence(fifthStart, fifthKey, fifthCount, fifthResult);
        String fifth = ((String) fifthResult[0]).intern();
        long firstCpuTime = android.os.Process.getElapsedCpuTime();
        // A positive CPU time gives 1 + 19 = 20, and a zero time gives 19.
        int sixthStart = (firstCpuTime < 0L ? -1 : firstCpuTime == 0L ? 0 : 1) + 19;
        // resolveOpacity returns its first argument when both are equal, so two zeros give a key
        // of 0.
        char sixthKey = (char) Drawable.resolveOpacity(0, 0);
        // An empty needle is found at index 0 of an empty string, giving a count of 3.
        int sixthCount = TextUtils.indexOf("", "") + 3;
        Object[] sixthResult = new Object[1];
        decodeCharSequence(sixthStart, sixthKey, sixthCount, sixthResult);
        String sixth = ((String) sixthResult[0]).intern();
        int seventhLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // A positive scroll friction gives 1 + 9 = 10 as the offset.
        byte seventhOffset = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 9);
        Object[] seventhResult = new Object[1];
        decodeString("", seventhLength, seventhOffset, seventhResult);
        String seventh = ((String) seventhResult[0]).intern();
        // Any pid below 2^22 shifts to 0, giving a length of 3.
        int eighthLength = 3 - (android.os.Process.myPid() >> 22);
        // The empty string holds no '0', so indexOf returns -1 and the offset is 123 + 1 = 124.
        byte eighthOffset = (byte) (123 - TextUtils.indexOf("", '0', 0));
        Object[] eighthResult = new Object[1];
        decodeString("", eighthLength, eighthOffset, eighthResult);
        String eighth = ((String) eighthResult[0]).intern();
        int ninthLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3;
        long secondCpuTime = android.os.Process.getElapsedCpuTime();
        // A positive CPU time gives 1 + 55 = 56.
        byte ninthOffset = (byte) ((secondCpuTime < 0L ? -1 : secondCpuTime == 0L ? 0 : 1) + 55);
        Object[] ninthResult = new Object[1];
        decodeString("", ninthLength, ninthOffset, ninthResult);
        String ninth = ((String) ninthResult[0]).intern();
        // normalizeMetaState(0) has no meta bits to add and returns 0, giving 3.
        int tenthLength = KeyEvent.normalizeMetaState(0) + 3;
        // A long-press timeout under 65536 shifts to 0, giving an offset of 105.
        byte tenthOffset = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 105);
        Object[] tenthResult = new Object[1];
        decodeString("", tenthLength, tenthOffset, tenthResult);
        String tenth = ((String) tenthResult[0]).intern();
        int eleventhLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6;
        long secondThreadTime = SystemClock.currentThreadTimeMillis();
        // A thread time of 0 or more gives 32 - 1 = 31.
        byte eleventhOffset = (byte) (32 - (secondThreadTime < -1L ? -1 : secondThreadTime == -1L ? 0 : 1));
        Object[] eleventhResult = new Object[1];
        decodeString("", eleventhLength, eleventhOffset, eleventhResult);
        Object[] otherNames = {fifth, sixth, seventh, eighth, ninth, tenth, ((String) eleventhResult[0]).intern()};
        HashSet otherSet = new HashSet<>(7);
        // Reuses index from the top of the initializer, which is still 0 here, to run the
        // duplicate check over the seven later names.
        for (; index < 7; index++) {
            Object name = otherNames[index];
            Objects.requireNonNull(name);
            if (!otherSet.add(name)) {
                throw new IllegalArgumentException(Intrinsics.stringPlus("duplicate element: ", name));
            }
        }
        Collections.unmodifiableSet(Collections.unmodifiableSet(otherSet));
        int flow = initFlowState + 113;
        // With initFlowState at 0, flow is 113, so initFlowResult becomes 113. The parity test
        // below then sees an odd value and does not throw.
        initFlowResult = flow % 128;
        if ((flow % 2 == 0 ? 35 : 21) != 21) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes a string pair by pair through the lookup table held in cipherTable.
    private static void decodeString(String encoded, int length, byte offset, Object[] out) {
        // Any failure inside, including an exception unwrapped from a reflected call, reaches
        // rethrow and leaves out untouched.
        try {
            // A null encoded string gives a null input, which works only when length is 0;
            // otherwise input must hold at least length characters.
            char[] input = (encoded != null ? 1 : 0) != 1 ? null : encoded.toCharArray();
            CipherState state = new CipherState();
            // The mapped table is a fresh array built on every call, so cipherTable itself is
            // never rewritten; a null table is used as is.
            char[] table = cipherTable;
            if ((table != null ? 0 : 1) == 0) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int position = 0; position < tableLength; position++) {
                    int flow = primaryFlowState + 39;
                    secondaryFlowState = flow % 128;
                    int parity = flow % 2;
                    char tableChar = table[position];
                    char decodedChar;
                    try {
                        Object[] arguments = {(int) tableChar};
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        // The method is looked up once and stored in the shared cache under this
                        // key. The width lookup below uses the same key, so whichever call comes
                        // first fills it and later calls skip class loading.
                        Object method = cache.get(1476511218);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(4063
                                    - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    (char) (23931 - ExpandableListView.getPackedPositionGroup(0L)),
                                    62 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("", int.class);
                            cache.put(1476511218, method);
                        }
                        // The reflected method is static, hence the null receiver. Its boxed
                        // Character result is unboxed, so a null return would throw.
                        decodedChar = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException. Throwing its cause gives callers the target's
                        // own exception, while exceptions without a cause, such as lookup
                        // failures, pass through unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[position] = decodedChar;
                }
                table = decodedTable;
            }
            // The width is mapped the same way as each table entry and then serves as the row
            // length in every row-and-column index below.
            char encodedWidth = widthKey;
            char width;
            try {
                Object[] arguments = {(int) encodedWidth};
                Map<Integer, Object> cache = ReflectionCache.methodCache;
                Object method = cache.get(1476511218);
                if (method == null) {
                    // If the cache is still empty here, the class arguments come from different
                    // platform calls than in the table loop, but the result is stored under the
                    // same key.
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    int classId = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 4062;
                    char classKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 23931);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    method = ((Class) ReflectionCache.loadClass(classId, classKey,
                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 62))
                            .getMethod("", int.class);
                    cache.put(1476511218, method);
                }
                width = (Character) ((Method) method).invoke(null, arguments);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Output has exactly length slots, and every slot is filled by the odd-tail step or
            // the pair loop before the XOR pass.
            char[] output = new char[length];
            int pairedLength;
            // An odd trailing character is only shifted by the offset.
            if ((length % 2 != 0 ? 17 : 57) != 57) {
                // For length 5, pairedLength is 4, so index 4 gets input[4] - offset and the loop
                // below decodes the pairs at 0-1 and 2-3.
                pairedLength = length - 1;
                output[pairedLength] = (char) (input[pairedLength] - offset);
            } else {
                pairedLength = length;
            }
            // pairedLength is always even, so this test skips only the case with no pairs at all.
            if ((pairedLength > 1 ? 60 : 92) != 92) {
                int flow = primaryFlowState + 79;
                secondaryFlowState = flow % 128;
                int parity = flow % 2;
                // state.index is the pair cursor and is also handed to the reflected calls, so it
                // must be set before the first of them runs.
                state.index = 0;
                while (true) {
                    int index = state.index;
                    if (index >= pairedLength) {
                        break;
                    }
                    int loopFlow = secondaryFlowState + 23;
                    primaryFlowState = loopFlow % 128;
                    int loopParity = loopFlow % 2;
                    char firstChar = input[index];
                    state.first = firstChar;
                    char secondChar = input[index + 1];
                    state.second = secondChar;
                    // Two equal characters bypass the table: each is shifted down by offset, the
                    // same rule used for the odd trailing character.
                    if ((firstChar == secondChar ? 1 : 0) != 1) {
                        Map<Integer, Object> cache;
                        int columnResult;
                        try {
                            // The reflected call receives the shared state and the width.
                            // Afterwards the row and column fields of state are read, and the int
                            // result is compared with state.secondColumn to choose one of three
                            // table rules.
                            Object[] arguments = {state, state, (int) width, state, state, (int) width,
                                    state, state, (int) width, state, state, (int) width, state};
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1683347179);
                            if (method == null) {
                                Class resolved = (Class) ReflectionCache.loadClass((ViewConfiguration.getDoubleTapTimeout() >> 16)
                                        + 4651, (char) (TextUtils.indexOf("", "") + 41563),
                                        104 - AndroidCharacter.getMirror('0'));
                                Class[] parameterTypes = {Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class};
                                method = resolved.getMethod("", parameterTypes);
                                cache.put(-1683347179, method);
                            }
                            columnResult = (Integer) ((Method) method).invoke(null, arguments);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // secondColumn is captured here, so the same-row and different-row rules
                        // below use the value as it stood after the call above.
                        int secondColumn = state.secondColumn;
                        if ((columnResult == secondColumn ? 91 : 14) != 14) {
                            int columnFlow = secondaryFlowState + 91;
                            primaryFlowState = columnFlow % 128;
                            int columnParity = columnFlow % 2;
                            int firstPosition;
                            try {
                                Object[] arguments = {state, state, (int) width, (int) width, state, state,
                                        (int) width, (int) width, state, (int) width, state};
                                // This call reuses the cache map fetched for the previous call.
                                // Its name comes from decodeBytes, and its int result is used
                                // directly as a table index.
                                Object method = cache.get(1253598667);
                                if (method == null) {
                                    int classId = (KeyEvent.getMaxKeyCode() >> 16) + 1415;
                                    char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class resolved = (Class) ReflectionCache.loadClass(classId, classKey,
                                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 56);
                                    byte zero = (byte) 0;
                                    byte sameZero = (byte) zero;
                                    Object[] nameResult = new Object[1];
                                    // With n at 0, decodeBytes produces a one-character method
                                    // name.
                                    decodeBytes(zero, sameZero, (byte) sameZero, nameResult);
                                    String methodName = (String) nameResult[0];
                                    Class[] parameterTypes = {Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class,
                                            int.class, Object.class};
                                    method = resolved.getMethod(methodName, parameterTypes);
                                    cache.put(1253598667, method);
                                }
                                firstPosition = (Integer) ((Method) method).invoke(null, arguments);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Worked example: with width 5, secondRow 2 and secondColumn 3, the
                            // second character is table[2 * 5 + 3], that is table[13].
                            int secondPosition = state.secondRow * width + state.secondColumn;
                            int pairIndex = state.index;
                            output[pairIndex] = table[firstPosition];
                            output[pairIndex + 1] = table[secondPosition];
                        } else {
                            int firstRow = state.firstRow;
                            int secondRow = state.secondRow;
                            // Same row: both columns are advanced by CipherMath.advance and stored
                            // back on state, then each character is read from its row at the new
                            // column.
                            if (firstRow == secondRow) {
                                int firstColumn = state.firstColumn = CipherMath.advance(state.firstColumn, width, 1, width);
                                int nextSecondColumn = state.secondColumn = CipherMath.advance(secondColumn, width, 1, width);
                                int pairIndex = state.index;
                                output[pairIndex] = table[firstRow * width + firstColumn];
                                output[pairIndex + 1] = table[secondRow * width + nextSecondColumn];
                            } else {
                                int secondPosition = secondRow * width + state.firstColumn;
                                int pairIndex = state.index;
                                output[pairIndex] = table[firstRow * width + secondColumn];
                                output[pairIndex + 1] = table[secondPosition];
                            }
                        }
                    } else {
                        output[index] = (char) (firstChar - offset);
                        // Incrementing this local copy only moves the write position; state.index
                        // still advances by 2 below.
                        index++;
                        output[index] = (char) (secondChar - offset);
                    }
                    // Each pass consumes two characters, so the loop ends once state.index reaches
                    // pairedLength.
                    state.index += 2;
                }
            }
            // The mask applies to every output character, whichever rule produced it. It is its
            // own inverse: a character XORed with 0x359a twice comes back unchanged.
            for (int position = 0; position < length; position++) {
                output[position] ^= 0x359a;
            }
            // The result is handed back in the first slot of out, which the caller reads and casts
            // to String.
            out[0] = new String(output);
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from reflection leave a method that declares none.
            throw rethrow(thrown);
        }
    }

    // Decodes count characters of encodedChars starting at start.
    private static void decodeCharSequence(int start, char key, int count, Object[] out) {
        try {
            // counter is the cursor for both passes. The loop ends only if the reflected advance
            // call, which receives counter, moves counter.index forward, because nothing else in
            // the loop changes it.
            IndexHolder counter = new IndexHolder();
            // The first pass fills one long per character, and a second pass narrows each long to
            // a char.
            long[] decodedValues = new long[count];
            counter.index = 0;
            while (true) {
                int index = counter.index;
                // Once counter.index reaches count the first pass is done, and the cursor is reset
                // to 0 for the second pass.
                if ((index < count ? 0 : 1) != 0) {
                    char[] chars = new char[count];
                    counter.index = 0;
                    while (true) {
                        int charIndex = counter.index;
                        if (charIndex < count) {
                            int flow = secondaryFlowState + 69;
                            primaryFlowState = flow % 128;
                            if ((flow % 2 != 0 ? 0 : 1) != 0) {
                                // The cast keeps only the low 16 bits of each long, so larger
                                // values wrap; for example, 65537 becomes 1.
                                chars[charIndex] = (char) (int) decodedValues[charIndex];
                                try {
                                    Object[] arguments = {counter, counter};
                                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                                    // The same cached method advances the cursor in both passes.
                                    // Three sites can fill this key, each computing its class
                                    // arguments from different platform calls, and whichever runs
                                    // first is the one reused.
                                    Object method = cache.get(-1671465190);
                                    if (method == null) {
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class resolved = (Class) ReflectionCache.loadClass(2785
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                                (char) (48 - AndroidCharacter.getMirror('0')), Color.blue(0) + 46);
                                        byte zero = (byte) 0;
                                        Object[] nameResult = new Object[1];
                                        decodeBytes(zero, (byte) (zero | 0x10), zero, nameResult);
                                        method = resolved.getMethod((String) nameResult[0], Object.class, Object.class);
                                        cache.put(-1671465190, method);
                                    }
                                    ((Method) method).invoke(null, arguments);
                                    continue;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            chars[charIndex] = (char) (int) decodedValues[charIndex];
                            try {
                                Object[] arguments = {counter, counter};
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1671465190);
                                if (method == null) {
                                    Class resolved = (Class) ReflectionCache.loadClass(2784 - Color.red(0),
                                            (char) ExpandableListView.getPackedPositionGroup(0L),
                                            ImageFormat.getBitsPerPixel(0) + 47);
                                    byte zero = (byte) 0;
                                    Object[] nameResult = new Object[1];
                                    decodeBytes(zero, (byte) (zero | 0x10), zero, nameResult);
                                    method = resolved.getMethod((String) nameResult[0], Object.class, Object.class);
                                    cache.put(-1671465190, method);
                                }
                                ((Method) method).invoke(null, arguments);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // The string is built only after all count characters are set; on the
                        // returning path it reaches the caller through out[0].
                        String decoded = new String(chars);
                        int flow = primaryFlowState + 97;
                        secondaryFlowState = flow % 128;
                        if (flow % 2 != 0) {
                            out[0] = decoded;
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                // Reads encodedChars at start plus the cursor, so start + count must not exceed
                // encodedChars.length, or an ArrayIndexOutOfBoundsException ends class
                // initialization.
                char encodedChar = encodedChars[start + index];
                Map<Integer, Object> cache;
                long decodedValue;
                try {
                    Object[] arguments = {(int) encodedChar};
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(501899639);
                    if (method == null) {
                        int classId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3602;
                        char classKey = (char) (-16772946 - Color.rgb(0, 0, 0));
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        Class resolved = (Class) ReflectionCache.loadClass(classId, classKey,
                                47 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1));
                        byte zero = (byte) 0;
                        Object[] nameResult = new Object[1];
                        decodeBytes(zero, (byte) (zero | 0x11), zero, nameResult);
                        method = resolved.getMethod((String) nameResult[0], int.class);
                        cache.put(501899639, method);
                    }
                    // The first reflected call turns the character code into a long; a null result
                    // would fail when unboxed.
                    decodedValue = (Long) ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The mixing call receives the value together with the cursor position widened to
                // long, the shared seed, and the key widened to int.
                long position = counter.index;
                long currentSeed = DecodedStrings.seed;
                long mixedValue;
                try {
                    Object[] arguments = {decodedValue, position, currentSeed, (int) key};
                    Object method = cache.get(-1909766647);
                    if (method == null) {
                        Class resolved = (Class) ReflectionCache.loadClass(4398
                                - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) Color.argb(0, 0, 0, 0),
                                View.resolveSizeAndState(0, 0, 0) + 60);
                        Class[] parameterTypes = {long.class, long.class, long.class, int.class};
                        method = resolved.getMethod("", parameterTypes);
                        cache.put(-1909766647, method);
                    }
                    mixedValue = (Long) ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decodedValues[index] = mixedValue;
                // The cursor advances last, after the value is stored, so the next iteration reads
                // the following character.
                try {
                    Object[] arguments = {counter, counter};
                    Object method = cache.get(-1671465190);
                    if (method == null) {
                        Class resolved = (Class) ReflectionCache.loadClass(2784
                                - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                46 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        byte zero = (byte) 0;
                        Object[] nameResult = new Object[1];
                        decodeBytes(zero, (byte) (zero | 0x10), zero, nameResult);
                        method = resolved.getMethod((String) nameResult[0], Object.class, Object.class);
                        cache.put(-1671465190, method);
                    }
                    ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public DecodedStrings() {
    }

    // Builds a method name from the running sums of methodNameBytes.
    private static void decodeBytes(int n, short n2, short n3, Object[] objectArray) {
        // Builds size = n * 3 + 1 bytes. The first is the start value, and each later byte adds
        // the next element of methodNameBytes, read from index 4 - 2 * n3 onward, to the running
        // value.
        byte[] byArray = methodNameBytes;
        int byteIndex = 3 - n3 * 2;
        int value = 99 - n2 * 2;
        // Every call shown passes n = 0, so size is 1 and the result is the single start value 99
        // - 2 * n2 as one character.
        int size = n * 3 + 1;
        byte[] byArray2 = new byte[size];
        int position;
        // When methodNameBytes is null, the start value also absorbs byteIndex; with n at 0, the
        // loop returns before it ever indexes the array.
        if (byArray == null) {
            value += byteIndex;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            byteIndex++;
            int nextPosition = position + 1;
            // The byte cast keeps the low eight bits of the running value, so sums above 127 wrap
            // into negative bytes.
            byArray2[position] = (byte) value;
            if (nextPosition == size) {
                // The hibyte constructor sets each char's high byte to 0, so each byte becomes a
                // char from 0 to 255 with no charset decoding.
                objectArray[0] = new String(byArray2, 0);
                return;
            }
            value += byArray[byteIndex];
            position = nextPosition;
        }
    }

    /**
     * Must run before decodeBytes, which reads methodNameBytes; the static initializer calls it
     * first.
     */
    public static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 116;
    }

    /**
     * Loads the decoders' key material; the static initializer calls it before the first decode,
     * and calling it again resets these four fields.
     */
    public static void initKeys() {
        encodedChars = new char[]{};
        seed = 918917097880988466L;
        widthKey = '\uef21';
        cipherTable = new char[]{};
    }

    /**
     * The cast to the type variable T is unchecked and erased, so any Throwable is thrown as is.
     * Callers write throw rethrow(e) so the compiler sees the path end, although this method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
