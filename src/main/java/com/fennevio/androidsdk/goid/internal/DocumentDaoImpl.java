/*
 * Implements DocumentDao on Room: the constructor builds one insertion adapter, one
 * deletion-or-update adapter and three shared statements, all bound to the same RoomDatabase. Each
 * helper produces its SQL text in createQuery by running a decoding routine over data held in its
 * own class, and the two adapters bind Document fields by position in bind. Decoding steps call
 * static helpers found through reflection, and each lookup is stored in the static
 * ReflectionCache.methodCache under an int key, so later calls skip class and name resolution.
 * Every helper class keeps its own static counters, stepped modulo 128 as its methods run and
 * shared by all instances of that class.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennevio.androidsdk.goid.document.Document;

import java.lang.reflect.Method;
import java.util.Map;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

/**
 * Holds the database and the five Room helpers, all created once in the constructor and never
 * reassigned, since the fields are final.
 */
public final class DocumentDaoImpl implements DocumentDao {
    public static byte[] decodeBytes = null;
    public static final int decodeLimit = 0;
    /**
     * The outer class assigns these counters only in its static initialiser; each anonymous helper
     * declares static fields with the same names, which hide these inside that helper's body.
     */
    private static int cycleIndex;
    private static int currentState;
    private static int stateFlag;
    private static int stepSize;
    private static int seedConstant;
    private static long seedLong;
    private static char seedChar;
    /**
     * Kept so the helpers and the DAO share one database; each helper is also handed the same
     * instance.
     */
    private final RoomDatabase database;
    /**
     * Binds eight positional parameters per Document through bindDocument, so its query text must
     * list exactly that many placeholders in that order.
     */
    private final EntityInsertionAdapter<Document> insertAdapter;
    /**
     * Binds only the document id at position 1 through bindIntStatement.
     */
    private final EntityDeletionOrUpdateAdapter<Document> deleteAdapter;
    /**
     * The three shared statements supply only query text; none of them binds parameters in this
     * class, so any arguments are bound by whoever acquires them.
     */
    private final SharedSQLiteStatement statementOne;
    private final SharedSQLiteStatement statementTwo;
    private final SharedSQLiteStatement statementThree;

    static {
        // initTables runs first so the decode data is in place before the counters and seeds below
        // are set.
        initTables();
        cycleIndex = 0;
        currentState = 1;
        stateFlag = 0;
        stepSize = 1;
        // Fixed seed values taken at class load; the helper classes carry their own seeds of the
        // same names, so changing these does not affect them.
        seedConstant = 270920021;
        seedLong = -596759308639278763L;
        seedChar = '\uf0bd';
    }

