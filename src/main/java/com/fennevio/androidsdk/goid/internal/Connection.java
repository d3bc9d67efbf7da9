/*
 * Defines the abstract base for connections: the static create factory picks and configures a
 * concrete subclass from the runtime type of the ConnectionMethod, subclasses supply the transport
 * operations, and this base class queues received messages and posts listener callbacks to
 * executors. Each dispatch method reads the listener or callback and its executor once, and posts
 * a runnable only when the connection is not cancelled and both are set. enqueue first runs a
 * reflective value comparison and may report a mismatch event, then queues the message and
 * notifies the listener. Private decoders rebuild class, method and field names from static byte
 * tables that the static initializer fills.
 */
package com.fennevio.androidsdk.goid.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * Base class of the connections. Keeps the queued messages and hands listener events to their executors.
 */
public abstract class Connection {
    /**
     * Tables and keys read by the private string decoders; each table is assigned by its init
     * method when the class is initialized.
     */
    public static byte[] stringTableA;
    public static int stringTableKeyA;
    public static byte[] stringTableG;
    public static int stringTableKeyG;
    public static byte[] stringTableM;
    public static int stringTableKeyM;
    /**
     * Read by decodeFromReversedTable and by enqueue, which derives decoder key bytes from entries
     * 5 and 8 of this array.
     */
    private static byte[] reversedStringTable;
    /**
     * Assigned 50 by initReversedTable during class initialization.
     */
    public static int maxFragmentLength;
    private static short[] shortTable;
    /**
     * baseOffset, decodeSeed and indexOffset are set once in the static initializer; decodeString
     * passes baseOffset and decodeSeed to reflective helpers and XORs indexOffset and baseOffset
     * with a fixed 64-bit constant, whose int cast keeps only the low 32 bits.
     */
    private static int baseOffset;
    private static int decodeSeed;
    private static int indexOffset;
    /**
     * When non-null, decodeString reads characters from this array instead of shortTable; the
     * static initializer assigns an array, so that branch is the one taken.
     */
    private static byte[] byteTable;
    /**
     * When true, every dispatch method drops its event and enqueue skips the listener
     * notification, but enqueue still adds the message to pending.
     */
    public boolean cancelled;
    /**
     * Receives progress updates only, and only through paramExecutor.
     */
    public ProgressCallback callback;
    /**
     * Listener events need both this and eventExecutor to be non-null; a null in either makes the
     * dispatch a silent no-op.
     */
    public Listener listener;
    public Executor eventExecutor;
    /**
     * Executor for progress callbacks, kept apart from eventExecutor so progress and lifecycle
     * events can run on different executors.
     */
    public Executor paramExecutor;
    /**
     * FIFO of received messages filled by enqueue; ArrayDeque rejects null elements, so
     * enqueue(null) throws NullPointerException after the value check has run.
     */
    public final Queue<byte[]> pending = new ArrayDeque<>();
    public final Context context;
    public final int handleId;
    /**
     * Options object handed unchanged to every subclass built by create.
     */
    public final ConnectionOptions jar;

    static {
        // The tables are filled first and the three offsets after them; decodeString reads all of
        // these, so it must not run before this block completes.
        initStringTableM();
        initStringTableG();
        initStringTableA();
        initReversedTable();
        baseOffset = 1423457380;
        decodeSeed = -1976625304;
        indexOffset = -1646035576;
        byteTable = new byte[]{};
    }

    /**
     * Stores the arguments without validation, so a null context or options object is accepted
     * here.
     */
    public Connection(Context context, int handleId, ConnectionOptions jar) {
        this.context = context;
        this.handleId = handleId;
        this.jar = jar;
    }

