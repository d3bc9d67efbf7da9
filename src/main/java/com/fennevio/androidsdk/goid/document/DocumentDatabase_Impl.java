/*
 * Implements the Room database behind two DAOs: it builds the SQLite open helper, the invalidation
 * tracker over two tables, table creation, dropping and schema validation, and creates each DAO
 * lazily. Every SQL statement, table name, column name and hash is produced at runtime by decoding
 * routines that resolve cipher methods by reflection and cache them in ReflectionCache.cache under
 * integer keys. Static counters are stepped modulo 128 on most calls, and the parity of each step
 * selects between returning normally and throwing. The open-helper delegate reaches this
 * database's callback list and tracker only through the class's static accessors.
 */
package com.fennevio.androidsdk.goid.document;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fennevio.androidsdk.goid.internal.DecodeCursor;
import com.fennevio.androidsdk.goid.internal.DocumentDao;
import com.fennevio.androidsdk.goid.internal.DocumentDao_Impl;
import com.fennevio.androidsdk.goid.internal.DocumentDataDao;
import com.fennevio.androidsdk.goid.internal.DocumentDataDao_Impl;
import com.fennevio.androidsdk.goid.internal.KeyedDecodeCursor;
import com.fennevio.androidsdk.goid.internal.ReflectionCache;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete DocumentDatabase holding two lazily created DAO instances. Its static counters are
 * shared by every instance and every static accessor, so a call in one place changes which branch
 * a later call elsewhere takes.
 */
public final class DocumentDatabase_Impl extends DocumentDatabase {
    /**
     * Source of the per-byte deltas that decodeString adds to its running value. initKey assigns
     * it during static initialisation, before any decoding can run.
     */
    public static byte[] keyBytes = null;
    public static int keySeed = 0;
    // Counters that drive the opaque predicates below.
    private static int cycleIndexA;
    /**
     * Read at the start of decryptString. It starts at 1, and every write to it is (cycleIndexA +
     * 5) % 128, where cycleIndexA was itself set to cycleIndexB plus 11 or 25 modulo 128; because
     * 128 is even, these steps keep cycleIndexB odd and cycleIndexA even.
     */
    private static int cycleIndexB;
    /**
     * stateSlot and stateCounter are rewritten by the callback accessors and the overridden Room
     * hooks. Each write is one counter plus a constant, reduced modulo 128, so both stay in 0..127
     * and the order of calls decides every later parity.
     */
    private static int stateSlot;
    private static int stateCounter;
    /**
     * Combined with each character's cipher result in decryptString: it sets the divisor on one
     * branch and the XOR mask on the other. The static block assigns it after initKey.
     */
    private static long keyLong;
    /**
     * Volatile so that the unlocked null check in documentDao() sees a fully constructed
     * DocumentDao_Impl published by another thread. It is null until the first call.
     */
    private volatile DocumentDao documentDao;
    /**
     * Same role as documentDao, for documentDataDao(): volatile for the unlocked fast-path read,
     * and null until first use.
     */
    private volatile DocumentDataDao documentDataDao;

    static {
        // Runs before any static method of the class can be called, so keyBytes is in place before
        // decodeString first reads it.
        initKey();
        cycleIndexA = 0;
        cycleIndexB = 1;
        stateSlot = 0;
        stateCounter = 1;
        keyLong = 3196809803956256499L;
    }

