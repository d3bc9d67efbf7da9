/*
 * Gives each instance its own CBOR array builder, and keeps in static fields the tables and
 * counters that two private helpers turn into Strings. decodeString finds a character count, then
 * emits characters by walking a short or byte table downward, adding each masked entry to the
 * previous character. decodeChars runs each charTable entry through two reflective calls to get a
 * long, then narrows the results to chars. Both helpers reach other methods the same way: a Method
 * is looked up in ReflectionCache.methodCache by an int key. Only on a miss is its class loaded
 * through ReflectionCache.load, its name produced by decodeName or given as a literal, and the
 * Method stored. The shared cycleA and cycleB counters are updated along the way, and their parity
 * picks branches, so one call's path depends on the calls made before it.
 */
package com.fennevio.androidsdk.goid.internal;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.ArrayBuilder;
import java.lang.reflect.Method;
import java.util.Map;

public final class CborArrayEncoder {
    /**
     * initState, minus 4 or 2 or OR-ed with a mask, forms the byte arguments passed to decodeName
     * when a method name must be produced on a cache miss.
     */
    public static final int initState;
    /**
     * offset is XORed with the long constant and narrowed to int to shift table positions in
     * decodeString. It is also the second argument of the reflective position lookup.
     */
    private static int offset;
    /**
     * baseIndex is passed unchanged as the third argument of the reflective m call.
     */
    private static int baseIndex;
    /**
     * shortTable is read in decodeString when byteTable is null or useBytes is 0. Each entry is
     * XORed with the constant and narrowed to short.
     */
    private static short[] shortTable;
    /**
     * When byteTable is non-null it supplies the count and, if useBytes is set, the character
     * deltas. decodeString builds local copies of it but never assigns the field.
     */
    private static byte[] byteTable;
    /**
     * xorKey is the second argument of the first count lookup. After XOR and narrowing, it is also
     * the amount added to a count read from either table.
     */
    private static int xorKey;
    /**
     * cycleA and cycleB are rolling counters. Each update stores (other counter + an odd constant)
     * % 128, and the parity of the sum picks a branch. For example, cycleB = 10 gives step 133 in
     * decodeString, so cycleA becomes 5 and the parity is odd.
     */
    private static int cycleA;
    private static int cycleB;
    /**
     * charTable holds the source characters for decodeChars, one entry read per output character.
     */
    private static char[] charTable;
    /**
     * opState is passed as the third long argument of the reflective z call for each character
     * decodeChars produces.
     */
    private static long opState;

    private final long base;
    private final ArrayBuilder<CborBuilder> arrayBuilder;

    public CborArrayEncoder() {
        this.base = 0;
        // A new CborBuilder per instance means two encoders never share an array. addArray opens
        // the array that items are later added to.
        arrayBuilder = new CborBuilder().addArray();
    }