    /**
     * Decodes an obfuscated string and stores it in {@code out[0]}.
     */
    private static void decodeString(byte xorKey, int start, int seed, short shift, int lengthKey, Object[] out) {
        // Builds the string in stages: a reflective call turns lengthKey and baseOffset into a
        // length, where -1 switches to a length read from the tables; a second reflective call
        // supplies the first character; the remaining characters are read backwards from a table,
        // each one relative to the character before it. out[0] is written on every normal return.
        try {
            // Carries index, counter, current and previous through the reflective helper and the
            // character loop.
            DecoderState state = new DecoderState();
            StringBuilder builder = new StringBuilder();
            int baseOffset = Connection.baseOffset;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = baseOffset;
                args[0] = lengthKey;
                Map<Integer, Object> cache = ReflectionCache.methodCache;
                // Methods are cached in ReflectionCache.methodCache under fixed integer keys, so
                // class loading and name decoding happen only on a cache miss; key 872276567 is
                // also used for the position lookup further down.
                Object method = cache.get(872276567);
                if (method == null) {
                    int classKey = 3409 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class target = (Class) ReflectionCache.loadClass(classKey,
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 6272),
                            52 - Gravity.getAbsoluteGravity(0, 0));
                    byte one = (byte) 1;
                    byte zero = (byte) (one - 1);
                    Object[] name = new Object[1];
                    // decodeFromTableM with lengthKey 0 gives a name of length 1, so it returns
                    // before reading stringTableM.
                    decodeFromTableM(one, zero, (byte) zero, name);
                    String methodName = (String) name[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    // getMethod finds only public methods, and invoke with a null receiver works
                    // only if the method is static.
                    method = target.getMethod(methodName, types);
                    cache.put(872276567, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int adjust;
            // A length of -1 sets adjust to 1, which both triggers the table lookup below and
            // shifts the later start index by one.
            if (length == -1) {
                adjust = 1;
            } else {
                adjust = 0;
            }
            if (adjust != 0) {
                // Each byte of byteTable is passed through a reflective int-to-byte method into a
                // fresh copy; the copy only decides which branch follows, and the length byte
                // itself is read from the static byteTable.
                byte[] table = Connection.byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        byte value = table[index];
                        byte decodedValue;
                        try {
                            Object[] args = {(int) value};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(982162224);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0') + 3114,
                                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                        Color.alpha(0) + 77);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                // Same one-character name decoding as above, this time with all
                                // three keys zero.
                                decodeFromTableM(zero, zeroCopy, (byte) zeroCopy, name);
                                method = target.getMethod((String) name[0], int.class);
                                cache.put(982162224, method);
                            }
                            decodedValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = decodedValue;
                    }
                    table = decoded;
                }
                if (table != null) {
                    byte[] original = Connection.byteTable;
                    int indexOffset = Connection.indexOffset;
                    int position;
                    try {
                        Object[] args = new Object[2];
                        args[1] = indexOffset;
                        args[0] = start;
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        // Reuses the cached two-int method, now with start and indexOffset, to
                        // compute the position of the length byte.
                        Object method = cache.get(872276567);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class target = (Class) ReflectionCache.loadClass((globalActionKeyTimeout < 0L ? -1
                                    : globalActionKeyTimeout == 0L ? 0 : 1) + 3408,
                                    (char) (View.getDefaultSize(0, 0) + 6273),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 52);
                            byte one = (byte) 1;
                            byte zero = (byte) (one - 1);
                            Object[] name = new Object[1];
                            decodeFromTableM(one, zero, (byte) zero, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = target.getMethod(methodName, types);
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
                    // Casting the long XOR to int keeps its low 32 bits and the byte cast keeps
                    // the low 8, so a byte entry of 0x10 XORed with a constant whose low byte is
                    // 0x39 yields 0x29 before the baseOffset term is added.
                    length = (byte) ((byte) (int) (original[position] ^ 0xd56e544e54d83c39L)
                            + (int) (Connection.baseOffset ^ 0xd56e544e54d83c39L));
                } else {
                    // Without byteTable the length is taken from shortTable at start plus the
                    // decoded indexOffset, truncated to a short instead of a byte.
                    length = (short) ((short) (int) (shortTable[start
                            + (int) (Connection.indexOffset ^ 0xd56e544e54d83c39L)]
                            ^ 0xd56e544e54d83c39L)
                            + (int) (Connection.baseOffset ^ 0xd56e544e54d83c39L));
                }
            }
            // A length of 0 or less skips decoding entirely and leaves the builder empty.
            if (length > 0) {
                // The loop reads backwards from this index: with start 10, length 5, an offset
                // term of 0 and adjust 1, it begins at 14 and reads 14, 13, 12 and 11, giving the
                // four characters after the first.
                state.index = start + length - 2
                        + (int) (Connection.indexOffset ^ 0xd56e544e54d83c39L) + adjust;
                int decodeSeed = Connection.decodeSeed;
                Object result;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = decodeSeed;
                    args[1] = seed;
                    args[0] = state;
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object method = cache.get(-250262577);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0', 0, 0),
                                (char) View.MeasureSpec.getMode(0), View.resolveSize(0, 0) + 59);
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = target.getMethod("", types);
                        cache.put(-250262577, method);
                    }
                    // The helper receives state, seed, decodeSeed and the builder; its return
                    // value is cast to StringBuilder and gets state.current appended as the first
                    // character.
                    result = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) result).append(state.current);
                state.previous = state.current;
                // This decoded copy only sets useByteTable; the loop reads Connection.byteTable
                // directly and decodes each entry as it goes.
                byte[] table = Connection.byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        decoded[index] = (byte) (int) (table[index] ^ 0xd56e544e54d83c39L);
                    }
                    table = decoded;
                }
                int useByteTable = table != null ? 1 : 0;
                state.counter = 1;
                // Counter starts at 1 because the first character is already appended, so exactly
                // length minus one more characters are produced.
                while (state.counter < length) {
                    if (useByteTable != 0) {
                        byte value = (byte) (int) (Connection.byteTable[state.index--]
                                ^ 0xd56e544e54d83c39L);
                        // Each character is the previous one plus the shifted, XORed table value:
                        // previous 97, value 3, shift 2 and xorKey 0 give 97 + (5 ^ 0) = 102.
                        state.current = (char) (state.previous + ((byte) (value + shift) ^ xorKey));
                    } else {
                        short value = (short) (int) (shortTable[state.index--]
                                ^ 0xd56e544e54d83c39L);
                        state.current = (char) (state.previous + ((short) (value + shift) ^ xorKey));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    state.counter++;
                }
            }
            // With no characters decoded this stores the builder's contents unchanged.
            out[0] = builder.toString();
        } catch (Throwable undeclared) {
            // Any failure, checked or not, escapes unchanged because rethrow throws it without a
            // declaration.
            throw rethrow(undeclared);
        }
    }

    /**
     * Calls the listener directly on the current thread, with no cancelled or null checks; the
     * dispatch methods are the gated, executor-based path.
     */
    public static void invokeReady(Listener l) {
        l.onReady();
    }

    /**
     * Fields are copied into locals so that the null checks and the execute call see the same
     * objects even if the fields change in between.
     */
    public final void dispatchProgress(final long progress, final long total) {
        final ProgressCallback l = callback;
        Executor e = paramExecutor;
        if (!cancelled && l != null && e != null) {
            // The progress and total values are captured when the event is dispatched, not when
            // the executor runs it.
            e.execute(new ProgressRunnable(l, progress, total));
        }
    }

    /**
     * Posts onStart through eventExecutor under the same cancelled and null gate as the other
     * lifecycle events.
     */
    public final void dispatchStart() {
        final Listener l = listener;
        Executor e = eventExecutor;
        if (!cancelled && l != null && e != null) {
            e.execute(new StartRunnable(l));
        }
    }

    /**
     * Same gate as dispatchStart; the runnable carries only the listener.
     */
    public final void dispatchReady() {
        final Listener l = listener;
        Executor e = eventExecutor;
        if (!cancelled && l != null && e != null) {
            e.execute(new ReadyRunnable(l));
        }
    }

    /**
     * Dropped silently once cancelled is set or when no listener or executor is attached.
     */
    public final void dispatchStop() {
        final Listener l = listener;
        Executor e = eventExecutor;
        if (!cancelled && l != null && e != null) {
            e.execute(new StopRunnable(l));
        }
    }

    /**
     * Gated on cancelled like the others, so a cancel notification is posted only while cancelled
     * is still false.
     */
    public final void dispatchCancel() {
        final Listener l = listener;
        Executor e = eventExecutor;
        if (!cancelled && l != null && e != null) {
            e.execute(new CancelRunnable(l));
        }
    }

    /**
     * Runs the integrity check, queues the message and notifies the listener.
     *
     * @param message the message to queue
     */
    public final void enqueue(byte[] message) {
        // Any throwable from the check aborts the call before the message reaches pending; only a
        // completed check or an early skip leads to queuing and notification.
        try {
            // Labels steer the flow: break refresh recomputes the values, break load reuses the
            // stored values, and break check skips the comparison and goes straight to queuing.
            check: {
                Object[] values;
                load: {
                    byte fieldKey;
                    byte valueKey;
                    byte altKey;
                    refresh: {
                        try {
                            Class holder = (Class) ReflectionCache.loadClass(395 - View.combineMeasuredStates(0, 0),
                                    (char) View.combineMeasuredStates(0, 0),
                                    63 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            // Key triple 0, 0, 1 names the long field read here and rewritten at
                            // the end; triple 0, 0, 0 names the array field and the (Context, int)
                            // method used below, and the same triple always decodes to the same
                            // name.
                            fieldKey = (byte) 0;
                            valueKey = (byte) fieldKey;
                            altKey = (byte) (valueKey + 1);
                            Object[] name = new Object[1];
                            decodeFromTableA(fieldKey, valueKey, altKey, name);
                            long storedValue = holder.getField((String) name[0]).getLong(null);
                            // A stored value of -1 forces a recompute.
                            if (storedValue == -1L) {
                                break refresh;
                            }
                            // The stored value stays usable for 1974 units: stored 10000 gives
                            // limit 11974, so a current reading of 12000 forces a recompute while
                            // 11000 reuses the cached array.
                            long limit = storedValue + 1974L;
                            byte key = (byte) Color.argb(0, 0, 0, 0);
                            int start = (ViewConfiguration.getScrollBarSize() >> 8) + 918863439;
                            int seed = Color.blue(0) + 554226960;
                            short shift = (short) (67 - View.getDefaultSize(0, 0));
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int lengthKey = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 72;
                            Object[] className = new Object[1];
                            decodeString(key, start, seed, shift, lengthKey, className);
                            Class<?> targetClass = Class.forName((String) className[0]);
                            byte methodKey = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int methodStart = 918863460 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            int methodSeed = TextUtils.getOffsetAfter("", 0) + 554226964;
                            short methodShift = (short) (39 - View.resolveSize(0, 0));
                            int methodLengthKey = -78 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            Object[] methodName = new Object[1];
                            decodeString(methodKey, methodStart, methodSeed, methodShift, methodLengthKey, methodName);
                            if (limit < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classKey = Color.argb(0, 0, 0, 0) + 395;
                        char classChar = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class holder = (Class) ReflectionCache.loadClass(classKey, classChar,
                                63 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                        Object[] name = new Object[1];
                        decodeFromTableA(fieldKey, valueKey, (byte) valueKey, name);
                        // Stored values are reused only after the freshness test passes, and then
                        // the recompute path is skipped.
                        values = (Object[]) holder.getField((String) name[0]).get(null);
                        break load;
                    }
                    // Recompute path: obtains a Context from a reflectively named static method
                    // before calling the value method.
                    byte key = (byte) TextUtils.indexOf("", "");
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int start = 918863475 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    int seed = 554226959 - TextUtils.indexOf("", '0');
                    short shift = (short) (Color.green(0) + 118);
                    int lengthKey = Color.alpha(0) - 67;
                    Object[] className = new Object[1];
                    decodeString(key, start, seed, shift, lengthKey, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    long secondZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    byte methodKey = (byte) ((secondZoomTimeout < 0L ? -1 : secondZoomTimeout == 0L ? 0 : 1) - 1);
                    long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int methodStart = 918863500 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1);
                    int methodSeed = 554226962 - Color.alpha(0);
                    short methodShift = (short) (-77 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    int methodLengthKey = TextUtils.indexOf("", '0', 0, 0) - 74;
                    Object[] methodName = new Object[1];
                    decodeString(methodKey, methodStart, methodSeed, methodShift, methodLengthKey, methodName);
                    Context context = (Context) contextClass.getMethod((String) methodName[0]).invoke(null, null);
                    // Switches to the application context when one is available;
                    // getApplicationContext may itself return null.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no context the comparison cannot be made, so the check is skipped and
                    // the message is still queued.
                    if (context == null) {
                        break check;
                    }
                    int identity;
                    try {
                        // An int derived from this connection by a reflectively named static
                        // helper becomes the second argument of the value method.
                        Object[] identityArgs = {this};
                        byte[] reversedTable = Connection.reversedStringTable;
                        // Decoder keys are computed from fixed entries of reversedStringTable
                        // rather than passed as constants.
                        byte helperIndexKey = (byte) (reversedTable[8] + 1);
                        byte helperLengthKey = (byte) (reversedTable[5] - 1);
                        byte helperValueKey = (byte) reversedTable[5];
                        Object[] helperName = new Object[1];
                        decodeFromReversedTable(helperIndexKey, helperLengthKey, helperValueKey, helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        byte helperMethodIndexKey = (byte) -Connection.reversedStringTable[5];
                        byte helperMethodLengthKey = (byte) (helperMethodIndexKey + 1);
                        Object[] helperMethodName = new Object[1];
                        decodeFromReversedTable(helperMethodIndexKey, helperMethodLengthKey, (byte) helperMethodLengthKey,
                                helperMethodName);
                        identity = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                                .invoke(null, identityArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = identity;
                        args[0] = context;
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1447334070);
                        if (method == null) {
                            Class holder = (Class) ReflectionCache.loadClass(395
                                    - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 64);
                            Object[] name = new Object[1];
                            decodeFromTableA(fieldKey, valueKey, (byte) valueKey, name);
                            method = holder.getMethod((String) name[0], Context.class, int.class);
                            cache.put(-1447334070, method);
                        }
                        // The result must be an Object[] whose elements 0 and 1 are int arrays, as
                        // the comparison below assumes.
                        values = (Object[]) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderKey = 395 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holder = (Class) ReflectionCache.loadClass(holderKey,
                            (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                            62 - ImageFormat.getBitsPerPixel(0));
                    Object[] fieldName = new Object[1];
                    decodeFromTableA(fieldKey, valueKey, (byte) valueKey, fieldName);
                    // Caches the fresh array in the same static field the cached path reads.
                    holder.getField((String) fieldName[0]).set(null, values);
                    long currentValue;
                    try {
                        byte valueClassKey = (byte) (48 - AndroidCharacter.getMirror('0'));
                        int valueClassStart = 918863439 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int valueClassSeed = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                + 554226959;
                        short valueClassShift = (short) (67 - TextUtils.indexOf("", "", 0, 0));
                        float length = PointF.length(0.0F, 0.0F);
                        int valueClassLengthKey = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 71;
                        Object[] valueClassName = new Object[1];
                        decodeString(valueClassKey, valueClassStart, valueClassSeed, valueClassShift,
                                valueClassLengthKey, valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        byte valueMethodKey = (byte) (MotionEvent.axisFromString("") + 1);
                        int valueMethodStart = 918863459 - TextUtils.indexOf("", '0', 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int valueMethodSeed = 554226964 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        short valueMethodShift = (short) (39 - KeyEvent.normalizeMetaState(0));
                        int valueMethodLengthKey = View.MeasureSpec.makeMeasureSpec(0, 0) - 78;
                        Object[] valueMethodName = new Object[1];
                        decodeString(valueMethodKey, valueMethodStart, valueMethodSeed, valueMethodShift,
                                valueMethodLengthKey, valueMethodName);
                        // Reads the current long from the same reflectively named method the
                        // freshness test uses, so later calls measure against this reading.
                        currentValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedValue = currentValue;
                    Class valueHolder = (Class) ReflectionCache.loadClass(395 - Drawable.resolveOpacity(0, 0),
                            (char) TextUtils.indexOf("", "", 0), Color.alpha(0) + 63);
                    Object[] valueFieldName = new Object[1];
                    decodeFromTableA(fieldKey, valueKey, altKey, valueFieldName);
                    // Writing the new reading into the field read at the start restarts the
                    // freshness window.
                    valueHolder.getField((String) valueFieldName[0]).set(null, boxedValue);
                }
                // Only the first element of each int array is compared; a non-int[] element throws
                // ClassCastException and aborts enqueue.
                int stored = ((int[]) values[1])[0];
                int current = ((int[]) values[0])[0];
                if (current != stored) {
                    // The event carries current, stored and the constant 4, in that order.
                    ValueMismatchEvent event = new ValueMismatchEvent(current, stored, 4);
                    try {
                        Object[] args = {event};
                        byte[] table = stringTableG;
                        byte classIndexKey = (byte) -table[7];
                        byte classValueKey = (byte) -table[104];
                        Object[] reporterName = new Object[1];
                        decodeFromTableG(classIndexKey, classValueKey, (byte) (classValueKey | 0x28), reporterName);
                        Class<?> reporter = Class.forName((String) reporterName[0]);
                        byte methodIndexKey = (byte) -table[40];
                        byte methodValueKey = (byte) table[9];
                        Object[] reportMethodName = new Object[1];
                        decodeFromTableG(methodIndexKey, methodValueKey, (byte) methodValueKey, reportMethodName);
                        // The reporter is a public static method taking a TamperEvent, so the
                        // event object must be an instance of that type for invoke to accept it.
                        reporter.getMethod((String) reportMethodName[0], TamperEvent.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Queued whether or not a mismatch was reported, and even when cancelled is true.
            pending.add(message);
            Listener l = listener;
            Executor e = eventExecutor;
            // The runnable receives only the listener, not the message; consumers read from
            // pending.
            if (!cancelled && l != null && e != null) {
                e.execute(new MessageRunnable(l));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same cancelled and null gate as the other listener events, using eventExecutor.
     */
    public final void dispatchResume() {
        final Listener l = listener;
        Executor e = eventExecutor;
        if (!cancelled && l != null && e != null) {
            e.execute(new ResumeRunnable(l));
        }
    }

    /**
     * Synchronous, ungated call into onError on the current thread.
     */
    public static void invokeError(Listener l, Throwable error) {
        l.onError(error);
    }

    public static void invokeFinish(Listener l) {
        l.onFinish();
    }

    /**
     * The error object is handed to the runnable as is; a null error is not rejected here.
     */
    public final void dispatchError(final Throwable error) {
        final Listener l = listener;
        Executor e = eventExecutor;
        if (!cancelled && l != null && e != null) {
            e.execute(new ErrorRunnable(l, error));
        }
    }

    /**
     * Type tests run in a fixed order and the first match wins; a null method matches none of them
     * and ends in the unknown-method IllegalArgumentException.
     */
    public static Connection create(Context context, ConnectionMethod connectionMethod, int handleId, ConnectionOptions jar) {
        try {
            if (connectionMethod instanceof BleConnectionMethod) {
                BleConnectionMethod ble = (BleConnectionMethod) connectionMethod;

                // A BLE method with both modes is rejected so the caller must choose one
                // explicitly.
                if (ble.firstModeSupported && ble.secondModeSupported) {
                    throw new IllegalArgumentException("BLE connection method is ambiguous. Use " +
                            "ConnectionMethod.disambiguate() before picking one.");
                }
                if (ble.firstModeSupported) {
                    BleConnection l = new FirstModeBleConnection(context, handleId, ble, jar);
                    // Each BLE subclass is configured with the parameters of its own mode before
                    // it is returned.
                    l.configure(ble.firstModeParameters);

                    return l;
                }
                if (ble.secondModeSupported) {
                    BleConnection l = new SecondModeBleConnection(context, handleId, ble, jar);
                    l.configure(ble.secondModeParameters);

                    return l;
                }
                throw new IllegalArgumentException("BLE connection method supports neither modes");
            }
            if (connectionMethod instanceof ExternalConnectionMethod) {
                return ExternalConnection.create(context, (ExternalConnectionMethod) connectionMethod, handleId, jar);
            }
            if (connectionMethod instanceof WifiAwareConnectionMethod) {
                // Wi-Fi Aware needs API level 29, matching Build.VERSION_CODES.Q; older devices
                // get IllegalStateException instead of a connection.
                if (Build.VERSION.SDK_INT >= 29) {
                    return WifiAwareConnection.create(context, (WifiAwareConnectionMethod) connectionMethod, handleId, jar);
                } else {
                    throw new IllegalStateException("Wifi Aware is not supported");
                }
            }
            if (connectionMethod instanceof CustomConnectionMethod) {
                return CustomConnection.create(context, (CustomConnectionMethod) connectionMethod, handleId, jar);
            }
            // Fallback for remaining types: a reflectively named class is tested with isInstance
            // before the cast to AddressConnectionMethod.
            byte[] table = stringTableG;
            byte indexKey = (byte) table[9];
            byte valueKey = (byte) -table[104];
            Object[] className = new Object[1];
            decodeFromTableG(indexKey, valueKey, (byte) (valueKey | 0x32), className);
            if (!Class.forName((String) className[0]).isInstance(connectionMethod)) {
                throw new IllegalArgumentException("Unknown ConnectionMethod");
            }
            AddressConnectionMethod method = (AddressConnectionMethod) connectionMethod;
            AddressConnection l = new AddressConnection(context, handleId, jar);
            String address = method.address;
            int port = method.port;
            // Address and port are copied onto the new connection; no range check is applied to
            // the port.
            l.address = address;
            l.port = port;
            return l;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * First byte is valueKey * 2 + 115 and each next byte adds table[index] - 6; keys 0, 0, 1 give
     * a length of 4 and a starting index of 4.
     */
    private static void decodeFromTableA(short lengthKey, short valueKey, byte indexKey, Object[] out) {
        int value = valueKey * 2 + 115;
        byte[] table = stringTableA;
        int index = 7 - indexKey * 3;
        int length = lengthKey * 3 + 4;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        // Without a table the start value and index are shifted, but the loop still reads the
        // table for every byte after the first.
        if (table == null) {
            position = -1;
            value = index + value - 6;
            index++;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                // String(byte[], int hibyte) with hibyte 0 maps each byte to one char whose high
                // byte is zero, so negative bytes become chars 128 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = value + delta - 6;
        }
    }

    /**
     * Length is lengthKey * 4 + 16, so lengthKey 0 gives 16 characters; the index is advanced
     * before each read, so the first table entry used is indexKey + 5.
     */
    private static void decodeFromReversedTable(short indexKey, short lengthKey, int valueKey, Object[] out) {
        int index = indexKey + 4;
        int value = valueKey + 105;
        int length = lengthKey * 4 + 16;
        byte[] table = Connection.reversedStringTable;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            value = last - index + 2;
            position = -1;
        }
        while (true) {
            position++;
            index++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            // Each next byte subtracts the table entry and adds 2.
            value = value - table[index] + 2;
        }
    }

    /**
     * Length is lengthKey + 9 and the table is read forward from 61 - indexKey, each step adding
     * the entry plus 3.
     */
    private static void decodeFromTableG(int indexKey, short valueKey, byte lengthKey, Object[] out) {
        int length = lengthKey + 9;
        int value = 110 - valueKey * 11;
        byte[] table = stringTableG;
        int index = 61 - indexKey;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            int previous = index;
            position = 0;
            index++;
            value = value + previous + 3;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            byte delta = table[index];
            index++;
            value = value + delta + 3;
        }
    }

    /**
     * Length is lengthKey * 2 + 1, so lengthKey 0 writes one byte and returns without touching the
     * table; longer names add table entries starting at 4 - indexKey * 2.
     */
    private static void decodeFromTableM(short valueKey, int indexKey, byte lengthKey, Object[] out) {
        int index = 4 - indexKey * 2;
        byte[] table = stringTableM;
        int value = 106 - valueKey * 3;
        int length = lengthKey * 2 + 1;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value += index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value += table[index];
            index++;
        }
    }

    /**
     * Called from the static initializer; the key value is stored next to its table.
     */
    public static void initStringTableA() {
        stringTableA = new byte[]{};
        stringTableKeyA = 231;
    }

    public static void initStringTableG() {
        stringTableG = new byte[]{};
        stringTableKeyG = 143;
    }

    public static void initStringTableM() {
        stringTableM = new byte[]{};
        stringTableKeyM = 26;
    }

    public static void invokeProgress(ProgressCallback l, long progress, long total) {
        l.onProgress(progress, total);
    }

    /**
     * Besides the table, this also sets maxFragmentLength to 50.
     */
    public static void initReversedTable() {
        reversedStringTable = new byte[]{};
        maxFragmentLength = 50;
    }

    /**
     * Transport operations left to subclasses; none of them is called by the base class itself.
     */
    public abstract void release();

    public abstract ConnectionMethod getConnectionMethod();

    public abstract void send(byte[] fragment);

    public abstract boolean isConnected();

    public abstract void connect();

    public abstract void writeBytes(byte[] writeBytes);

    public abstract void disconnect();

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass without a throws clause; the
        // RuntimeException return type lets callers write throw rethrow(e) so the compiler sees
        // the method end, although it never actually returns.
        throw (T) thrown;
    }

    /**
     * Receives connection events.
     */
    public interface Listener {

        void onReady();

        void onFinish();

        void onStart();

        /**
         * Receives the throwable passed to dispatchError or invokeError.
         */
        void onError(Throwable error);

        void onStop();

        void onCancel();

        void onResume();
    }
}