    // Rethrows a throwable unchanged, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Erasure means the cast to T is not checked at run time, so any Throwable, checked or
        // not, leaves unchanged; callers write throw rethrow(...) so the compiler sees every catch
        // path end in a throw.
        throw (T) throwable;
    }

    /**
     * No SQL text is built here; each helper builds its text in its own createQuery, and the
     * decoding state lives in the helpers' static fields.
     */
    public DocumentDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // Insertion adapter: bind maps one Document onto eight parameters and createQuery decodes
        // its insert text with decodeKeys, a sixteen-round block routine over packed ints.
        insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            public static byte[] decodeBytes = null;
            public static int decodeLimit = 0;
            private static int cycleIndex;
            private static int currentState;
            private static int stateFlag;
            private static int stepSize;
            // Source of the round keys; every entry is passed through a reflective int-to-int call
            // before use, and the rounds read indexes 0 to 17, so it needs at least eighteen
            // entries for a non-empty input.
            private static int[] keyTable;

            static {
                // Fills decodeBytes and decodeLimit before the counters, so decodeKey can read the
                // table when a method name is first resolved.
                initTables();
                cycleIndex = 0;
                currentState = 1;
                stateFlag = 0;
                stepSize = 1;
                keyTable = new int[]{};
            }

            // Decodes packed int pairs into text of the given length, using keys resolved through reflection.
            private static void decodeKeys(int[] data, int outputLength, Object[] out) {
                // BlockState carries the read index and the left and right halves of the current
                // block; the same object is passed to the reflective helpers, which can read and
                // change it.
                BlockState list = new BlockState();
                char[] block = new char[4];
                // Each input int yields two output chars, so the buffer is twice the input length
                // and the returned string is cut to outputLength afterwards.
                char[] result = new char[data.length * 2];
                int[] keys = keyTable;
                // First pass: transforms each keyTable entry through the cached reflective method;
                // after this loop only the resulting array's length is read, as keyLength.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] resolved = new int[keyCount];
                    int index = 0;
                    while (index < keyCount) {
                        int key = keys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            // Looks up the method under its fixed cache key; only on a miss are
                            // the class and method name resolved, and the result is stored so
                            // later entries and later calls reuse it.
                            Object method = cache.get(-1085595638);
                            if (method == null) {
                                // View.combineMeasuredStates(0, 0) is 0, so the class id passed to
                                // resolve is 2943.
                                int classId = 2943 - View.combineMeasuredStates(0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                float minVolume = AudioTrack.getMinVolume();
                                // Uptime is positive on a running device, so its sign is 1 and the
                                // char argument is 0; AudioTrack.getMinVolume() is 0.0, so its
                                // sign is 0 and the last argument is 58.
                                Class type = (Class) ReflectionCache.resolve(classId,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        58 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                byte seed = (byte) 0;
                                byte next = (byte) (seed + 1);
                                Object[] nameOut = new Object[1];
                                // With seeds 0, 1 and -1, decodeKey builds a name of length 1 - 0
                                // * 4 = 1, so it writes one byte and returns before reading
                                // decodeBytes.
                                decodeKey(seed, next, (byte) -next, nameOut);
                                method = type.getMethod((String) nameOut[0], int.class);
                                cache.put(-1085595638, method);
                            }
                            // Invoked with a null target, so the resolved method must be static;
                            // the boxed Integer is unboxed into value.
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            // Reflection wraps the helper's own exception as the cause of an
                            // InvocationTargetException; rethrowing the cause surfaces the
                            // original exception, and only failures without a cause, such as a
                            // failed lookup, are rethrown as they are.
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(error);
                        }
                        resolved[index] = value;
                        index++;
                        // Steps the class counters once per key; the modulo keeps cycleIndex in
                        // 0..127 while currentState stays non-negative.
                        int step = currentState + 9;
                        cycleIndex = step % 128;
                        int parity = step % 2;
                    }
                    int step = currentState + 107;
                    cycleIndex = step % 128;
                    int parity = step % 2;
                    // Replaces keys with the transformed copy, whose length becomes keyLength
                    // below.
                    keys = resolved;
                }
                int keyLength = keys.length;
                // roundKeys is sized from the first pass but filled from the second pass, so both
                // passes must cover the same keyTable.
                int[] roundKeys = new int[keyLength];
                int[] sourceKeys = keyTable;
                if (sourceKeys != null) {
                    int step = currentState + 43;
                    cycleIndex = step % 128;
                    int parity = step % 2;
                    int sourceCount = sourceKeys.length;
                    int[] decoded = new int[sourceCount];
                    int index = 0;
                    while (true) {
                        // The ternary maps the loop test onto two markers; the branch is taken
                        // once index reaches sourceCount, handing the decoded array on as
                        // sourceKeys.
                        if ((index < sourceCount ? 38 : 53) != 38) {
                            sourceKeys = decoded;
                            break;
                        }
                        int key = sourceKeys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1085595638);
                            if (method == null) {
                                // Color.alpha(0) is 0, the scroll bar size shifted right by 8 is 0
                                // for sizes under 256, and the thread id shifted right by 22 is 0
                                // for ids under 2^22, so these work out to 2943, 0 and 58 as in
                                // the first pass; the cache key is the same too, so the first
                                // pass's entry is normally reused here.
                                Class type = (Class) ReflectionCache.resolve(Color.alpha(0) + 2943,
                                        (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                        (android.os.Process.myTid() >> 22) + 58);
                                byte seed = (byte) 0;
                                byte next = (byte) (seed + 1);
                                Object[] nameOut = new Object[1];
                                decodeKey(seed, next, (byte) -next, nameOut);
                                method = type.getMethod((String) nameOut[0], int.class);
                                cache.put(-1085595638, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(error);
                        }
                        decoded[index] = value;
                        index++;
                    }
                }
                // Copies the transformed keys into the working array that BlockState.rotateKeys
                // changes in place, leaving the decoded array untouched.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyLength);
                list.index = 0;
                // The labelled loop handles one 64-bit block per turn; continue blocks starts the
                // next block once the current one has been written out.
                blocks: while (true) {
                    int position = list.index;
                    // The block loop runs while list.index is below data.length; each block reads
                    // data[position] and data[position + 1], so data must have an even length.
                    if ((position < data.length ? 0 : 1) != 1) {
                        // Each int packs two chars, high half first; for example 0x00120034 gives
                        // 0x0012 and then 0x0034, and two ints make the four chars of one block.
                        block[0] = (char) (data[position] >> 16);
                        block[1] = (char) data[position];
                        block[2] = (char) (data[position + 1] >> 16);
                        position++;
                        block[3] = (char) data[position];
                        // Rebuilds the first int as the left half and the second as the right
                        // half; the shift is applied to the char value, so the halves equal the
                        // original ints.
                        list.left = (block[0] << 16) + block[1];
                        list.right = (block[2] << 16) + block[3];
                        // rotateKeys is applied before the rounds and again after them, so each
                        // block starts from the key array as the previous block left it, and the
                        // order of blocks matters.
                        BlockState.rotateKeys(roundKeys);
                        int round = 0;
                        while (true) {
                            // The marker is 47 while round is below 16; at round 16 the branch
                            // finishes the block instead of running another round.
                            if ((round < 16 ? 47 : 46) != 47) {
                                // Undoes the swap made by the last round, then masks the right
                                // half with roundKeys[16] and the left half with roundKeys[17].
                                int left = list.left;
                                int right = list.left = list.right;
                                list.right = left;
                                int newRight = left ^ roundKeys[16];
                                list.right = newRight;
                                int newLeft = right ^ roundKeys[17];
                                list.left = newLeft;
                                // Splits both halves back into four chars; the unsigned shift
                                // keeps the high char free of sign bits.
                                block[0] = (char) (newLeft >>> 16);
                                block[1] = (char) newLeft;
                                block[2] = (char) (newRight >>> 16);
                                block[3] = (char) newRight;
                                BlockState.rotateKeys(roundKeys);
                                // list.index counts ints and each int gives two chars, so the
                                // block at index 2 is written to result[4] through result[7].
                                int offset = list.index;
                                result[offset * 2] = block[0];
                                result[offset * 2 + 1] = block[1];
                                result[offset * 2 + 2] = block[2];
                                result[offset * 2 + 3] = block[3];
                                // Passes the shared BlockState to a reflective helper; nothing
                                // else in this loop changes list.index, so the loop relies on that
                                // helper to move it to the next block.
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = list;
                                    args[0] = list;
                                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                                    Object method = cache.get(469717375);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.resolve(120
                                                - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 62))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(469717375, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                    // Skips the round code below and restarts the outer loop with
                                    // the next block.
                                    continue blocks;
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw rethrow(cause);
                                    }
                                    throw rethrow(error);
                                }
                            }
                            int step = currentState + 99;
                            cycleIndex = step % 128;
                            int parity = step % 2;
                            // One round: the left half is masked with roundKeys[round] and run
                            // through BlockState.mix, and the reflective call below combines the
                            // result with the block state into a new int.
                            int mixed = BlockState.mix(list.left ^= roundKeys[round]);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = list;
                                args[2] = list;
                                args[1] = mixed;
                                args[0] = list;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1630413225);
                                if (method == null) {
                                    // TextUtils.getOffsetAfter on empty text at offset 0 returns
                                    // 0, Color.blue(0) is 0 and Color.rgb(0, 0, 0) is -16777216,
                                    // so the arguments work out to 2577, 32827 and 53.
                                    Class type = (Class) ReflectionCache.resolve(TextUtils.getOffsetAfter("", 0) + 2577,
                                            (char) (32827 - Color.blue(0)), -16777163 - Color.rgb(0, 0, 0));
                                    byte seed = (byte) 0;
                                    byte next = (byte) seed;
                                    Object[] nameOut = new Object[1];
                                    // Seeds 0, 0 and -1 again give a one-byte name.
                                    decodeKey(seed, next, (byte) (next - 1), nameOut);
                                    method = type.getMethod((String) nameOut[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    cache.put(-1630413225, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw rethrow(cause);
                                }
                                throw rethrow(error);
                            }
                            // Standard round swap: the old right half becomes the left and the
                            // helper's result becomes the new right.
                            list.left = list.right;
                            list.right = value;
                            round++;
                        }
                    }
                    // Keeps only the first outputLength chars, dropping any padding produced by
                    // the last block.
                    out[0] = new String(result, 0, outputLength);
                    return;
                }
            }

            // Binds one Document to parameters 1 to 8: five nullable strings, the flag, the
            // content bytes and the id, in that order, so the insert text must place its
            // placeholders the same way.
            private static void bindDocument(SupportSQLiteStatement statement, Document document) {
                // Marker 33 means the first text is present; any other marker binds SQL NULL.
                int marker = document.getFirstText() == null ? 43 : 33;
                int flagValue = 1;
                if (marker != 33) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, document.getFirstText());
                }
                // A null string maps to 1, which differs from 0, so NULL is bound; otherwise the
                // text is bound as is.
                if ((document.getSecondText() == null ? 1 : 0) != 0) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, document.getSecondText());
                }
                if (document.getThirdText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, document.getThirdText());
                }
                // Maps null to 1 and compares with 1, so the string is bound only when it is
                // present.
                if ((document.getFourthText() == null ? 1 : 0) != 1) {
                    statement.bindString(4, document.getFourthText());
                } else {
                    statement.bindNull(4);
                }
                if (document.getFifthText() == null) {
                    // Counter step on the null path only; it does not change what is bound.
                    int step = stepSize + 111;
                    stateFlag = step % 128;
                    int parity = step % 2;
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, document.getFifthText());
                }
                // SQLite has no boolean type, so the flag is stored as 1 when set and 0 otherwise.
                statement.bindLong(6, !document.isFlagged() ? 0 : flagValue);
                // A null content binds NULL and steps the counters twice; present content is bound
                // as a blob.
                if (document.getContent() == null) {
                    int step = stepSize + 63;
                    stateFlag = step % 128;
                    int parity = step % 2;
                    statement.bindNull(7);
                    int nextStep = stateFlag + 27;
                    stepSize = nextStep % 128;
                    int nextParity = nextStep % 2;
                } else {
                    statement.bindBlob(7, document.getContent());
                }
                // The id goes last, at position 8, and is always bound, never NULL.
                statement.bindLong(8, document.getId());
                int step = stepSize + 105;
                stateFlag = step % 128;
                int parity = step % 2;
            }

            // Steps the counters, then calls CheckHandler.handle only when
            // EnvironmentState.current reports ready.
            public static void onCheck(CheckRequest request) {
                int step = stateFlag + 89;
                stepSize = step % 128;
                int parity = step % 2;
                // isReady maps to 0, which differs from 1, so the handler runs only in the ready
                // state.
                if ((EnvironmentState.current.isReady() ? 0 : 1) != 1) {
                    int innerStep = stepSize + 117;
                    stateFlag = innerStep % 128;
                    int innerParity = innerStep % 2;
                    CheckHandler.handle();
                    if (innerParity != 0) {
                        try {
                            throw null;
                        } catch (Throwable error) {
                            throw error;
                        }
                    }
                    int nextStep = stepSize + 1;
                    stateFlag = nextStep % 128;
                    int nextParity = nextStep % 2;
                }
                int finalStep = stateFlag + 121;
                stepSize = finalStep % 128;
                if ((finalStep % 2 == 0 ? 94 : 66) != 66) {
                    try {
                        int quotient = 84 / 0;
                        return;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
            }

            // Builds a method name from decodeBytes.
            private static void decodeKey(byte lengthSeed, short valueSeed, byte offsetSeed, Object[] out) {
                // Builds a name of length 1 - lengthSeed * 4 from a running sum: the first byte is
                // 101 - valueSeed * 3, and each later byte adds the next decodeBytes entry,
                // starting at index offsetSeed + 5, because offset is incremented before the read.
                int length = 1 - lengthSeed * 4;
                int offset = offsetSeed + 4;
                int value = 101 - valueSeed * 3;
                byte[] source = decodeBytes;
                byte[] bytes = new byte[length];
                int index = -1;
                int last = length - 1;
                // Without a table the first byte is last + offset instead; a name longer than one
                // byte would then read from a null array.
                if (source == null) {
                    value = last + offset;
                    index = -1;
                }
                while (true) {
                    index++;
                    offset++;
                    bytes[index] = (byte) value;
                    if (index == last) {
                        // The constructor with a high byte of 0 turns each byte into a char from 0
                        // to 255.
                        out[0] = new String(bytes, 0);
                        return;
                    }
                    value = source[offset] + value;
                }
            }

            // Sets the class's decode table and limit; it runs from the static initialiser, before
            // any decode method runs.
            public static void initTables() {
                decodeBytes = new byte[]{};
                decodeLimit = 127;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                int step = stepSize + 91;
                stateFlag = step % 128;
                int marker = step % 2 != 0 ? 83 : 48;
                bindDocument(statement, (Document) item);
                if (marker == 48) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable error) {
                    throw error;
                }
            }

            @Override
            public String createQuery() {
                int step = stateFlag + 33;
                stepSize = step % 128;
                int parity = step % 2;
                int[] encoded = {};
                // PointF.length(0, 0) is 0, so its sign adds 0 and the text is cut to 195 chars.
                float length = PointF.length(0.0F, 0.0F);
                int outputLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 195;
                Object[] out = new Object[1];
                decodeKeys(encoded, outputLength, out);
                // Interning makes repeated builds return one shared String instance.
                String query = ((String) out[0]).intern();
                int nextStep = stateFlag + 113;
                stepSize = nextStep % 128;
                if ((nextStep % 2 != 0 ? 87 : 98) == 87) {
                    return query;
                }
                try {
                    throw null;
                } catch (Throwable error) {
                    throw error;
                }
            }
        };
        // Deletion-or-update adapter: bind sets only the id and createQuery decrypts its text with
        // decryptString, a per-character routine whose key and table change as it runs.
        deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            public static byte[] decodeBytes = null;
            public static int decodeLimit = 0;
            private static int cycleIndex;
            private static int currentState;
            private static int stateFlag;
            private static int stepSize;
            private static int seedConstant;
            private static long seedLong;
            private static char seedChar;

            static {
                initTables();
                cycleIndex = 0;
                currentState = 1;
                stateFlag = 0;
                stepSize = 1;
                seedConstant = 270920021;
                seedLong = 2041392878991620112L;
                seedChar = '\ue955';
            }

            // Decrypts the input text with a key and a table derived from the other two strings.
            private static void decryptString(String tableSource, String keySource, String input, int shift, char mask,
                    Object[] out) {
                char[] inputChars = (char[]) ((input != null ? 89 : 5) != 5 ? input.toCharArray() : input);
                Object keyValue;
                if (keySource != null) {
                    keyValue = keySource.toCharArray();
                    int step = currentState + 3;
                    cycleIndex = step % 128;
                    int parity = step % 2;
                } else {
                    keyValue = keySource;
                }
                char[] keyChars = (char[]) keyValue;
                char[] tableChars = (char[]) ((tableSource != null ? 7 : 12) != 12 ? tableSource.toCharArray()
                        : tableSource);
                // The cursor's index and current fields are read here, and the reflective helpers
                // receive the cursor itself, so they can read and change it.
                StreamCursor cursor = new StreamCursor();
                int keyLength = keyChars.length;
                char[] key = new char[keyLength];
                int tableLength = tableChars.length;
                char[] table = new char[tableLength];
                // Works on copies, so the tweaks below and the per-character updates touch only
                // this call's arrays.
                System.arraycopy(keyChars, 0, key, 0, keyLength);
                System.arraycopy(tableChars, 0, table, 0, tableLength);
                // key[0] is masked and table[2] shifted before the loop; key must hold at least
                // four chars because each step indexes it by cursor.index % 4, and table at least
                // three.
                key[0] ^= mask;
                table[2] += (char) shift;
                int inputLength = inputChars.length;
                char[] result = new char[inputLength];
                cursor.index = 0;
                // One output char per input char; the output has the same length as the input.
                while (cursor.index < inputLength) {
                    int step = currentState + 63;
                    cycleIndex = step % 128;
                    int parity = step % 2;
                    Map<Integer, Object> cache;
                    int first;
                    try {
                        Object[] args = {cursor};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(2095955704);
                        if (method == null) {
                            // With a long-press timeout below 65536 ms the shifted term is 0,
                            // giving 3696; a positive zoom-controls timeout has sign 1, giving
                            // 46049; Drawable.resolveOpacity(0, 0) is 0, giving 47.
                            int classId = 3696 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class type = (Class) ReflectionCache.resolve(classId,
                                    (char) (46050 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                    Drawable.resolveOpacity(0, 0) + 47);
                            byte seed = (byte) 0;
                            byte next = (byte) seed;
                            Object[] nameOut = new Object[1];
                            // decodeTableB with a length seed of 0 yields a one-byte name.
                            decodeTableB(seed, next, (byte) (next | 6), nameOut);
                            method = type.getMethod((String) nameOut[0], Object.class);
                            cache.put(2095955704, method);
                        }
                        // first is used as a table index below, so it must fall inside table.
                        first = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(error);
                    }
                    int second;
                    try {
                        Object[] args = {cursor};
                        Object method = cache.get(1960578154);
                        if (method == null) {
                            int classId = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2691;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.resolve(classId,
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    + 64903), 45 - TextUtils.indexOf("", '0', 0, 0));
                            byte seed = (byte) 0;
                            byte next = (byte) decodeBytes.length;
                            Object[] nameOut = new Object[1];
                            decodeTableB(seed, (byte) seed, next, nameOut);
                            method = type.getMethod((String) nameOut[0], Object.class);
                            cache.put(1960578154, method);
                        }
                        // second is used below to index both key and table.
                        second = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(error);
                    }
                    // The key char is chosen by position: at index 5 the product uses key[1].
                    int product = key[cursor.index % 4] * 32718;
                    char tableChar = table[first];
                    // Passes the cursor with the product and table char; this call returns
                    // nothing, so it can act only through the cursor.
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = product;
                        args[0] = cursor;
                        Object method = cache.get(-1349763795);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class type = (Class) ReflectionCache.resolve(3649
                                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (char) (ExpandableListView.getPackedPositionGroup(0L) + 20174), 47 - Color.blue(0));
                            byte seed = (byte) 0;
                            byte next = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeTableB(seed, next, (byte) next, nameOut);
                            String name = (String) nameOut[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = type.getMethod(name, parameterTypes);
                            cache.put(-1349763795, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(error);
                    }
                    // The second product uses key[second] where the first used key[cursor.index %
                    // 4]; both read table[first].
                    int secondProduct = key[second] * 32718;
                    char secondTableChar = table[first];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondTableChar;
                        args[0] = secondProduct;
                        Object method = cache.get(-1521348119);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolve(3743 - View.MeasureSpec.getMode(0),
                                    (char) (58686 - (ViewConfiguration.getTapTimeout() >> 16)),
                                    45 - KeyEvent.getDeadChar(0, 0));
                            byte seed = (byte) 0;
                            byte next = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeTableB(seed, next, (byte) (next + 1), nameOut);
                            String name = (String) nameOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod(name, parameterTypes);
                            cache.put(-1521348119, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(error);
                    }
                    // Writes back the mixed char and the cursor's current value, so each char's
                    // result depends on all the characters before it.
                    table[second] = mixed;
                    key[second] = cursor.current;
                    int position = cursor.index;
                    char inputChar = inputChars[position];
                    // The output char masks the input char with key[second] and three fixed seed
                    // terms; the cast to char keeps the low 16 bits.
                    result[position] = (char) (int) (key[second] ^ inputChar ^ (seedLong ^ 0xf7b7e2921025e955L)
                            ^ (int) (seedConstant ^ 0xf7b7e2921025e955L)
                            ^ (char) (int) (seedChar ^ 0xf7b7e2921025e955L));
                    // The loop advances the cursor itself, one position per char.
                    cursor.index = position + 1;
                }
                out[0] = new String(result);
            }

            // Builds a method name from decodeBytes.
            private static void decodeTableB(short offsetSeed, byte lengthSeed, int valueSeed, Object[] out) {
                byte[] source = decodeBytes;
                int length = lengthSeed * 2 + 1;
                int offset = 4 - offsetSeed * 3;
                int value = 120 - valueSeed;
                byte[] bytes = new byte[length];
                int index;
                // Without a table the first byte is offset + length instead; longer names would
                // then read from a null array.
                if (source == null) {
                    value = offset + length;
                    offset++;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    int nextIndex = index + 1;
                    bytes[index] = (byte) value;
                    if (nextIndex == length) {
                        out[0] = new String(bytes, 0);
                        return;
                    }
                    value += source[offset];
                    offset++;
                    index = nextIndex;
                }
            }

            // Sets this class's own decodeBytes and decodeLimit, separate from the other helpers'
            // fields of the same names.
            public static void initTables() {
                decodeBytes = new byte[]{};
                decodeLimit = 165;
            }

            // Binds only the id at position 1, so the delete or update text must have its key
            // placeholder first.
            private static void bindIntStatement(SupportSQLiteStatement statement, Document document) {
                int step = stateFlag + 83;
                stepSize = step % 128;
                if (step % 2 == 0) {}
                statement.bindLong(1, document.getId());
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                int step = stateFlag + 115;
                stepSize = step % 128;
                int parity = step % 2;
                bindIntStatement(statement, (Document) item);
                int nextStep = stepSize + 25;
                stateFlag = nextStep % 128;
                int nextParity = nextStep % 2;
            }

            @Override
            public final String createQuery() {
                int step = stepSize + 89;
                stateFlag = step % 128;
                int parity = step % 2;
                // For process ids below 2^22 the shifted term is 0, so shift is the negative
                // constant alone; it is added to table[2] as a char, so only its low 16 bits
                // count.
                int shift = (android.os.Process.myPid() >> 22) - 1060405140;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // CdmaCellLocation.convertQuartSecToDecDegrees(0) is 0.0, so its sign is 0 and
                // key[0] is left unmasked.
                char mask = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                Object[] out;
                Object[] result = out = new Object[1];
                decryptString("", "",
                        "",
                        shift, mask, out);
                String query = ((String) result[0]).intern();
                int nextStep = stepSize + 97;
                stateFlag = nextStep % 128;
                if ((nextStep % 2 != 0 ? 94 : 11) == 11) {
                    return query;
                }
                try {
                    throw null;
                } catch (Throwable error) {
                    throw error;
                }
            }
        };
        // Shared statement whose createQuery decodes a run of charTable chars with decodeChars.
        statementOne = new SharedSQLiteStatement(roomDatabase) {
            public static byte[] decodeBytes = null;
            public static int decodeLimit = 0;
            private static int cycleIndex;
            private static int currentState;
            private static int stateFlag;
            private static int stepSize;
            // Encoded source chars; decodeChars reads the count entries that begin at start.
            private static char[] charTable;
            private static long seedLong;

            static {
                initTables();
                cycleIndex = 0;
                currentState = 1;
                stateFlag = 0;
                stepSize = 1;
                charTable = new char[]{};
                seedLong = 4155141348756320952L;
            }

            // Decodes count characters of charTable starting at start.
            private static void decodeChars(int start, char key, int count, Object[] out) {
                // The cursor's index is the position in both passes; it is reset to 0 between
                // them.
                IndexCursor cursor = new IndexCursor();
                long[] values = new long[count];
                cursor.index = 0;
                int step = cycleIndex + 95;
                currentState = step % 128;
                int parity = step % 2;
                while (true) {
                    int position = cursor.index;
                    // Once the first pass has covered count entries, the second pass builds the
                    // string from values.
                    if ((position < count ? 0 : 1) != 0) {
                        char[] chars = new char[count];
                        cursor.index = 0;
                        int nextStep = cycleIndex + 113;
                        currentState = nextStep % 128;
                        int nextParity = nextStep % 2;
                        while (true) {
                            int charIndex = cursor.index;
                            // Marker 78 means more chars remain; any other marker returns the
                            // finished string.
                            if ((charIndex < count ? 78 : 32) != 78) {
                                out[0] = new String(chars);
                                return;
                            }
                            // Narrowing keeps the low 16 bits: 0x10012 becomes 0x0012.
                            chars[charIndex] = (char) (int) values[charIndex];
                            // Like the first pass, this relies on the reflective helper to advance
                            // cursor.index; nothing else in the loop moves it.
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1671465190);
                                if (method == null) {
                                    // Color.argb(0, 0, 0, 0) is 0, giving 2784 and 46.
                                    Class type = (Class) ReflectionCache.resolve(Color.argb(0, 0, 0, 0) + 2784,
                                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                            46 - Color.argb(0, 0, 0, 0));
                                    byte seed = (byte) 1;
                                    byte next = (byte) (seed - 1);
                                    Object[] nameOut = new Object[1];
                                    // The same cache key is filled in the first pass with its own
                                    // class arguments; whichever lookup runs first stores the
                                    // Method, and the other reuses it.
                                    decodeTableD(seed, next, (byte) next, nameOut);
                                    method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                                    cache.put(-1671465190, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw rethrow(cause);
                                }
                                throw rethrow(error);
                            }
                        }
                    }
                    // Reads from start onward, so start + count must not exceed charTable's
                    // length.
                    char encoded = charTable[start + position];
                    Map<Integer, Object> cache;
                    long decoded;
                    try {
                        // Widens the char to an int for the reflective decode, which returns a
                        // long.
                        Object[] args = {(int) encoded};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(501899639);
                        if (method == null) {
                            // Gravity.getAbsoluteGravity(0, 0) is 0, so the class id is 3602.
                            int classId = 3602 - Gravity.getAbsoluteGravity(0, 0);
                            char classKey = (char) (4269 - ExpandableListView.getPackedPositionChild(0L));
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class type = (Class) ReflectionCache.resolve(classId, classKey,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 46);
                            byte seed = (byte) 0;
                            byte next = (byte) seed;
                            Object[] nameOut = new Object[1];
                            decodeTableD(seed, next, (byte) next, nameOut);
                            method = type.getMethod((String) nameOut[0], int.class);
                            cache.put(501899639, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(error);
                    }
                    // Passes the position, seed and key as well, so the same encoded char gives
                    // different values at different positions.
                    long positionValue = cursor.index;
                    long seedValue = seedLong;
                    long mixedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seedValue;
                        args[1] = positionValue;
                        args[0] = decoded;
                        Object method = cache.get(-1909766647);
                        if (method == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class type = (Class) ReflectionCache.resolve(4398 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    (char) Gravity.getAbsoluteGravity(0, 0), android.os.Process.getGidForName("") + 61);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(-1909766647, method);
                        }
                        mixedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(error);
                    }
                    // Stores the result at the current position for the second pass.
                    values[position] = mixedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = cache.get(-1671465190);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int classId = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2783;
                            char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.resolve(classId, classKey,
                                    47 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            byte seed = (byte) 1;
                            byte next = (byte) (seed - 1);
                            Object[] nameOut = new Object[1];
                            decodeTableD(seed, next, (byte) next, nameOut);
                            method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(-1671465190, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(error);
                    }
                }
            }

            @Override
            public final String createQuery() {
                int step = stepSize + 125;
                stateFlag = step % 128;
                Object result;
                if ((step % 2 != 0 ? 1 : 0) != 1) {
                    ViewConfiguration.getDoubleTapTimeout();
                    ViewConfiguration.getEdgeSlop();
                    ExpandableListView.getPackedPositionForGroup(0);
                    // Drawable.resolveOpacity(0, 0) returns 0 because both opacities match, so
                    // decoding starts at the beginning of charTable.
                    int start = Drawable.resolveOpacity(0, 0);
                    char key = (char) (android.os.Process.getGidForName("") + 57637);
                    int count = (byte) KeyEvent.getModifierMetaStateMask() + 40;
                    Object[] out = new Object[1];
                    decodeChars(start, key, count, out);
                    result = out[0];
                } else {
                    ViewConfiguration.getDoubleTapTimeout();
                    ViewConfiguration.getEdgeSlop();
                    ExpandableListView.getPackedPositionForGroup(1);
                    int start = Drawable.resolveOpacity(1, 1);
                    char key = (char) (android.os.Process.getGidForName("") + 57637);
                    int count = 86 / (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] out = new Object[1];
                    decodeChars(start, key, count, out);
                    result = out[0];
                }
                return ((String) result).intern();
            }

            // Builds a method name from decodeBytes.
            private static void decodeTableD(byte valueSeed, short lengthSeed, byte offsetSeed, Object[] out) {
                int offset = 4 - offsetSeed * 4;
                int length = 1 - lengthSeed * 4;
                int value = valueSeed * 2 + 65;
                byte[] source = decodeBytes;
                byte[] bytes = new byte[length];
                int last = length - 1;
                int index;
                // Without a table the first byte also adds the starting offset.
                if (source == null) {
                    int previous = offset;
                    index = 0;
                    offset++;
                    value += previous;
                } else {
                    index = 0;
                }
                while (true) {
                    bytes[index] = (byte) value;
                    if (index == last) {
                        out[0] = new String(bytes, 0);
                        return;
                    }
                    index++;
                    byte delta = source[offset];
                    offset++;
                    value += delta;
                }
            }

            public static void initTables() {
                decodeBytes = new byte[]{};
                decodeLimit = 136;
            }
        };
        // Shared statement whose createQuery decrypts its text with decryptText over a buffer
        // prepared by CharCursor.prepare.
        statementTwo = new SharedSQLiteStatement(roomDatabase) {
            public static byte[] decodeBytes = null;
            public static int decodeLimit = 0;
            private static int cycleIndex;
            private static int currentState;
            private static int stateFlag;
            private static int stepSize;
            private static long seedLong;

            static {
                initTables();
                cycleIndex = 0;
                currentState = 1;
                stateFlag = 0;
                stepSize = 1;
                seedLong = -1931145049229045731L;
            }

            // Decrypts the input text; the first four characters of the prepared buffer are skipped.
            private static void decryptText(String input, int key, Object[] out) {
                Object chars;
                // Marker 37 means the input is present and converted to chars; the other path
                // hands the value over unchanged.
                if ((input != null ? 37 : 14) != 37) {
                    chars = input;
                } else {
                    int step = cycleIndex + 31;
                    currentState = step % 128;
                    int parity = step % 2;
                    chars = input.toCharArray();
                    int nextStep = cycleIndex + 91;
                    currentState = nextStep % 128;
                    int nextParity = nextStep % 2;
                }
                char[] inputChars = (char[]) chars;
                CharCursor cursor = new CharCursor();
                // prepare receives the masked seed, the input chars and the key and returns the
                // working buffer, which this method changes in place.
                char[] buffer = CharCursor.prepare(seedLong ^ 0xcbaa188a7c90ecb5L, inputChars, key);
                cursor.position = 4;
                while (true) {
                    int position = cursor.position;
                    if ((position < buffer.length ? 1 : 0) != 0) {
                        // offset counts decoded chars from 0: at position 6 the offset is 2 and
                        // the char is mixed with buffer[6 % 4], which is buffer[2].
                        int offset = cursor.offset = position - 4;
                        long mixed = buffer[position] ^ buffer[position % 4];
                        long offsetValue = offset;
                        long seedValue = seedLong;
                        Map<Integer, Object> cache;
                        char decoded;
                        try {
                            Object[] args = new Object[3];
                            args[2] = seedValue;
                            args[1] = offsetValue;
                            args[0] = mixed;
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(1367243564);
                            if (method == null) {
                                // AndroidCharacter.getMirror('0') returns '0', which is 48, so the
                                // class id is 3001, the same as in the third statement's lookup
                                // under this cache key; whichever class resolves first stores the
                                // Method for both.
                                Class type = (Class) ReflectionCache.resolve(3049 - AndroidCharacter.getMirror('0'),
                                        (char) Drawable.resolveOpacity(0, 0), TextUtils.indexOf("", "", 0, 0) + 46);
                                byte seed = (byte) 0;
                                byte next = (byte) seed;
                                Object[] nameOut = new Object[1];
                                decodeTableC(seed, next, (byte) (next + 1), nameOut);
                                String name = (String) nameOut[0];
                                Class[] parameterTypes = new Class[3];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                method = type.getMethod(name, parameterTypes);
                                cache.put(1367243564, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(error);
                        }
                        // Writes the decoded char back in place, so the finished buffer holds
                        // plain text after the prefix.
                        buffer[position] = decoded;
                        // The loop relies on this call to advance cursor.position; continue then
                        // re-tests it against the buffer length.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = cache.get(-1394834828);
                            if (method == null) {
                                int classId = 3409 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class type = (Class) ReflectionCache.resolve(classId,
                                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6272),
                                        52 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                byte seed = (byte) 0;
                                byte next = (byte) seed;
                                Object[] nameOut = new Object[1];
                                decodeTableC(seed, next, (byte) next, nameOut);
                                method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-1394834828, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(error);
                        }
                    }
                    // Skips the four-char prefix, so the text is four chars shorter than the
                    // buffer.
                    String text = new String(buffer, 4, buffer.length - 4);
                    int step = currentState + 39;
                    cycleIndex = step % 128;
                    if (step % 2 == 0) {
                        out[0] = text;
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
            }

            @Override
            public final String createQuery() {
                int step = stepSize + 33;
                stateFlag = step % 128;
                Object result;
                if ((step % 2 != 0 ? 0 : 1) != 0) {
                    TextUtils.lastIndexOf("", '0', 0);
                    int key = View.resolveSize(0, 0);
                    Object[] out = new Object[1];
                    decryptText("",
                            key, out);
                    result = out[0];
                } else {
                    TextUtils.lastIndexOf("", 'R', 0);
                    int key = View.resolveSize(1, 1);
                    Object[] out = new Object[1];
                    decryptText("",
                            key, out);
                    result = out[0];
                }
                return ((String) result).intern();
            }

            // Builds a method name from decodeBytes.
            private static void decodeTableC(short offsetSeed, int lengthSeed, int valueSeed, Object[] out) {
                int value = valueSeed * 50 + 68;
                int offset = 3 - offsetSeed * 4;
                byte[] source = decodeBytes;
                int length = lengthSeed * 2 + 1;
                byte[] bytes = new byte[length];
                int index = -1;
                int last = length - 1;
                // Without a table the first byte is offset minus last instead.
                if (source == null) {
                    int previous;
                    last = previous = last;
                    value = offset + -previous;
                }
                while (true) {
                    index++;
                    bytes[index] = (byte) value;
                    if (index == last) {
                        out[0] = new String(bytes, 0);
                        return;
                    }
                    offset++;
                    value += -source[offset];
                }
            }

            public static void initTables() {
                decodeBytes = new byte[]{};
                decodeLimit = 190;
            }
        };
        // Shared statement built like the second one: decryptText runs the same prefix-masked
        // buffer routine with its own seed and decodeTableE for method names.
        statementThree = new SharedSQLiteStatement(roomDatabase) {
            public static byte[] decodeBytes = null;
            public static int decodeLimit = 0;
            private static int cycleIndex;
            private static int currentState;
            private static int stateFlag;
            private static int stepSize;
            private static long seedLong;

            static {
                initTables();
                cycleIndex = 0;
                currentState = 1;
                stateFlag = 0;
                stepSize = 1;
                seedLong = 3595044513731812181L;
            }

            // Decrypts the input text; the first four characters of the prepared buffer are skipped.
            private static void decryptText(String input, int key, Object[] out) {
                char[] inputChars = (char[]) ((input != null ? 0 : 1) != 0 ? input : input.toCharArray());
                CharCursor cursor = new CharCursor();
                char[] buffer = CharCursor.prepare(seedLong ^ 0xcbaa188a7c90ecb5L, inputChars, key);
                cursor.position = 4;
                while (true) {
                    int position = cursor.position;
                    if ((position < buffer.length ? 98 : 6) != 6) {
                        int step = currentState + 15;
                        cycleIndex = step % 128;
                        int parity = step % 2;
                        int offset = cursor.offset = position - 4;
                        // Mixes each char with one of the four prefix chars, chosen by position %
                        // 4.
                        long mixed = buffer[position] ^ buffer[position % 4];
                        long offsetValue = offset;
                        long seedValue = seedLong;
                        Map<Integer, Object> cache;
                        char decoded;
                        try {
                            Object[] args = new Object[3];
                            args[2] = seedValue;
                            args[1] = offsetValue;
                            args[0] = mixed;
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(1367243564);
                            if (method == null) {
                                // TextUtils.getOffsetBefore on empty text at offset 0 is 0, so the
                                // class id is 3001, matching the second statement's lookup under
                                // the same cache key.
                                Class type = (Class) ReflectionCache.resolve(3001 - TextUtils.getOffsetBefore("", 0),
                                        (char) KeyEvent.getDeadChar(0, 0), KeyEvent.keyCodeFromString("") + 46);
                                byte seed = (byte) 0;
                                byte next = (byte) seed;
                                Object[] nameOut = new Object[1];
                                decodeTableE(seed, next, (byte) next, nameOut);
                                String name = (String) nameOut[0];
                                Class[] parameterTypes = new Class[3];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                method = type.getMethod(name, parameterTypes);
                                cache.put(1367243564, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(error);
                        }
                        // Stores the decoded char in place; a reflective call on the cursor then
                        // moves to the next position.
                        buffer[position] = decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = cache.get(-1394834828);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolve(3409 - TextUtils.getTrimmedLength(""),
                                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 6273),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 52);
                                byte seed = (byte) 0;
                                byte next = (byte) seed;
                                Object[] nameOut = new Object[1];
                                decodeTableE(seed, next, (byte) (next + 1), nameOut);
                                method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-1394834828, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(error);
                        }
                    }
                    // Drops the prefix and returns the decoded remainder.
                    String text = new String(buffer, 4, buffer.length - 4);
                    int step = currentState + 31;
                    cycleIndex = step % 128;
                    int parity = step % 2;
                    out[0] = text;
                    return;
                }
            }

            @Override
            public final String createQuery() {
                int step = stepSize + 123;
                stateFlag = step % 128;
                Object result;
                if ((step % 2 != 0 ? 87 : 43) != 43) {
                    TextUtils.getCapsMode("", 0, 0);
                    int key = -1 << ImageFormat.getBitsPerPixel(0);
                    Object[] out = new Object[1];
                    decryptText("",
                            key, out);
                    result = out[0];
                } else {
                    TextUtils.getCapsMode("", 0, 0);
                    int key = -1 - ImageFormat.getBitsPerPixel(0);
                    Object[] out = new Object[1];
                    decryptText("",
                            key, out);
                    result = out[0];
                }
                String query = ((String) result).intern();
                int nextStep = stepSize + 117;
                stateFlag = nextStep % 128;
                int parity = nextStep % 2;
                return query;
            }

            // Builds a method name from decodeBytes.
            private static void decodeTableE(byte lengthSeed, short offsetSeed, int valueSeed, Object[] out) {
                int offset = 3 - offsetSeed * 3;
                int value = 118 - valueSeed * 50;
                byte[] source = decodeBytes;
                int length = 1 - lengthSeed * 2;
                byte[] bytes = new byte[length];
                int index;
                // Without a table the first byte is length minus the starting offset instead.
                if (source == null) {
                    int previous;
                    offset = previous = offset;
                    index = 0;
                    value = length + -previous;
                } else {
                    index = 0;
                }
                while (true) {
                    int nextIndex = index + 1;
                    bytes[index] = (byte) value;
                    offset++;
                    if (nextIndex == length) {
                        out[0] = new String(bytes, 0);
                        return;
                    }
                    byte delta = source[offset];
                    index = nextIndex;
                    value += -delta;
                }
            }

            // Sets this class's decode table and limit; the other helpers keep separate fields
            // under the same names.
            public static void initTables() {
                decodeBytes = new byte[]{};
                decodeLimit = 53;
            }
        };
    }
}