    /**
     * Returns the database's mCallbacks list while advancing the counters: stateSlot becomes
     * (stateCounter + 109) % 128 and stateCounter becomes (that + 25) % 128. The list is returned
     * when the second sum is odd; when it is even, the division by zero throws
     * ArithmeticException. Starting from the initial stateCounter 1, the sums are 110 and 135, so
     * the first such call returns the list.
     */
    public static List callbacksOnCreate(DocumentDatabase_Impl impl) {
        int step = stateCounter + 109;
        int slot = stateSlot = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
        int nextStep = slot + 25;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return mCallbacks;
        }
        try {
            int trap = 64 / 0;
            return mCallbacks;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string through reflectively resolved cipher methods.
    private static void decryptString(String encoded, int key, Object[] result) {
        // Fills result[0] with a string the same length as encoded. Every exception from the
        // reflective calls, checked or not, is routed through sneakyThrow at the end, so the
        // method declares none and callers see the original exception type.
        try {
            // step is even whenever cycleIndexB is odd, which its updates preserve. An odd step
            // would skip decoding and reach throw null, which raises NullPointerException.
            // Starting from the initial cycleIndexB 1, step is 12 and cycleIndexA becomes 12.
            int step = cycleIndexB + 11;
            cycleIndexA = step % 128;
            if (step % 2 == 0) {
                // A null encoded leaves chars null, so chars.length on the following lines throws
                // NullPointerException before any output is written.
                char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                // The cursor carries the key and the read position into the reflective calls. The
                // loops below have no increment of their own, so they advance only because the
                // two-argument call changes cursor.position.
                KeyedDecodeCursor cursor = new KeyedDecodeCursor();
                cursor.key = key;
                int length = chars.length;
                // Holds one long per input character. It is filled in the first pass and narrowed
                // to char in the second, which lets both passes reuse the same cursor after a
                // reset.
                long[] mixedValues = new long[length];
                cursor.position = 0;
                // First pass: for each position, obtain a long from the three-argument cipher
                // method, combine it with keyLong, store it, then let the two-argument method move
                // the cursor.
                while (true) {
                    int position = cursor.position;
                    if (position < chars.length) {
                        // cycleIndexB is not written inside this loop, so loopStep is the same for
                        // every character of one call and all characters take the same branch.
                        // Starting from the initial state, loopStep is 26, which is even, so the
                        // XOR branch further down runs.
                        int loopStep = cycleIndexB + 25;
                        cycleIndexA = loopStep % 128;
                        if ((loopStep % 2 != 0 ? 1 : 0) != 0) {
                            char current = chars[position];
                            Map<Integer, Object> cache;
                            long mixed;
                            try {
                                Object[] args = new Object[3];
                                args[2] = cursor;
                                args[1] = cursor;
                                args[0] = (int) current;
                                // Method objects are shared through ReflectionCache.cache. The
                                // first miss resolves the class and method and stores the Method,
                                // and every later character and call reuses it under the same
                                // integer key.
                                cache = ReflectionCache.cache;
                                Object method = cache.get(1097328947);
                                // Only a cache miss pays for loadClass, the decodeString name
                                // lookup and getMethod; once a Method is stored, this block is
                                // skipped.
                                if (method == null) {
                                    Class cipherClass = (Class) ReflectionCache.loadClass(2577 - TextUtils.indexOf("", "", 0, 0),
                                            (char) (32826 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                            53 - TextUtils.indexOf("", "", 0));
                                    byte nameSeed = (byte) 0;
                                    byte nameShift = (byte) nameSeed;
                                    // A one-element out-array that decodeString fills. Its single
                                    // element becomes the name passed to getMethod.
                                    Object[] methodName = new Object[1];
                                    decodeString(nameSeed, nameShift, (byte) nameShift, methodName);
                                    // The method is looked up with the signature (int, Object,
                                    // Object) and invoked with a null receiver, so it has to be
                                    // static. It receives the character code and the cursor twice,
                                    // and its boxed Long result is unboxed.
                                    method = cipherClass.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                                    cache.put(1097328947, method);
                                }
                                mixed = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            mixedValues[position] = mixed / (keyLong / 3632511327389350001L);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // Uses the same two-argument method as the other branch, under a
                                // shared cache key. Its effect here is on cursor.position, which
                                // ends the loop once it reaches chars.length.
                                Object method = cache.get(-1157357390);
                                if (method == null) {
                                    Class cipherClass = (Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0) + 395,
                                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                            63 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                    byte nameSeed = (byte) 0;
                                    byte nameShift = (byte) nameSeed;
                                    Object[] methodName = new Object[1];
                                    decodeString(nameSeed, nameShift, (byte) (nameShift + 1), methodName);
                                    method = cipherClass.getMethod((String) methodName[0], Object.class, Object.class);
                                    cache.put(-1157357390, method);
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
                        // Branch taken when loopStep is even. It mirrors the branch above but XORs
                        // the result instead of dividing it.
                        char current = chars[position];
                        Map<Integer, Object> cache;
                        long mixed;
                        try {
                            Object[] args = new Object[3];
                            args[2] = cursor;
                            args[1] = cursor;
                            args[0] = (int) current;
                            cache = ReflectionCache.cache;
                            Object method = cache.get(1097328947);
                            if (method == null) {
                                // On a miss, the class-lookup arguments are computed from platform
                                // calls rather than literals. The Method is cached under the same
                                // key as in the other branch, so whichever branch misses first
                                // fills the cache for both.
                                int classOffset = 2577 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                char classSeed = (char) (32827 - TextUtils.indexOf("", ""));
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class cipherClass = (Class) ReflectionCache.loadClass(classOffset, classSeed,
                                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 53);
                                byte nameSeed = (byte) 0;
                                byte nameShift = (byte) nameSeed;
                                Object[] methodName = new Object[1];
                                decodeString(nameSeed, nameShift, (byte) nameShift, methodName);
                                method = cipherClass.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                                cache.put(1097328947, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The cipher result is XORed with a constant mask derived from keyLong.
                        // Only the low 16 bits survive the later cast to char.
                        mixedValues[position] = mixed ^ (keyLong ^ 0x326945ce6f9ff871L);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = cache.get(-1157357390);
                            if (method == null) {
                                Class cipherClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop() >> 16) + 395,
                                        (char) Gravity.getAbsoluteGravity(0, 0),
                                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 63);
                                byte nameSeed = (byte) 0;
                                byte nameShift = (byte) nameSeed;
                                Object[] methodName = new Object[1];
                                decodeString(nameSeed, nameShift, (byte) (nameShift + 1), methodName);
                                method = cipherClass.getMethod((String) methodName[0], Object.class, Object.class);
                                cache.put(-1157357390, method);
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
                    // Second pass: copies each stored long into a char array, again stepping with
                    // the cursor's advance method after resetting its position to 0.
                    char[] decodedChars = new char[length];
                    cursor.position = 0;
                    // cycleIndexB is updated only here, after the first pass, to (cycleIndexA + 5)
                    // % 128. cycleIndexA is even at this point, so cycleIndexB becomes odd again;
                    // from the initial state it becomes 31, giving step 42 on the next call.
                    int loopStep = cycleIndexA + 5;
                    cycleIndexB = loopStep % 128;
                    int parity = loopStep % 2;
                    while (true) {
                        int charPosition = cursor.position;
                        if (charPosition < chars.length) {
                            // The cast keeps the low 16 bits of each long, so any higher bits
                            // produced by the cipher are discarded.
                            decodedChars[charPosition] = (char) (int) mixedValues[charPosition];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map<Integer, Object> cache = ReflectionCache.cache;
                                Object method = cache.get(-1157357390);
                                if (method == null) {
                                    int classOffset = 395 - TextUtils.getCapsMode("", 0, 0);
                                    char classSeed = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class cipherClass = (Class) ReflectionCache.loadClass(classOffset, classSeed,
                                            64 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                    byte nameSeed = (byte) 0;
                                    byte nameShift = (byte) nameSeed;
                                    Object[] methodName = new Object[1];
                                    decodeString(nameSeed, nameShift, (byte) (nameShift + 1), methodName);
                                    method = cipherClass.getMethod((String) methodName[0], Object.class, Object.class);
                                    cache.put(-1157357390, method);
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
                        // The caller reads result[0]. A one-element array serves as the
                        // out-parameter because the method returns void.
                        result[0] = new String(decodedChars);
                        return;
                    }
                }
            }
            // Reached only when step is odd. throw null raises NullPointerException, which the
            // outer catch rethrows through sneakyThrow.
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns. Writing throw in front of the call lets the compiler
            // treat this path as ending here.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Stores the opened database in impl.mDatabase and returns it. The store happens before the
     * parity check, so the field is already set even when the even branch of (stateSlot + 95)
     * throws NullPointerException through throw null. onOpen calls this first, before the
     * invalidation tracker is initialised.
     */
    public static SupportSQLiteDatabase attachDatabase(DocumentDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
        int step = stateCounter + 71;
        stateSlot = step % 128;
        int parity = step % 2;
        impl.mDatabase = mDatabase;
        int nextStep = stateSlot + 95;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 33 : 8) != 33) {
            return mDatabase;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns impl.mCallbacks so that dropAllTables can take its size. marker is 48 when stateSlot
     * + 47 is odd; the list is then returned and stateCounter is moved again by 27. Otherwise the
     * method throws NullPointerException via throw null.
     */
    public static List callbacksOnDropSize(DocumentDatabase_Impl impl) {
        int slot = stateSlot;
        int step = slot + 47;
        stateCounter = step % 128;
        int marker = step % 2 == 0 ? 64 : 48;
        List<RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
        if (marker == 48) {
            slot += 27;
            stateCounter = slot % 128;
            int parity = slot % 2;
            return mCallbacks;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Empties the tables in one transaction: two decoded statements run on the writable database
     * and the transaction is marked successful. On both success and failure, the transaction is
     * ended, a decoded query is run and its cursor closed, and then a decoded statement runs if no
     * transaction is still open. A failure is rethrown after that cleanup.
     */
    @Override
    public final void clearAllTables() {
        int step = stateSlot + 81;
        stateCounter = step % 128;
        int parity = step % 2;
        // Checked before the database is touched, so a disallowed main-thread call fails without
        // opening a transaction.
        super.assertNotMainThread();
        // The writable database is obtained outside the try, so both the success path and the
        // failure path can reuse it for the trailing query and statement.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            int firstOffset = 55578 - TextUtils.lastIndexOf("", '0');
            Object[] firstOut = new Object[1];
            decryptString("", firstOffset, firstOut);
            writableDatabase.execSQL(((String) firstOut[0]).intern());
            float length = PointF.length(0.0F, 0.0F);
            int secondOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 23447;
            Object[] secondOut = new Object[1];
            decryptString("", secondOffset, secondOut);
            writableDatabase.execSQL(((String) secondOut[0]).intern());
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            super.endTransaction();
            int queryOffset = KeyEvent.normalizeMetaState(0) + 5791;
            Object[] queryOut = new Object[1];
            decryptString("", queryOffset, queryOut);
            // query returns a cursor, which is closed at once because only the statement's side
            // effect is needed.
            writableDatabase.query(((String) queryOut[0]).intern()).close();
            // inTransaction is still true when this call is nested inside an outer transaction,
            // and the final statement is then skipped.
            if (!writableDatabase.inTransaction()) {
                int cleanupOffset = 10079 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] cleanupOut = new Object[1];
                decryptString("", cleanupOffset, cleanupOut);
                writableDatabase.execSQL(((String) cleanupOut[0]).intern());
            }
            throw e;
        }
        // Success path: the transaction is ended here rather than in a finally block, and the same
        // trailing query and statement follow as in the catch.
        super.endTransaction();
        int queryOffset = 5791 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] queryOut = new Object[1];
        decryptString("", queryOffset, queryOut);
        writableDatabase.query(((String) queryOut[0]).intern()).close();
        // Returns early while an enclosing transaction is open, so the trailing statement runs
        // only at the outermost level.
        if ((!writableDatabase.inTransaction() ? 0 : 1) != 0) {
            return;
        }
        // The parity of stateCounter + 65 chooses one of two expressions for the final statement's
        // decryptString key. Either way, the decoded string is executed on the next step.
        int nextStep = stateCounter + 65;
        stateSlot = nextStep % 128;
        Object cleanup;
        if ((nextStep % 2 != 0 ? 80 : 46) != 46) {
            int cleanupOffset = 12183 >>> ViewConfiguration.getKeyRepeatDelay() - 126;
            Object[] cleanupOut = new Object[1];
            decryptString("", cleanupOffset, cleanupOut);
            cleanup = cleanupOut[0];
        } else {
            int cleanupOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10079;
            Object[] cleanupOut = new Object[1];
            decryptString("", cleanupOffset, cleanupOut);
            cleanup = cleanupOut[0];
        }
        writableDatabase.execSQL(((String) cleanup).intern());
    }

    /**
     * Builds the tracker that watches two tables for changes. The shadow-table and view maps are
     * empty, so only the two decoded table names are observed. The tracker is returned when
     * stateCounter + 67 is even; when it is odd, the division by zero throws ArithmeticException
     * after the tracker has been built.
     */
    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        Object trackerConstant = androidx.room.InvalidationTracker.n;
        String[] tableNames = new String[2];
        int firstTableOffset = 48383 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] firstTableOut = new Object[1];
        decryptString("", firstTableOffset, firstTableOut);
        tableNames[0] = ((String) firstTableOut[0]).intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int secondTableOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 16332;
        Object[] secondTableOut = new Object[1];
        decryptString("", secondTableOffset, secondTableOut);
        tableNames[1] = ((String) secondTableOut[0]).intern();
        androidx.room.InvalidationTracker tracker = new androidx.room.InvalidationTracker(this, shadowTables, viewTables, tableNames);
        int step = stateCounter + 67;
        stateSlot = step % 128;
        if ((step % 2 != 0 ? 48 : 85) != 85) {
            try {
                int trap = 64 / 0;
                return tracker;
            } catch (Throwable e) {
                throw e;
            }
        }
        return tracker;
    }

    /**
     * Builds the SupportSQLiteOpenHelper for this database. An anonymous RoomOpenHelper.Delegate
     * for schema version 6 supplies the table creation, dropping, validation and migration hooks.
     * It is wrapped in a RoomOpenHelper with two decoded hash strings and handed to the
     * configuration's sqliteOpenHelperFactory.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // Captured so that the delegate's hooks can pass this database to the outer static
        // accessors.
        DocumentDatabase_Impl impl = this;
        // The delegate has its own static counters, key and character table, which are separate
        // from the outer class's fields of the same names, and its own decryptString and
        // decodeString read those.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(6) {
            public static byte[] keyBytes = null;
            public static int keySeed = 0;
            private static int cycleIndexA;
            private static int cycleIndexB;
            private static int stateSlot;
            private static int stateCounter;
            // Character table that the delegate's decryptString slices by offset and length. It is
            // filled once in the static block.
            private static char[] encodedChars;
            private static long keyLong;

            static {
                // The delegate's own initKey runs first, so its keyBytes is set before its
                // decodeString is used.
                initKey();
                cycleIndexA = 0;
                cycleIndexB = 1;
                stateSlot = 0;
                stateCounter = 1;
                // The table is read as 1443 chars from the byte array. ByteBuffer's default
                // big-endian order pairs every two bytes into one char, so the array needs at
                // least 2886 bytes, or get throws BufferUnderflowException.
                char[] chars = new char[1443];
                try {
                    ByteBuffer.wrap(""
                            .getBytes("")).asCharBuffer().get(chars, 0, 1443);
                } catch (UnsupportedEncodingException e) {
                    throw DocumentDatabase_Impl.sneakyThrow(e);
                }
                encodedChars = chars;
                keyLong = -2865588092614101263L;
            }

            // Decodes a slice of the embedded character table through reflectively resolved cipher methods.
            private static void decryptString(int offset, char seed, int length, Object[] result) {
                // Decodes length characters starting at encodedChars[offset] into result[0]. For
                // each character, a one-argument method maps its code to a long, a four-argument
                // method combines that with the position, keyLong and seed, and a two-argument
                // method advances the cursor. A second pass narrows the stored longs to chars. If
                // offset + length exceeds 1443, the method ends in ArrayIndexOutOfBoundsException.
                try {
                    DecodeCursor cursor = new DecodeCursor();
                    long[] decoded = new long[length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        if ((position < length ? 1 : 0) != 0) {
                            int step = cycleIndexA + 121;
                            cycleIndexB = step % 128;
                            int parity = step % 2;
                            // offset + position indexes the shared table, so each caller reads its
                            // own slice through the same routine.
                            char encoded = encodedChars[offset + position];
                            Map<Integer, Object> cache;
                            long mixed;
                            try {
                                Object[] args = {(int) encoded};
                                cache = ReflectionCache.cache;
                                Object method = cache.get(501899639);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class cipherClass = (Class) ReflectionCache.loadClass((complexToFraction > 0.0F ? 1
                                            : complexToFraction == 0.0F ? 0 : -1) + 3602,
                                            (char) (4269 - TextUtils.indexOf("", '0', 0, 0)),
                                            View.MeasureSpec.getMode(0) + 47);
                                    byte nameSeed = (byte) 0;
                                    byte nameShift = (byte) (nameSeed + 1);
                                    Object[] methodName = new Object[1];
                                    decodeString(nameSeed, nameShift, (byte) (nameShift - 1), methodName);
                                    method = cipherClass.getMethod((String) methodName[0], int.class);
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
                            long index = cursor.position;
                            long key = keyLong;
                            long value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) seed;
                                args[2] = key;
                                args[1] = index;
                                args[0] = mixed;
                                Object method = cache.get(-1909766647);
                                if (method == null) {
                                    int classOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 4398;
                                    char classSeed = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    Class cipherClass = (Class) ReflectionCache.loadClass(classOffset, classSeed,
                                            (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 60);
                                    // getMethod is called with the exact primitive signature
                                    // (long, long, long, int). Method.invoke unboxes the Long and
                                    // Integer values in args to match it.
                                    Class[] types = new Class[4];
                                    Class<Long> longType = long.class;
                                    types[0] = longType;
                                    types[1] = longType;
                                    types[2] = longType;
                                    types[3] = int.class;
                                    method = cipherClass.getMethod("", types);
                                    // Cached under its own key, so this four-parameter lookup
                                    // happens once per process, not once per character.
                                    cache.put(-1909766647, method);
                                }
                                value = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[position] = value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // The loop relies on this call to change cursor.position; nothing
                                // else in the loop advances it.
                                Object method = cache.get(-1671465190);
                                if (method == null) {
                                    Class cipherClass = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L)
                                            + 2784, (char) View.MeasureSpec.getSize(0),
                                            45 - (byte) KeyEvent.getModifierMetaStateMask());
                                    byte nameSeed = (byte) 0;
                                    byte nameShift = (byte) nameSeed;
                                    Object[] methodName = new Object[1];
                                    decodeString(nameSeed, nameShift, (byte) nameShift, methodName);
                                    method = cipherClass.getMethod((String) methodName[0], Object.class, Object.class);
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
                            int loopStep = cycleIndexB + 65;
                            cycleIndexA = loopStep % 128;
                            int loopParity = loopStep % 2;
                            continue;
                        }
                        // The second pass copies each long into a char, keeping its low 16 bits,
                        // and advances with the same cached method after the position is reset to
                        // 0.
                        char[] chars = new char[length];
                        cursor.position = 0;
                        while (true) {
                            int charPosition = cursor.position;
                            if ((charPosition < length ? 0 : 1) != 1) {
                                chars[charPosition] = (char) (int) decoded[charPosition];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    Map<Integer, Object> cache = ReflectionCache.cache;
                                    Object method = cache.get(-1671465190);
                                    if (method == null) {
                                        Class cipherClass = (Class) ReflectionCache.loadClass(2784 - TextUtils.getTrimmedLength(""),
                                                (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                                46 - TextUtils.getOffsetBefore("", 0));
                                        byte nameSeed = (byte) 0;
                                        byte nameShift = (byte) nameSeed;
                                        Object[] methodName = new Object[1];
                                        decodeString(nameSeed, nameShift, (byte) nameShift, methodName);
                                        method = cipherClass.getMethod((String) methodName[0], Object.class, Object.class);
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
                            // The result is handed back through the caller's one-element array.
                            result[0] = new String(chars);
                            return;
                        }
                    }
                } catch (Throwable undeclared) {
                    throw DocumentDatabase_Impl.sneakyThrow(undeclared);
                }
            }

            // Runs five decoded SQL statements against the database in a fixed order. Each string
            // is decoded just before it is executed, so a failure stops at that statement and the
            // later ones are not run. Offsets, seeds and lengths are computed per statement from
            // base constants adjusted by platform calls.
            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                int step = stateCounter + 123;
                stateSlot = step % 128;
                int parity = step % 2;
                int firstOffset = ViewConfiguration.getPressedStateDuration() >> 16;
                char firstSeed = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 20233);
                int firstLength = TextUtils.lastIndexOf("", '0', 0, 0) + 306;
                Object[] firstOut = new Object[1];
                decryptString(firstOffset, firstSeed, firstLength, firstOut);
                database.execSQL(((String) firstOut[0]).intern());
                int secondOffset = android.os.Process.getGidForName("") + 306;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char secondSeed = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                int secondLength = 139 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] secondOut = new Object[1];
                decryptString(secondOffset, secondSeed, secondLength, secondOut);
                database.execSQL(((String) secondOut[0]).intern());
                int thirdOffset = 444 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                float pointLength = PointF.length(0.0F, 0.0F);
                char thirdSeed = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                int thirdLength = Color.blue(0) + 322;
                Object[] thirdOut = new Object[1];
                decryptString(thirdOffset, thirdSeed, thirdLength, thirdOut);
                database.execSQL(((String) thirdOut[0]).intern());
                int fourthOffset = TextUtils.indexOf("", "", 0) + 766;
                char fourthSeed = (char) (38918 - (ViewConfiguration.getEdgeSlop() >> 16));
                int fourthLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 88;
                Object[] fourthOut = new Object[1];
                decryptString(fourthOffset, fourthSeed, fourthLength, fourthOut);
                database.execSQL(((String) fourthOut[0]).intern());
                int fifthOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 854;
                char fifthSeed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10752);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int fifthLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 106;
                Object[] fifthOut = new Object[1];
                decryptString(fifthOffset, fifthSeed, fifthLength, fifthOut);
                database.execSQL(((String) fifthOut[0]).intern());
                // This final counter update only shifts the state seen by later parity checks; it
                // does no database work.
                int endStep = stateCounter + 15;
                stateSlot = endStep % 128;
                int endParity = endStep % 2;
            }

            // Runs two decoded statements, then walks the callback list, passing each entry to
            // Objects.requireNonNull so that a null entry throws NullPointerException. The list is
            // fetched through a different accessor for the null check, the size and each element,
            // and each of those accessors advances the counters and may throw, depending on
            // parity.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase database) {
                int step = stateCounter + 121;
                stateSlot = step % 128;
                int parity = step % 2;
                int firstOffset = 960 - ExpandableListView.getPackedPositionType(0L);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char firstSeed = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                int firstLength = 31 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                Object[] firstOut = new Object[1];
                decryptString(firstOffset, firstSeed, firstLength, firstOut);
                database.execSQL(((String) firstOut[0]).intern());
                int secondOffset = TextUtils.getTrimmedLength("") + 991;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char secondSeed = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                int secondLength = 33 - TextUtils.indexOf("", "");
                Object[] secondOut = new Object[1];
                decryptString(secondOffset, secondSeed, secondLength, secondOut);
                database.execSQL(((String) secondOut[0]).intern());
                // callbacksOnDrop either returns mCallbacks or throws; the loop runs only when the
                // list is non-null. size is read once before the loop.
                if ((DocumentDatabase_Impl.callbacksOnDrop(impl) != null ? 0 : 1) != 1) {
                    int size = DocumentDatabase_Impl.callbacksOnDropSize(impl).size();
                    int index = 0;
                    // Nothing in this loop writes stateCounter, so loopStep and
                    // callbacksOnDropLoop's parity are the same on every iteration. The parity of
                    // stateCounter + 35 decides how far index moves after each check: 46 when odd,
                    // 1 when even.
                    while ((index < size ? 0 : 1) != 1) {
                        int loopStep = stateCounter + 35;
                        stateSlot = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            Objects.requireNonNull((RoomDatabase.Callback) DocumentDatabase_Impl.callbacksOnDropLoop(impl).get(index));
                            index += 46;
                            continue;
                        }
                        Objects.requireNonNull((RoomDatabase.Callback) DocumentDatabase_Impl.callbacksOnDropLoop(impl).get(index));
                        index++;
                    }
                }
                int endStep = stateSlot + 87;
                stateCounter = endStep % 128;
                int endParity = endStep % 2;
            }

            // When stateSlot + 39 is odd, checks each entry of the callback list with
            // Objects.requireNonNull and advances the counters. When it is even, it reads the list
            // through callbacksOnCreateCheck, ignores the result and throws NullPointerException
            // via throw null.
            @Override
            public final void onCreate(SupportSQLiteDatabase database) {
                int step = stateSlot + 39;
                stateCounter = step % 128;
                if (step % 2 != 0) {
                    if (DocumentDatabase_Impl.callbacksOnCreateCheck(impl) != null) {
                        int size = DocumentDatabase_Impl.callbacksOnCreate(impl).size();
                        // The ternary compares against 17 and 19 but reduces to index < size. size
                        // is read once, before the loop.
                        for (int index = 0; (index < size ? 17 : 19) != 19; index++) {
                            int loopStep = stateCounter + 15;
                            stateSlot = loopStep % 128;
                            int loopParity = loopStep % 2;
                            Objects.requireNonNull((RoomDatabase.Callback) DocumentDatabase_Impl.callbacksOnCreateLoop(impl)
                                    .get(index));
                        }
                    }
                    int endStep = stateSlot + 99;
                    stateCounter = endStep % 128;
                    int endParity = endStep % 2;
                    return;
                }
                DocumentDatabase_Impl.callbacksOnCreateCheck(impl);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Order matters: the database is stored in mDatabase first, then the invalidation
            // tracker is initialised on it, and only then is a(database) called on each callback.
            // If callbacksOnOpen returns null, no callback is called.
            @Override
            public final void onOpen(SupportSQLiteDatabase database) {
                DocumentDatabase_Impl.attachDatabase(impl, database);
                DocumentDatabase_Impl.initInvalidation(impl, database);
                List callbacks = DocumentDatabase_Impl.callbacksOnOpen(impl);
                int index = 0;
                if ((callbacks != null ? 1 : 0) != 0) {
                    int step = stateCounter + 95;
                    stateSlot = step % 128;
                    int parity = step % 2;
                    int size = DocumentDatabase_Impl.callbacksOnOpenSize(impl).size();
                    // The loop condition reduces to index < size. The parity of stateCounter + 87
                    // selects the index step: 1 when even, 80 when odd. callbacksOnOpenLoop adds
                    // 87 + 31 = 118 to stateCounter per iteration in total, which keeps its
                    // parity, so every iteration takes the same step.
                    while ((index < size ? 45 : 84) == 45) {
                        int loopStep = stateCounter + 87;
                        stateSlot = loopStep % 128;
                        if ((loopStep % 2 != 0 ? 76 : 39) != 76) {
                            ((RoomDatabase.Callback) DocumentDatabase_Impl.callbacksOnOpenLoop(impl).get(index))
                                    .a(database);
                            index++;
                            continue;
                        }
                        ((RoomDatabase.Callback) DocumentDatabase_Impl.callbacksOnOpenLoop(impl).get(index))
                                .a(database);
                        index += 80;
                    }
                    return;
                }
            }

            // Checks that two tables on disk match the expected layout. For each table, it builds
            // an r5.d_2 from a decoded name, a column map, a foreign-key set and an index set,
            // reads the actual value with r5.d_2.a(database, name) and compares the two with
            // equals. The first mismatch returns a failed ValidationResult whose message is a
            // decoded prefix, the expected value, a decoded separator and the found value.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // columnType is decoded once and reused for most columns of both tables; the
                // columns that differ get their own decoded type string.
                int columnTypeOffset = (byte) KeyEvent.getModifierMetaStateMask() + 1049;
                char columnTypeSeed = (char) (38945 - TextUtils.indexOf("", '0'));
                int columnTypeLength = 52 - AndroidCharacter.getMirror('0');
                Object[] columnTypeOut = new Object[1];
                decryptString(columnTypeOffset, columnTypeSeed, columnTypeLength, columnTypeOut);
                String columnType = ((String) columnTypeOut[0]).intern();
                // sharedColumn serves as both map key and column name. It is the first column of
                // both tables and the first column of the first table's index.
                long uptimeMillis = SystemClock.uptimeMillis();
                int sharedColumnOffset = 1025 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                char sharedColumnSeed = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int sharedColumnLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 24;
                Object[] sharedColumnOut = new Object[1];
                decryptString(sharedColumnOffset, sharedColumnSeed, sharedColumnLength, sharedColumnOut);
                String sharedColumn = ((String) sharedColumnOut[0]).intern();
                // Map keys and column names are decoded by separate calls, and the key decides
                // where each column sits in the map. Putting a duplicate key would replace an
                // earlier entry.
                AbstractMap<String, r5.d_2.a_2> firstColumns = new HashMap<>(8);
                // Each entry passes the column name, a type, a boolean, an int, null and 1 to the
                // r5.d_2.a_2 constructor. In the first table, only the seventh entry passes false,
                // and only the eighth passes 1 as its int.
                firstColumns.put(sharedColumn, new r5.d_2.a_2(sharedColumn, columnType, true, 0, null, 1));
                int firstCol2KeyOffset = 1052 - KeyEvent.keyCodeFromString("");
                char firstCol2KeySeed = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                int firstCol2KeyLength = 8 - TextUtils.indexOf("", "", 0, 0);
                Object[] firstCol2KeyOut = new Object[1];
                decryptString(firstCol2KeyOffset, firstCol2KeySeed, firstCol2KeyLength, firstCol2KeyOut);
                String firstCol2Key = ((String) firstCol2KeyOut[0]).intern();
                int firstCol2NameOffset = Color.green(0) + 1052;
                char firstCol2NameSeed = (char) ExpandableListView.getPackedPositionType(0L);
                int firstCol2NameLength = Color.green(0) + 8;
                Object[] firstCol2NameOut = new Object[1];
                decryptString(firstCol2NameOffset, firstCol2NameSeed, firstCol2NameLength, firstCol2NameOut);
                String firstCol2Name = ((String) firstCol2NameOut[0]).intern();
                firstColumns.put(firstCol2Key, new r5.d_2.a_2(firstCol2Name, columnType, true, 0, null, 1));
                int firstCol3KeyOffset = Drawable.resolveOpacity(0, 0) + 1060;
                char firstCol3KeySeed = (char) Color.green(0);
                int firstCol3KeyLength = Color.rgb(0, 0, 0) + 16777226;
                Object[] firstCol3KeyOut = new Object[1];
                decryptString(firstCol3KeyOffset, firstCol3KeySeed, firstCol3KeyLength, firstCol3KeyOut);
                String firstCol3Key = ((String) firstCol3KeyOut[0]).intern();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int firstCol3NameOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1059;
                char firstCol3NameSeed = (char) View.resolveSizeAndState(0, 0, 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int firstCol3NameLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 9;
                Object[] firstCol3NameOut = new Object[1];
                decryptString(firstCol3NameOffset, firstCol3NameSeed, firstCol3NameLength, firstCol3NameOut);
                String firstCol3Name = ((String) firstCol3NameOut[0]).intern();
                firstColumns.put(firstCol3Key, new r5.d_2.a_2(firstCol3Name, columnType, true, 0, null, 1));
                int firstCol4KeyOffset = View.MeasureSpec.getMode(0) + 1070;
                char firstCol4KeySeed = (char) (TextUtils.indexOf("", '0') + 1);
                int firstCol4KeyLength = 17 - (ViewConfiguration.getTouchSlop() >> 8);
                Object[] firstCol4KeyOut = new Object[1];
                decryptString(firstCol4KeyOffset, firstCol4KeySeed, firstCol4KeyLength, firstCol4KeyOut);
                String firstCol4Key = ((String) firstCol4KeyOut[0]).intern();
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int firstCol4NameOffset = 1070 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                long firstCol4NameUptime = SystemClock.uptimeMillis();
                char firstCol4NameSeed = (char) ((firstCol4NameUptime < 0L ? -1 : firstCol4NameUptime == 0L ? 0 : 1) - 1);
                int firstCol4NameLength = 16 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] firstCol4NameOut = new Object[1];
                decryptString(firstCol4NameOffset, firstCol4NameSeed, firstCol4NameLength, firstCol4NameOut);
                String firstCol4Name = ((String) firstCol4NameOut[0]).intern();
                firstColumns.put(firstCol4Key, new r5.d_2.a_2(firstCol4Name, columnType, true, 0, null, 1));
                int firstCol5KeyOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1087;
                long firstCol5KeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char firstCol5KeySeed = (char) ((firstCol5KeyTimeout < 0L ? -1 : firstCol5KeyTimeout == 0L ? 0 : 1) + 50080);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int firstCol5KeyLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 7;
                Object[] firstCol5KeyOut = new Object[1];
                decryptString(firstCol5KeyOffset, firstCol5KeySeed, firstCol5KeyLength, firstCol5KeyOut);
                String firstCol5Key = ((String) firstCol5KeyOut[0]).intern();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int firstCol5NameOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1087;
                char firstCol5NameSeed = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 50081);
                int firstCol5NameLength = 8 - (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] firstCol5NameOut = new Object[1];
                decryptString(firstCol5NameOffset, firstCol5NameSeed, firstCol5NameLength, firstCol5NameOut);
                String firstCol5Name = ((String) firstCol5NameOut[0]).intern();
                firstColumns.put(firstCol5Key, new r5.d_2.a_2(firstCol5Name, columnType, true, 0, null, 1));
                int firstCol6KeyOffset = TextUtils.indexOf("", '0', 0, 0) + 1096;
                char firstCol6KeySeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                float maxVolume = AudioTrack.getMaxVolume();
                int firstCol6KeyLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 14;
                Object[] firstCol6KeyOut = new Object[1];
                decryptString(firstCol6KeyOffset, firstCol6KeySeed, firstCol6KeyLength, firstCol6KeyOut);
                String firstCol6Key = ((String) firstCol6KeyOut[0]).intern();
                float firstCol6NameVolume = AudioTrack.getMaxVolume();
                int firstCol6NameOffset = (firstCol6NameVolume > 0.0F ? 1 : firstCol6NameVolume == 0.0F ? 0 : -1) + 1094;
                char firstCol6NameSeed = (char) (ViewConfiguration.getTouchSlop() >> 8);
                long firstCol6NameThreadTime = SystemClock.currentThreadTimeMillis();
                int firstCol6NameLength = 16 - (firstCol6NameThreadTime < -1L ? -1 : firstCol6NameThreadTime == -1L ? 0 : 1);
                Object[] firstCol6NameOut = new Object[1];
                decryptString(firstCol6NameOffset, firstCol6NameSeed, firstCol6NameLength, firstCol6NameOut);
                String firstCol6Name = ((String) firstCol6NameOut[0]).intern();
                int firstCol6TypeOffset = TextUtils.lastIndexOf("", '0', 0) + 1111;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char firstCol6TypeSeed = (char) (9120 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                int firstCol6TypeLength = 7 - (ViewConfiguration.getEdgeSlop() >> 16);
                Object[] firstCol6TypeOut = new Object[1];
                decryptString(firstCol6TypeOffset, firstCol6TypeSeed, firstCol6TypeLength, firstCol6TypeOut);
                String firstCol6Type = ((String) firstCol6TypeOut[0]).intern();
                firstColumns.put(firstCol6Key, new r5.d_2.a_2(firstCol6Name, firstCol6Type, true, 0, null, 1));
                int firstCol7KeyOffset = (ViewConfiguration.getTapTimeout() >> 16) + 1117;
                char firstCol7KeySeed = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 57369);
                int firstCol7KeyLength = 16 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] firstCol7KeyOut = new Object[1];
                decryptString(firstCol7KeyOffset, firstCol7KeySeed, firstCol7KeyLength, firstCol7KeyOut);
                String firstCol7Key = ((String) firstCol7KeyOut[0]).intern();
                int firstCol7NameOffset = View.MeasureSpec.getMode(0) + 1117;
                char firstCol7NameSeed = (char) (TextUtils.indexOf("", "") + 57369);
                double firstCol7NameDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int firstCol7NameLength = 16 - (firstCol7NameDegrees > 0.0 ? 1 : firstCol7NameDegrees == 0.0 ? 0 : -1);
                Object[] firstCol7NameOut = new Object[1];
                decryptString(firstCol7NameOffset, firstCol7NameSeed, firstCol7NameLength, firstCol7NameOut);
                String firstCol7Name = ((String) firstCol7NameOut[0]).intern();
                int firstCol7TypeOffset = TextUtils.lastIndexOf("", '0') + 1134;
                char firstCol7TypeSeed = (char) (TextUtils.getOffsetBefore("", 0) + 43391);
                long firstCol7TypeUptime = SystemClock.uptimeMillis();
                int firstCol7TypeLength = 5 - (firstCol7TypeUptime < 0L ? -1 : firstCol7TypeUptime == 0L ? 0 : 1);
                Object[] firstCol7TypeOut = new Object[1];
                decryptString(firstCol7TypeOffset, firstCol7TypeSeed, firstCol7TypeLength, firstCol7TypeOut);
                String firstCol7Type = ((String) firstCol7TypeOut[0]).intern();
                firstColumns.put(firstCol7Key, new r5.d_2.a_2(firstCol7Name, firstCol7Type, false, 0, null, 1));
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int firstCol8KeyOffset = 1138 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                char firstCol8KeySeed = (char) (android.os.Process.getGidForName("") + 1);
                int firstCol8KeyLength = 2 - Color.alpha(0);
                Object[] firstCol8KeyOut = new Object[1];
                decryptString(firstCol8KeyOffset, firstCol8KeySeed, firstCol8KeyLength, firstCol8KeyOut);
                String firstCol8Key = ((String) firstCol8KeyOut[0]).intern();
                int firstCol8NameOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 1137;
                char firstCol8NameSeed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int firstCol8NameLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2;
                Object[] firstCol8NameOut = new Object[1];
                decryptString(firstCol8NameOffset, firstCol8NameSeed, firstCol8NameLength, firstCol8NameOut);
                String firstCol8Name = ((String) firstCol8NameOut[0]).intern();
                int firstCol8TypeOffset = TextUtils.indexOf("", "") + 1110;
                char firstCol8TypeSeed = (char) (Color.red(0) + 9120);
                int firstCol8TypeLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 7;
                Object[] firstCol8TypeOut = new Object[1];
                decryptString(firstCol8TypeOffset, firstCol8TypeSeed, firstCol8TypeLength, firstCol8TypeOut);
                String firstCol8Type = ((String) firstCol8TypeOut[0]).intern();
                firstColumns.put(firstCol8Key, new r5.d_2.a_2(firstCol8Name, firstCol8Type, true, 1, null, 1));
                // The first table's foreign-key set stays empty; its index set receives exactly
                // one entry below.
                HashSet<r5.d_2.b_2> firstForeignKeys = new HashSet<>(0);
                HashSet<r5.d_2.d_3> firstIndices = new HashSet<>(1);
                int indexNameOffset = 1139 - (ViewConfiguration.getLongPressTimeout() >> 16);
                char indexNameSeed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                int indexNameLength = 48 - KeyEvent.keyCodeFromString("");
                Object[] indexNameOut = new Object[1];
                decryptString(indexNameOffset, indexNameSeed, indexNameLength, indexNameOut);
                String indexName = ((String) indexNameOut[0]).intern();
                // The index covers two columns, sharedColumn and a decoded name, and indexOrders
                // supplies one decoded string per column in the same order.
                String[] indexColumns = new String[2];
                indexColumns[0] = sharedColumn;
                int indexColumnOffset = View.resolveSizeAndState(0, 0, 0) + 1087;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char indexColumnSeed = (char) (50082 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                int indexColumnLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 8;
                Object[] indexColumnOut = new Object[1];
                decryptString(indexColumnOffset, indexColumnSeed, indexColumnLength, indexColumnOut);
                indexColumns[1] = ((String) indexColumnOut[0]).intern();
                List indexColumnList = Arrays.asList(indexColumns);
                String[] indexOrders = new String[2];
                int indexOrder0Offset = 1187 - View.MeasureSpec.getMode(0);
                char indexOrder0Seed = (char) View.getDefaultSize(0, 0);
                int indexOrder0Length = 3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] indexOrder0Out = new Object[1];
                decryptString(indexOrder0Offset, indexOrder0Seed, indexOrder0Length, indexOrder0Out);
                indexOrders[0] = ((String) indexOrder0Out[0]).intern();
                int indexOrder1Offset = 1187 - TextUtils.getTrimmedLength("");
                char indexOrder1Seed = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                int indexOrder1Length = 2 - (byte) KeyEvent.getModifierMetaStateMask();
                Object[] indexOrder1Out = new Object[1];
                decryptString(indexOrder1Offset, indexOrder1Seed, indexOrder1Length, indexOrder1Out);
                indexOrders[1] = ((String) indexOrder1Out[0]).intern();
                List indexOrderList = Arrays.asList(indexOrders);
                // Both lists come from Arrays.asList, which gives fixed-size views of the arrays.
                // The index entry is built with true as its second argument.
                firstIndices.add(new r5.d_2.d_3(indexName, true, indexColumnList, indexOrderList));
                int firstTableNameOffset = 1190 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char firstTableNameSeed = (char) (TextUtils.getOffsetBefore("", 0) + 42443);
                int firstTableNameLength = Color.red(0) + 8;
                Object[] firstTableNameOut = new Object[1];
                decryptString(firstTableNameOffset, firstTableNameSeed, firstTableNameLength, firstTableNameOut);
                String firstTableName = ((String) firstTableNameOut[0]).intern();
                r5.d_2 expectedFirst = new r5.d_2(firstTableName, firstColumns, firstForeignKeys, firstIndices);
                int firstLookupOffset = ExpandableListView.getPackedPositionGroup(0L) + 1190;
                char firstLookupSeed = (char) (-16734773 - Color.rgb(0, 0, 0));
                double firstLookupDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int firstLookupLength = (firstLookupDegrees > 0.0 ? 1 : firstLookupDegrees == 0.0 ? 0 : -1) + 8;
                Object[] firstLookupOut = new Object[1];
                decryptString(firstLookupOffset, firstLookupSeed, firstLookupLength, firstLookupOut);
                // The lookup name is decoded by a separate call from the expected table name.
                // r5.d_2.a reads the actual value from the open database.
                r5.d_2 existingFirst = r5.d_2.a(database, ((String) firstLookupOut[0]).intern());
                // A mismatch in the first table returns before the second table is examined, so at
                // most one mismatch is reported.
                if (!expectedFirst.equals(existingFirst)) {
                    StringBuilder message = new StringBuilder();
                    int firstMessageOffset = 1197 - TextUtils.indexOf("", '0');
                    char firstMessageSeed = (char) (TextUtils.indexOf("", "", 0, 0) + 51557);
                    int firstMessageLength = ExpandableListView.getPackedPositionGroup(0L) + 70;
                    Object[] firstMessageOut = new Object[1];
                    decryptString(firstMessageOffset, firstMessageSeed, firstMessageLength, firstMessageOut);
                    StringBuilder withExpected = message.append(((String) firstMessageOut[0]).intern()).append(expectedFirst);
                    long firstFoundNanos = SystemClock.elapsedRealtimeNanos();
                    int firstFoundOffset = (firstFoundNanos < 0L ? -1 : firstFoundNanos == 0L ? 0 : 1) + 1267;
                    char firstFoundSeed = (char) (37125 - View.MeasureSpec.getSize(0));
                    long firstFoundTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int firstFoundLength = 10 - (firstFoundTimeout < 0L ? -1 : firstFoundTimeout == 0L ? 0 : 1);
                    Object[] firstFoundOut = new Object[1];
                    decryptString(firstFoundOffset, firstFoundSeed, firstFoundLength, firstFoundOut);
                    String mismatch = withExpected.append(((String) firstFoundOut[0]).intern()).append(existingFirst).toString();
                    RoomOpenHelper.ValidationResult result = new RoomOpenHelper.ValidationResult(false, mismatch);
                    // The counters decide the outcome even on this failure path: the result is
                    // returned when stateSlot + 45 is odd, and the division by zero throws
                    // ArithmeticException when it is even.
                    int step = stateSlot + 45;
                    stateCounter = step % 128;
                    if ((step % 2 == 0 ? 80 : 73) != 80) {
                        return result;
                    }
                    try {
                        int trap = 70 / 0;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // The second table repeats the pattern with its own eight columns. It shares
                // sharedColumn and columnType with the first table, and only its eighth column
                // passes 1 as the int.
                AbstractMap<String, r5.d_2.a_2> secondColumns = new HashMap<>(8);
                secondColumns.put(sharedColumn, new r5.d_2.a_2(sharedColumn, columnType, true, 0, null, 1));
                int secondCol2KeyOffset = 1276 - TextUtils.indexOf("", '0');
                char secondCol2KeySeed = (char) (View.getDefaultSize(0, 0) + 12551);
                int secondCol2KeyLength = 9 - (ViewConfiguration.getTouchSlop() >> 8);
                Object[] secondCol2KeyOut = new Object[1];
                decryptString(secondCol2KeyOffset, secondCol2KeySeed, secondCol2KeyLength, secondCol2KeyOut);
                String secondCol2Key = ((String) secondCol2KeyOut[0]).intern();
                long secondCol2NameTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int secondCol2NameOffset = 1278 - (secondCol2NameTimeout < 0L ? -1 : secondCol2NameTimeout == 0L ? 0 : 1);
                char secondCol2NameSeed = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 12551);
                float secondCol2NameFriction = ViewConfiguration.getScrollFriction();
                int secondCol2NameLength = 10 - (secondCol2NameFriction > 0.0F ? 1 : secondCol2NameFriction == 0.0F ? 0 : -1);
                Object[] secondCol2NameOut = new Object[1];
                decryptString(secondCol2NameOffset, secondCol2NameSeed, secondCol2NameLength, secondCol2NameOut);
                String secondCol2Name = ((String) secondCol2NameOut[0]).intern();
                secondColumns.put(secondCol2Key, new r5.d_2.a_2(secondCol2Name, columnType, true, 0, null, 1));
                double secondCol3KeyDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int secondCol3KeyOffset = (secondCol3KeyDegrees > 0.0 ? 1 : secondCol3KeyDegrees == 0.0 ? 0 : -1) + 1286;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char secondCol3KeySeed = (char) (25478 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                double secondCol3KeyLengthDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int secondCol3KeyLength = (secondCol3KeyLengthDegrees > 0.0 ? 1 : secondCol3KeyLengthDegrees == 0.0 ? 0 : -1) + 14;
                Object[] secondCol3KeyOut = new Object[1];
                decryptString(secondCol3KeyOffset, secondCol3KeySeed, secondCol3KeyLength, secondCol3KeyOut);
                String secondCol3Key = ((String) secondCol3KeyOut[0]).intern();
                int secondCol3NameOffset = 1286 - View.MeasureSpec.getSize(0);
                char secondCol3NameSeed = (char) (Color.argb(0, 0, 0, 0) + 25479);
                int secondCol3NameLength = 14 - ExpandableListView.getPackedPositionType(0L);
                Object[] secondCol3NameOut = new Object[1];
                decryptString(secondCol3NameOffset, secondCol3NameSeed, secondCol3NameLength, secondCol3NameOut);
                String secondCol3Name = ((String) secondCol3NameOut[0]).intern();
                secondColumns.put(secondCol3Key, new r5.d_2.a_2(secondCol3Name, columnType, true, 0, null, 1));
                int secondCol4KeyOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1300;
                char secondCol4KeySeed = (char) (TextUtils.lastIndexOf("", '0', 0) + 50945);
                int secondCol4KeyLength = 18 - MotionEvent.axisFromString("");
                Object[] secondCol4KeyOut = new Object[1];
                decryptString(secondCol4KeyOffset, secondCol4KeySeed, secondCol4KeyLength, secondCol4KeyOut);
                String secondCol4Key = ((String) secondCol4KeyOut[0]).intern();
                int secondCol4NameOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1300;
                char secondCol4NameSeed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 50944);
                int secondCol4NameLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
                Object[] secondCol4NameOut = new Object[1];
                decryptString(secondCol4NameOffset, secondCol4NameSeed, secondCol4NameLength, secondCol4NameOut);
                String secondCol4Name = ((String) secondCol4NameOut[0]).intern();
                int secondCol4TypeOffset = 1109 - TextUtils.lastIndexOf("", '0', 0, 0);
                char secondCol4TypeSeed = (char) (AndroidCharacter.getMirror('0') + 9072);
                int secondCol4TypeLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7;
                Object[] secondCol4TypeOut = new Object[1];
                decryptString(secondCol4TypeOffset, secondCol4TypeSeed, secondCol4TypeLength, secondCol4TypeOut);
                String secondCol4Type = ((String) secondCol4TypeOut[0]).intern();
                secondColumns.put(secondCol4Key, new r5.d_2.a_2(secondCol4Name, secondCol4Type, true, 0, null, 1));
                int secondCol5KeyOffset = 1319 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char secondCol5KeySeed = (char) (ExpandableListView.getPackedPositionChild(0L) + 55913);
                int secondCol5KeyLength = 10 - TextUtils.indexOf("", "", 0, 0);
                Object[] secondCol5KeyOut = new Object[1];
                decryptString(secondCol5KeyOffset, secondCol5KeySeed, secondCol5KeyLength, secondCol5KeyOut);
                String secondCol5Key = ((String) secondCol5KeyOut[0]).intern();
                int secondCol5NameOffset = 1319 - KeyEvent.getDeadChar(0, 0);
                char secondCol5NameSeed = (char) (View.resolveSize(0, 0) + 55912);
                int secondCol5NameLength = 10 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] secondCol5NameOut = new Object[1];
                decryptString(secondCol5NameOffset, secondCol5NameSeed, secondCol5NameLength, secondCol5NameOut);
                String secondCol5Name = ((String) secondCol5NameOut[0]).intern();
                secondColumns.put(secondCol5Key, new r5.d_2.a_2(secondCol5Name, columnType, true, 0, null, 1));
                int secondCol6KeyOffset = 1329 - View.MeasureSpec.getSize(0);
                char secondCol6KeySeed = (char) ExpandableListView.getPackedPositionGroup(0L);
                int secondCol6KeyLength = 8 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] secondCol6KeyOut = new Object[1];
                decryptString(secondCol6KeyOffset, secondCol6KeySeed, secondCol6KeyLength, secondCol6KeyOut);
                String secondCol6Key = ((String) secondCol6KeyOut[0]).intern();
                int secondCol6NameOffset = TextUtils.getOffsetBefore("", 0) + 1329;
                long secondCol6NameNanos = SystemClock.elapsedRealtimeNanos();
                char secondCol6NameSeed = (char) ((secondCol6NameNanos < 0L ? -1 : secondCol6NameNanos == 0L ? 0 : 1) - 1);
                int secondCol6NameLength = View.resolveSizeAndState(0, 0, 0) + 9;
                Object[] secondCol6NameOut = new Object[1];
                decryptString(secondCol6NameOffset, secondCol6NameSeed, secondCol6NameLength, secondCol6NameOut);
                String secondCol6Name = ((String) secondCol6NameOut[0]).intern();
                secondColumns.put(secondCol6Key, new r5.d_2.a_2(secondCol6Name, columnType, true, 0, null, 1));
                int secondCol7KeyOffset = 1338 - TextUtils.indexOf("", "", 0, 0);
                char secondCol7KeySeed = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 44223);
                long secondCol7KeyNanos = SystemClock.elapsedRealtimeNanos();
                int secondCol7KeyLength = 20 - (secondCol7KeyNanos < 0L ? -1 : secondCol7KeyNanos == 0L ? 0 : 1);
                Object[] secondCol7KeyOut = new Object[1];
                decryptString(secondCol7KeyOffset, secondCol7KeySeed, secondCol7KeyLength, secondCol7KeyOut);
                String secondCol7Key = ((String) secondCol7KeyOut[0]).intern();
                int secondCol7NameOffset = 1338 - ExpandableListView.getPackedPositionType(0L);
                char secondCol7NameSeed = (char) ((android.os.Process.myTid() >> 22) + 44223);
                int secondCol7NameLength = 19 - TextUtils.indexOf("", "");
                Object[] secondCol7NameOut = new Object[1];
                decryptString(secondCol7NameOffset, secondCol7NameSeed, secondCol7NameLength, secondCol7NameOut);
                String secondCol7Name = ((String) secondCol7NameOut[0]).intern();
                secondColumns.put(secondCol7Key, new r5.d_2.a_2(secondCol7Name, columnType, true, 0, null, 1));
                int secondCol8KeyOffset = 1137 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char secondCol8KeySeed = (char) View.resolveSizeAndState(0, 0, 0);
                int secondCol8KeyLength = 2 - KeyEvent.normalizeMetaState(0);
                Object[] secondCol8KeyOut = new Object[1];
                decryptString(secondCol8KeyOffset, secondCol8KeySeed, secondCol8KeyLength, secondCol8KeyOut);
                String secondCol8Key = ((String) secondCol8KeyOut[0]).intern();
                int secondCol8NameOffset = 1136 - TextUtils.lastIndexOf("", '0');
                char secondCol8NameSeed = (char) Color.argb(0, 0, 0, 0);
                int secondCol8NameLength = TextUtils.indexOf("", '0') + 3;
                Object[] secondCol8NameOut = new Object[1];
                decryptString(secondCol8NameOffset, secondCol8NameSeed, secondCol8NameLength, secondCol8NameOut);
                String secondCol8Name = ((String) secondCol8NameOut[0]).intern();
                float secondCol8TypeVolume = AudioTrack.getMaxVolume();
                int secondCol8TypeOffset = (secondCol8TypeVolume > 0.0F ? 1 : secondCol8TypeVolume == 0.0F ? 0 : -1) + 1109;
                char secondCol8TypeSeed = (char) (AndroidCharacter.getMirror('0') + 9072);
                int secondCol8TypeLength = TextUtils.indexOf("", "", 0, 0) + 7;
                Object[] secondCol8TypeOut = new Object[1];
                decryptString(secondCol8TypeOffset, secondCol8TypeSeed, secondCol8TypeLength, secondCol8TypeOut);
                String secondCol8Type = ((String) secondCol8TypeOut[0]).intern();
                secondColumns.put(secondCol8Key, new r5.d_2.a_2(secondCol8Name, secondCol8Type, true, 1, null, 1));
                HashSet<r5.d_2.b_2> secondForeignKeys = new HashSet<>(0);
                // Both of the second table's sets stay empty, so its comparison covers only the
                // name and the columns.
                HashSet<r5.d_2.d_3> secondIndices = new HashSet<>(0);
                int secondTableNameOffset = TextUtils.getCapsMode("", 0, 0) + 1357;
                char secondTableNameSeed = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                int secondTableNameLength = 10 - View.MeasureSpec.getMode(0);
                Object[] secondTableNameOut = new Object[1];
                decryptString(secondTableNameOffset, secondTableNameSeed, secondTableNameLength, secondTableNameOut);
                String secondTableName = ((String) secondTableNameOut[0]).intern();
                r5.d_2 expectedSecond = new r5.d_2(secondTableName, secondColumns, secondForeignKeys, secondIndices);
                int secondLookupOffset = 1356 - TextUtils.lastIndexOf("", '0', 0, 0);
                char secondLookupSeed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                int secondLookupLength = (byte) KeyEvent.getModifierMetaStateMask() + 11;
                Object[] secondLookupOut = new Object[1];
                decryptString(secondLookupOffset, secondLookupSeed, secondLookupLength, secondLookupOut);
                // Compared the same way as the first table. A mismatch here returns directly,
                // without the parity check used for the first table.
                r5.d_2 existingSecond = r5.d_2.a(database, ((String) secondLookupOut[0]).intern());
                if (!expectedSecond.equals(existingSecond)) {
                    StringBuilder message = new StringBuilder();
                    int secondMessageOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1367;
                    long secondMessageUptime = SystemClock.uptimeMillis();
                    char secondMessageSeed = (char) (53814 - (secondMessageUptime < 0L ? -1 : secondMessageUptime == 0L ? 0 : 1));
                    int secondMessageLength = Color.red(0) + 76;
                    Object[] secondMessageOut = new Object[1];
                    decryptString(secondMessageOffset, secondMessageSeed, secondMessageLength, secondMessageOut);
                    StringBuilder withExpected = message.append(((String) secondMessageOut[0]).intern()).append(expectedSecond);
                    int secondFoundOffset = 1268 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    char secondFoundSeed = (char) (37125 - KeyEvent.normalizeMetaState(0));
                    float secondFoundFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int secondFoundLength = (secondFoundFraction > 0.0F ? 1 : secondFoundFraction == 0.0F ? 0 : -1) + 9;
                    Object[] secondFoundOut = new Object[1];
                    decryptString(secondFoundOffset, secondFoundSeed, secondFoundLength, secondFoundOut);
                    String mismatch = withExpected.append(((String) secondFoundOut[0]).intern()).append(existingSecond).toString();
                    return new RoomOpenHelper.ValidationResult(false, mismatch);
                }
                // Both tables matched, so validation succeeds with a null message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Builds a reflective method name from the key bytes.
            private static void decodeString(short keyOffset, byte valueSeed, byte lengthSeed, Object[] result) {
                // Writes length bytes. The first byte is value, and each later byte adds the next
                // keyBytes entry to the running total. The bytes become chars 0..255 through the
                // String(byte[], int) constructor with high byte 0. length is 1 − 2 × lengthSeed,
                // and every shown call passes lengthSeed 0, so length is 1: the loop stops after
                // the first byte and keyBytes is never indexed.
                int value = 67 - valueSeed * 2;
                int keyIndex = keyOffset * 4 + 4;
                byte[] key = keyBytes;
                int length = 1 - lengthSeed * 2;
                byte[] out = new byte[length];
                int position;
                // When keyBytes is null, the start value is shifted by keyIndex and keyIndex moves
                // one further. More than one requested byte would then throw NullPointerException
                // at the key read.
                if (key == null) {
                    int next = keyIndex;
                    next++;
                    position = 0;
                    value = keyIndex + value;
                    keyIndex = next;
                } else {
                    position = 0;
                }
                while (true) {
                    int next = position + 1;
                    out[position] = (byte) value;
                    if (next == length) {
                        result[0] = new String(out, 0);
                        return;
                    }
                    byte delta = key[keyIndex];
                    keyIndex++;
                    position = next;
                    value += delta;
                }
            }

            // Called from the delegate's static block. It sets the delegate's own keyBytes and
            // keySeed, which shadow the outer fields of the same names.
            public static void initKey() {
                keyBytes = new byte[]{};
                keySeed = 136;
            }

            // Does no database work after a migration; it only moves stateCounter to (stateSlot +
            // 41) % 128.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
                int step = stateSlot + 41;
                stateCounter = step % 128;
                int parity = step % 2;
            }

            // Calls r5.c_2.a with the database before a migration. If stateSlot + 111 is even, a
            // division by zero after that call throws ArithmeticException. stateSlot is not
            // changed before the second check, and stateSlot + 113 differs by 2, so both sums
            // share parity: either the first check throws or neither does.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                int step = stateSlot + 111;
                stateCounter = step % 128;
                int trapFlag = step % 2 == 0 ? 1 : 0;
                r5.c_2.a(database);
                if (trapFlag != 0) {
                    try {
                        int trap = 19 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int nextStep = stateSlot + 113;
                stateCounter = nextStep % 128;
                if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
                    try {
                        int trap = 94 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        };
        // The identity hash and legacy hash are decoded by the outer decryptString, while the
        // delegate's strings come from the delegate's own character table.
        int identityHashOffset = 14280 - TextUtils.indexOf("", '0');
        Object[] identityHashOut = new Object[1];
        decryptString("", identityHashOffset, identityHashOut);
        String identityHash = ((String) identityHashOut[0]).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int legacyHashOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 8069;
        Object[] legacyHashOut = new Object[1];
        decryptString("", legacyHashOffset, legacyHashOut);
        String legacyHash = ((String) legacyHashOut[0]).intern();
        // RoomOpenHelper receives the configuration, the delegate and both hashes, and calls the
        // delegate's hooks when the database is created, opened, validated or migrated.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, delegate, identityHash, legacyHash);
        Context context = config.context;
        String name = config.name;
        // config.context is checked before the helper configuration is built. A null context
        // throws IllegalArgumentException, and the factory is never called.
        if (context == null) {
            throw new IllegalArgumentException("");
        }
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper,
                false);
        // The configuration's factory creates the helper that is returned; the counter update
        // after it only affects later parity checks.
        SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(configuration);
        int step = stateCounter + 101;
        stateSlot = step % 128;
        int parity = step % 2;
        return helper;
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports. The map is
     * returned when stateCounter + 103 is even; when it is odd, throw null raises
     * NullPointerException after the map has been built.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface class; each value comes from the matching _Impl's static
        // getRequiredConverters.
        AbstractMap map = new HashMap<>();
        map.put(DocumentDao.class, DocumentDao_Impl.getRequiredConverters());
        map.put(DocumentDataDao.class, DocumentDataDao_Impl.getRequiredConverters());
        int step = stateCounter + 103;
        stateSlot = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            return map;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Lets the open hook initialise the invalidation tracker on the given database.
     * internalInitInvalidationTracker runs before the parity check, so it has already happened
     * when the even branch of stateSlot + 81 throws NullPointerException; the odd branch returns
     * after advancing stateSlot.
     */
    public static void initInvalidation(DocumentDatabase_Impl impl, SupportSQLiteDatabase database) {
        int step = stateSlot + 81;
        stateCounter = step % 128;
        int trapFlag = step % 2 == 0 ? 1 : 0;
        impl.internalInitInvalidationTracker(database);
        if (trapFlag != 1) {
            int nextStep = stateCounter + 111;
            stateSlot = nextStep % 128;
            int parity = nextStep % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns impl.mCallbacks for dropAllTables' null check. Both counter writes start from the
     * entry value of stateCounter, so the second overwrites the first and stateSlot ends as
     * (stateCounter + 93) % 128. The list is returned when that sum is even, and throw null raises
     * NullPointerException when it is odd. With stateCounter 1, the sum is 94 and the list is
     * returned.
     */
    public static List callbacksOnDrop(DocumentDatabase_Impl impl) {
        int counter = DocumentDatabase_Impl.stateCounter;
        int step = counter + 55;
        stateSlot = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
        int nextStep = counter + 93;
        stateSlot = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            return mCallbacks;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Double-checked lazy creation: the volatile field is read without locking on the fast path,
     * and locking on this ensures that only one DocumentDao_Impl is created when threads race on
     * the first call. Later calls return the same instance.
     */
    @Override
    public final DocumentDao documentDao() {
        if (this.documentDao != null) {
            return this.documentDao;
        }
        DocumentDao documentDao;
        synchronized (this) {
            if (this.documentDao == null) {
                this.documentDao = new DocumentDao_Impl(this);
            }
            documentDao = this.documentDao;
        }
        return documentDao;
    }

    /**
     * Same pattern as documentDao(), with its own field but the same lock on this, so the first
     * creations of the two DAOs are serialised with each other.
     */
    @Override
    public final DocumentDataDao documentDataDao() {
        if (this.documentDataDao != null) {
            return this.documentDataDao;
        }
        DocumentDataDao documentDataDao;
        synchronized (this) {
            if (this.documentDataDao == null) {
                this.documentDataDao = new DocumentDataDao_Impl(this);
            }
            documentDataDao = this.documentDataDao;
        }
        return documentDataDao;
    }

    /**
     * Returns impl.mCallbacks for onCreate's loop and has no throwing branch. It sets stateCounter
     * to (stateSlot + 47) % 128, then stateSlot to (that + 91) % 128.
     */
    public static List callbacksOnCreateLoop(DocumentDatabase_Impl impl) {
        int step = stateSlot + 47;
        int counter = stateCounter = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
        int nextStep = counter + 91;
        stateSlot = nextStep % 128;
        int nextParity = nextStep % 2;
        return mCallbacks;
    }

    /**
     * Returns impl.mCallbacks for onOpen's loop and has no throwing branch. Both writes to
     * stateCounter start from the entry stateSlot, so only the second, (stateSlot + 31) % 128,
     * remains.
     */
    public static List callbacksOnOpenLoop(DocumentDatabase_Impl impl) {
        int slot = stateSlot;
        int step = slot + 1;
        stateCounter = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
        int nextStep = slot + 31;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return mCallbacks;
    }

    // Builds a reflective method name from the key bytes.
    private static void decodeString(short lengthSeed, byte keyOffset, int valueSeed, Object[] result) {
        // Produces a string whose first byte is 121 − 4 × valueSeed and whose later bytes each add
        // the next keyBytes entry, starting at index 4 − 3 × keyOffset. length is 2 × lengthSeed +
        // 1; every shown call passes lengthSeed 0, so only the first byte is written and keyBytes
        // is not indexed. A lengthSeed of 1 would request three bytes and read two key entries.
        int length = lengthSeed * 2 + 1;
        int keyIndex = 4 - keyOffset * 3;
        int value = 121 - valueSeed * 4;
        byte[] key = keyBytes;
        byte[] out = new byte[length];
        int last = length - 1;
        int position;
        int current;
        // With a null keyBytes, the first byte becomes last + keyIndex instead of value, and
        // keyIndex moves one further.
        if (key == null) {
            position = 0;
            current = last + keyIndex++;
        } else {
            position = 0;
            current = value;
        }
        while (true) {
            out[position] = (byte) current;
            int next = position + 1;
            // The check comes after the write, so reaching position last ends the loop with every
            // slot of out filled.
            if (position == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte delta = key[keyIndex];
            keyIndex++;
            position = next;
            current = delta + current;
        }
    }

    /**
     * Returns impl.mCallbacks for onOpen's null check when stateSlot + 101 is odd; when it is
     * even, throw null raises NullPointerException. For example, with stateSlot 0 the sum is 101
     * and the list is returned.
     */
    public static List callbacksOnOpen(DocumentDatabase_Impl impl) {
        int step = stateSlot + 101;
        stateCounter = step % 128;
        int trapFlag = step % 2 == 0 ? 1 : 0;
        List<RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
        if (trapFlag != 1) {
            return mCallbacks;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns impl.mCallbacks so that onOpen can read its size when stateCounter + 117 is even
     * (marker 37). When the sum is odd, it throws NullPointerException through throw null.
     */
    public static List callbacksOnOpenSize(DocumentDatabase_Impl impl) {
        int step = stateCounter + 117;
        stateSlot = step % 128;
        int marker = step % 2 != 0 ? 83 : 37;
        List<RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
        if (marker == 37) {
            return mCallbacks;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Called from the static block before anything else. It sets keyBytes and keySeed for the
     * outer class only, since the delegate has its own.
     */
    public static void initKey() {
        keyBytes = new byte[]{};
        keySeed = 26;
    }

    /**
     * Returns impl.mCallbacks for onCreate's null check. Both writes to stateCounter start from
     * the entry stateSlot. The list is returned when stateSlot + 77 is odd, and the division by
     * zero throws ArithmeticException when it is even.
     */
    public static List callbacksOnCreateCheck(DocumentDatabase_Impl impl) {
        int slot = stateSlot;
        int step = slot + 59;
        stateCounter = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
        int nextStep = slot + 77;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return mCallbacks;
        }
        try {
            int trap = 97 / 0;
            return mCallbacks;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns impl.mCallbacks for each element read in dropAllTables' loop when stateCounter + 113
     * is even; when it is odd, throw null raises NullPointerException. Both writes to stateSlot
     * start from the entry stateCounter, and stateCounter itself is left unchanged.
     */
    public static List callbacksOnDropLoop(DocumentDatabase_Impl impl) {
        int counter = DocumentDatabase_Impl.stateCounter;
        int step = counter + 77;
        stateSlot = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
        int nextStep = counter + 113;
        stateSlot = nextStep % 128;
        if ((nextStep % 2 != 0 ? 89 : 26) != 89) {
            return mCallbacks;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reports no auto-migrations. The empty list is returned when stateSlot + 7 is odd; when it is
     * even, the division by zero throws ArithmeticException.
     */
    @Override
    public final List<p5.b_2> getAutoMigrations(Map<Class<? extends p5.a_2>, p5.a_2> map) {
        int step = stateSlot + 1;
        stateCounter = step % 128;
        int parity = step % 2;
        // Arrays.asList over an empty array gives a fixed-size list, so any attempt to add to it
        // throws UnsupportedOperationException.
        List list = Arrays.asList(new p5.b_2[0]);
        int nextStep = stateSlot + 7;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
            return list;
        }
        try {
            int trap = 83 / 0;
            return list;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reports no auto-migration specs. An empty HashSet is returned when stateSlot + 117 is odd,
     * and throw null raises NullPointerException when it is even.
     */
    @Override
    public final Set<Class<? extends p5.a_2>> getRequiredAutoMigrationSpecs() {
        HashSet set = new HashSet<>();
        int step = stateSlot + 117;
        stateCounter = step % 128;
        if ((step % 2 == 0 ? 91 : 14) == 14) {
            return set;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler demands no throws clause and the
        // throwable propagates with its own type. The RuntimeException return type lets callers
        // write throw sneakyThrow(e); nothing is ever returned.
        throw (T) thrown;
    }
}