    // Decodes a string from the byte or short table into out[0]; helper methods are resolved reflectively and cached.
    private static void decodeString(int seed, int check, int start, short delta, byte mask, Object[] out) {
        // The whole body sits in one try, so any Throwable, including causes unwrapped from
        // reflective calls, leaves through rethrow$ without a throws clause.
        try {
            // state carries index, position, current and previous between this method and the
            // reflective m call, which receives it as its first argument.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = xorKey;
            int count;
            int unset;
            // First count lookup: the method cached under 872276567 is called with (check,
            // xorKey). Any result other than -1 is used directly as the character count.
            try {
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = check;
                Map<Integer, Object> cache = ReflectionCache.methodCache;
                Object method = cache.get(872276567);
                if (method == null) {
                    // On a cache miss, the first load argument is the sign of this packed position
                    // (-1, 0 or 1) added to 3409. The looked-up signature is (int, int).
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class type = (Class) ReflectionCache.load((packedPositionForGroup < 0L ? -1
                            : packedPositionForGroup == 0L ? 0 : 1) + 3409,
                            (char) (6273 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            (android.os.Process.myPid() >> 22) + 52);
                    int init = initState;
                    byte nameArg = (byte) (init - 4);
                    Object[] name = new Object[1];
                    decodeName((byte) (init | 0x22), nameArg, (byte) nameArg, name);
                    String methodName = (String) name[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    method = type.getMethod(methodName, types);
                    cache.put(872276567, method);
                }
                // Method.invoke wraps exceptions from the target in InvocationTargetException. The
                // catch below therefore rethrows the cause when there is one, and the Throwable
                // itself otherwise.
                count = (Integer) ((Method) method).invoke(null, args);
                // A result of -1 is the only one that sends the count to be read from the tables
                // instead.
                unset = count == -1 ? 1 : 0;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int fromTable;
            if (unset != 0) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            // This table path is reached only when the first lookup returned -1.
            if (fromTable != 0) {
                // When byteTable exists, a local copy is built by passing each byte through the
                // method cached under 982162224. The field keeps its old contents.
                byte[] table = byteTable;
                if ((table != null ? 1 : 0) != 0) {
                    // cycleA becomes (cycleB + 123) % 128, and the later parity tests in this call
                    // read cycleA.
                    int step = cycleB + 123;
                    cycleA = step % 128;
                    int parity = step % 2;
                    int length = table.length;
                    byte[] decoded = new byte[length];
                    for (int j = 0; j < length; j++) {
                        byte raw = table[j];
                        byte mapped;
                        try {
                            Object[] args = {(int) raw};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(982162224);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.load(3113
                                        - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                        TextUtils.indexOf("", '0', 0, 0) + 78);
                                byte nameArg = (byte) (initState - 4);
                                Object[] name = new Object[1];
                                decodeName((byte) 41, nameArg, (byte) nameArg, name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(982162224, method);
                            }
                            mapped = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[j] = mapped;
                    }
                    table = decoded;
                }
                // With byteTable present, the count comes from one of its bytes, at the position
                // returned by the (start, offset) lookup. The read uses the field byteTable, not
                // the mapped copy.
                if ((table != null ? 0 : 1) != 1) {
                    byte[] source = byteTable;
                    int offsetValue = offset;
                    int position;
                    try {
                        Object[] args = new Object[2];
                        args[1] = offsetValue;
                        args[0] = start;
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(872276567);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.load((ViewConfiguration.getFadingEdgeLength() >> 16)
                                    + 3409, (char) (Color.argb(0, 0, 0, 0) + 6273), 52 - View.getDefaultSize(0, 0));
                            int init = initState;
                            byte nameArg = (byte) (init - 4);
                            Object[] name = new Object[1];
                            decodeName((byte) (init | 0x22), nameArg, (byte) nameArg, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = type.getMethod(methodName, types);
                            cache.put(872276567, method);
                        }
                        position = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Both terms are XORed with the same long constant and narrowed, the table
                    // byte to a signed byte and xorKey to int, then added. For example, a narrowed
                    // byte of 6 and a key term of -2 give a count of 4.
                    count = (byte) ((byte) (int) (source[position] ^ 0xd56e544e54d83c39L)
                            + (int) (xorKey ^ 0xd56e544e54d83c39L));
                } else {
                    // Without byteTable, the count is the narrowed shortTable entry at start plus
                    // the narrowed offset, added to the narrowed xorKey. For example, an entry of
                    // 9 and a key term of 1 give 10.
                    count = (short) ((short) (int) (shortTable[start
                            + (int) (offset ^ 0xd56e544e54d83c39L)] ^ 0xd56e544e54d83c39L)
                            + (int) (xorKey ^ 0xd56e544e54d83c39L));
                }
            }
            // A count of zero or less skips decoding, so out[0] receives an empty string.
            if (count > 0) {
                // index points at the last entry to read, and the loop below reads downward. For
                // example, start 10, count 4, an offset term of 0 and the table path give 10 + 4 -
                // 2 + 0 + 1 = 13, so positions 1 to 3 read entries 13, 12 and 11.
                state.index = start + count - 2
                        + (int) (offset ^ 0xd56e544e54d83c39L)
                        + ((fromTable != 0 ? 1 : 0) != 1 ? 0 : 1);
                // m, cached under -250262577, is called with (state, seed, baseIndex, builder).
                // Its return value is cast to StringBuilder and state.current is appended to it.
                // That character counts as position 0, so the loop below starts at 1.
                int baseValue = baseIndex;
                Object result;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = baseValue;
                    args[1] = seed;
                    args[0] = state;
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object method = cache.get(-250262577);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.load(KeyEvent.getMaxKeyCode() >> 16,
                                (char) (android.os.Process.getGidForName("") + 1), 59 - TextUtils.getOffsetAfter("", 0));
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = type.getMethod("m", types);
                        cache.put(-250262577, method);
                    }
                    result = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) result).append(state.current);
                // Characters are chained: each one after the first is the previous one plus a
                // masked entry, so previous must be set before the loop.
                state.previous = state.current;
                // This is another local copy, with each byte XORed with the constant and narrowed.
                // When cycleA + 121 is even, the copy starts at element 1 and element 0 stays
                // zero.
                byte[] table = byteTable;
                if ((table != null ? 0 : 1) == 0) {
                    int step = cycleA + 121;
                    cycleB = step % 128;
                    int length;
                    byte[] decoded;
                    int j;
                    if (step % 2 == 0) {
                        length = table.length;
                        decoded = new byte[length];
                        j = 1;
                    } else {
                        length = table.length;
                        decoded = new byte[length];
                        j = 0;
                    }
                    for (; j < length; j++) {
                        decoded[j] = (byte) (int) (table[j] ^ 0xd56e544e54d83c39L);
                    }
                    table = decoded;
                }
                int useBytes;
                int next;
                // useBytes is 1 only when byteTable exists and cycleA + 29 is odd. Otherwise the
                // characters come from shortTable.
                if (table != null) {
                    int step = cycleA + 29;
                    cycleB = step % 128;
                    useBytes = step % 2 == 0 ? 0 : 1;
                    next = 1;
                } else {
                    next = 1;
                    useBytes = 0;
                }
                // position runs from 1 to count - 1, so together with the first character the
                // string has count characters.
                while (true) {
                    state.position = next;
                    if (state.position >= count) {
                        break;
                    }
                    // cycleA is not changed inside this loop, so turn, and the branch it picks, is
                    // the same on every pass.
                    int turn = cycleA + 59;
                    cycleB = turn % 128;
                    if (turn % 2 != 0) {
                        if ((useBytes != 0 ? 1 : 0) != 1) {
                            short entry = (short) (int) (shortTable[state.index--]
                                    ^ 0xd56e544e54d83c39L);
                            // The entry plus delta is narrowed, XORed with mask and added to the
                            // previous character. For example, previous 'a' (97) and a masked
                            // result of 2 give 'c' (99). The post-decrement moves index one entry
                            // down.
                            state.current = (char) (state.previous + ((short) (entry + delta) ^ mask));
                        } else {
                            byte entryByte = (byte) (int) (byteTable[state.index--]
                                    ^ 0xd56e544e54d83c39L);
                            state.current = (char) (state.previous + ((byte) (entryByte + delta) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        next = state.position + 1;
                        continue;
                    }
                    // When turn is even, throw null raises a NullPointerException, which the outer
                    // catch passes to rethrow$.
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // Callers read the result from the one-element array out.
            out[0] = builder.toString();
        } catch (Throwable undeclared$) {
            // Every Throwable caught above goes to rethrow$, and its return value is what gets
            // thrown.
            throw rethrow$(undeclared$);
        }
    }

    // Decodes length characters of charTable, beginning at start, into out[0].
    private static void decodeChars(int length, int start, char key, Object[] out) {
        // decodeChars uses the same single-try pattern, so any Throwable, including a
        // NegativeArraySizeException from a negative length, leaves through rethrow$.
        try {
            DecodeCounter counter = new DecodeCounter();
            // values holds one long per output character. The first phase fills it, and the second
            // narrows each entry to a char.
            long[] values = new long[length];
            counter.index = 0;
            // cycleA becomes (cycleB + 101) % 128 before either phase runs.
            int step = cycleB + 101;
            cycleA = step % 128;
            int parity = step % 2;
            // First phase: each pass fills values[position], where position is counter.index. The
            // loop has no increment of its own and moves forward only through the -1671465190
            // call, which receives counter as both arguments.
            while (true) {
                int position = counter.index;
                // Once counter.index reaches length, the second phase starts. With length 0 it
                // starts at once and yields an empty string.
                if ((position < length ? 0 : 1) != 0) {
                    char[] chars = new char[length];
                    // The second phase resets counter.index to 0 and is again advanced only by the
                    // -1671465190 call.
                    counter.index = 0;
                    int step1 = cycleB + 119;
                    cycleA = step1 % 128;
                    int parity1 = step1 % 2;
                    while (true) {
                        int current = counter.index;
                        if ((current < length ? 1 : 0) != 0) {
                            int step2 = cycleB + 85;
                            cycleA = step2 % 128;
                            int parity2 = step2 % 2;
                            // Narrowing long to int and then to char keeps the low 16 bits. For
                            // example, 0x10041 becomes 'A' (0x41).
                            chars[current] = (char) (int) values[current];
                            try {
                                Object[] args = new Object[2];
                                args[1] = counter;
                                args[0] = counter;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1671465190);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.load(2784 - View.getDefaultSize(0, 0),
                                            (char) TextUtils.getOffsetBefore("", 0),
                                            46 - ExpandableListView.getPackedPositionType(0L));
                                    byte nameArg = (byte) (initState - 2);
                                    byte nameArg1 = (byte) (nameArg - 2);
                                    Object[] name = new Object[1];
                                    decodeName(nameArg, nameArg1, (byte) nameArg1, name);
                                    method = type.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(-1671465190, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        // If cycleA + 111 is odd, the string goes to out[0] and the method
                        // returns. If it is even, throw null raises a NullPointerException.
                        String decoded = new String(chars);
                        int step3 = cycleA + 111;
                        cycleB = step3 % 128;
                        if ((step3 % 2 == 0 ? 44 : 7) != 44) {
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
                // branch = cycleA + 7 picks between two copies of the same three reflective steps.
                // They differ only in the charTable index and in the load arguments used on a
                // cache miss.
                int branch = cycleA + 7;
                cycleB = branch % 128;
                if (branch % 2 == 0) {
                    char source = charTable[start >>> position];
                    Map<Integer, Object> cache;
                    long mixed;
                    try {
                        // Step one: the character, widened to int, is passed to the method cached
                        // under 501899639, and the long it returns is kept.
                        Object[] args = {(int) source};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(501899639);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.load((currentThreadTimeMillis < -1L ? -1
                                    : currentThreadTimeMillis == -1L ? 0 : 1) + 3601,
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    + 4269), 47 - (ViewConfiguration.getPressedStateDuration() >> 16));
                            byte nameArg = (byte) (initState - 4);
                            byte nameArg1 = (byte) nameArg;
                            Object[] name = new Object[1];
                            decodeName(nameArg, nameArg1, (byte) nameArg1, name);
                            method = type.getMethod((String) name[0], int.class);
                            cache.put(501899639, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Step two: z, cached under -1909766647, is called with that long,
                    // counter.index, opState and key as an int. Its long result is stored for this
                    // position.
                    long index = counter.index;
                    long seedState = opState;
                    long result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seedState;
                        args[1] = index;
                        args[0] = mixed;
                        Object method = cache.get(-1909766647);
                        if (method == null) {
                            int classId = 4398 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class type = (Class) ReflectionCache.load(classId,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                    60 - (ViewConfiguration.getTouchSlop() >> 8));
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = type.getMethod("z", types);
                            cache.put(-1909766647, method);
                        }
                        result = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    values[position] = result;
                    // Step three advances counter through the -1671465190 call, and continue goes
                    // back to the top of the first phase.
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = cache.get(-1671465190);
                        if (method == null) {
                            int classId = ExpandableListView.getPackedPositionChild(0L) + 2785;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.load(classId,
                                    (char) (1
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                    46 - View.resolveSizeAndState(0, 0, 0));
                            byte nameArg = (byte) (initState - 2);
                            byte nameArg1 = (byte) (nameArg - 2);
                            Object[] name = new Object[1];
                            decodeName(nameArg, nameArg1, (byte) nameArg1, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1671465190, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // This branch reads charTable[start + position], so characters are taken one after
                // another from start. For example, start 5 and length 3 read entries 5, 6 and 7.
                char source = charTable[start + position];
                Map<Integer, Object> cache;
                long mixed;
                try {
                    Object[] args = {(int) source};
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(501899639);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.load(TextUtils.indexOf("", "") + 3602,
                                (char) (View.combineMeasuredStates(0, 0) + 4270),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 47);
                        byte nameArg = (byte) (initState - 4);
                        byte nameArg1 = (byte) nameArg;
                        Object[] name = new Object[1];
                        decodeName(nameArg, nameArg1, (byte) nameArg1, name);
                        method = type.getMethod((String) name[0], int.class);
                        cache.put(501899639, method);
                    }
                    // The same step one: the widened character goes through the method cached
                    // under 501899639.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long index = counter.index;
                long seedState = opState;
                long result;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seedState;
                    args[1] = index;
                    args[0] = mixed;
                    Object method = cache.get(-1909766647);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class type = (Class) ReflectionCache.load((elapsedRealtime < 0L ? -1
                                : elapsedRealtime == 0L ? 0 : 1) + 4397, (char) (KeyEvent.getMaxKeyCode() >> 16),
                                60 - View.resolveSizeAndState(0, 0, 0));
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = type.getMethod("z", types);
                        cache.put(-1909766647, method);
                    }
                    // The same step two: z's long result becomes the value for this position.
                    result = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                values[position] = result;
                // Step three advances counter. This is the end of the while body, so the loop
                // repeats without a continue.
                try {
                    Object[] args = new Object[2];
                    args[1] = counter;
                    args[0] = counter;
                    Object method = cache.get(-1671465190);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.load(KeyEvent.getDeadChar(0, 0) + 2784,
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 46 - Color.red(0));
                        byte nameArg = (byte) (initState - 2);
                        byte nameArg1 = (byte) (nameArg - 2);
                        Object[] name = new Object[1];
                        decodeName(nameArg, nameArg1, (byte) nameArg1, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-1671465190, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared$) {
            // The same single exit as above: the Throwable goes to rethrow$, and its result is
            // thrown.
            throw rethrow$(undeclared$);
        }
    }
}
