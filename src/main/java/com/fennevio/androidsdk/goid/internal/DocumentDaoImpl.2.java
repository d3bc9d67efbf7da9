/*
 * Stores Document records in a Room database and exposes the database, its prepared statements and
 * an insertion adapter through static accessors. The insert method gives Room a Callable that
 * begins a transaction, inserts the document through the adapter, marks the transaction successful
 * and ends it, then returns the new row id. A private static routine builds a new string from
 * three input strings, an int and a char. Its character-mixing loop calls methods that are found
 * by reflection and cached in a shared map. Static counters are reassigned on most calls and are
 * shared by every instance.
 */
package com.fennevio.androidsdk.goid.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.RoomDatabase;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

// Room-backed data access for stored documents.
public final class DocumentDaoImpl implements DocumentDao {

    // The counters below are only updated to scramble control flow.
    private static int decryptCounter;

    private static int decryptSeed;

    private static int accessCounter;

    private static int accessState;

    /**
     * Together with keyLong and seedChar, this value is XORed with the same 64-bit constant and
     * folded into every output character of decryptString.
     */
    private static int keyInt;

    private static long keyLong;

    private static char seedChar;

    /**
     * Room database on which insert begins, commits and ends its transaction; the Callable reaches
     * it through getDatabase.
     */
    private final RoomDatabase database;

    /**
     * Writes a Document and returns its row id, which becomes the result of insert.
     */
    private final persistence.InsertionAdapter<com.fennevio.androidsdk.goid.document.Document> insertAdapter;

    private final persistence.ReusableStatement lookupStatement;

    private final persistence.ReusableStatement countStatement;

    private final persistence.ReusableStatement insertStatement;

    // Decodes an obfuscated string into objArr[0]; the cipher steps are looked up reflectively and cached.
    private static void decryptString(String str, String str2, String str3, int i, char c, Object[] objArr) {
        try {
            // Each counter step adds a literal to a seed, keeps the value modulo 128 and discards
            // the parity, so only the static counters change.
            int seed = decryptSeed;
            int i2 = seed + 69;
            decryptCounter = i2 % 128;
            int i3 = i2 % 2;
            char[] charArray;
            // Each string becomes a char array only when it is non-null; str3 sets the output
            // length, str2 and str feed the two working key arrays.
            if (str3 != null) {
                seed += 13;
                decryptCounter = seed % 128;
                int i4 = seed % 2;
                charArray = str3.toCharArray();
                int i5 = decryptSeed + 77;
                decryptCounter = i5 % 128;
                int i6 = i5 % 2;
            } else {
                charArray = null;
            }
            char[] charArray2;
            if (str2 == null) {
                charArray2 = null;
            } else {
                int i4 = decryptSeed + 119;
                decryptCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    str2.toCharArray();
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                charArray2 = str2.toCharArray();
            }
            char[] charArray3;
            if (str != null) {
                int i4 = decryptSeed + 99;
                decryptCounter = i4 % 128;
                int i5 = i4 % 2;
                charArray3 = str.toCharArray();
            } else {
                charArray3 = null;
            }
            // Holds the loop index and a char value that the reflected methods read and update
            // between steps.
            CipherState state = new CipherState();
            int length = charArray2.length;
            char[] cArr = new char[length];
            int length2 = charArray3.length;
            char[] cArr2 = new char[length2];
            // Working copies let the keys change without altering the arrays built from the
            // inputs; for example, if c is 0x05 and cArr[0] is 'A' (0x41), it becomes 0x44.
            System.arraycopy(charArray2, 0, cArr, 0, length);
            System.arraycopy(charArray3, 0, cArr2, 0, length2);
            cArr[0] ^= c;
            // Adds i to the third character, so str needs at least three characters.
            cArr2[2] += (char) i;
            // The output has one character for each character of str3.
            int length3 = charArray.length;
            char[] cArr3 = new char[length3];
            state.index = 0;
            while (state.index < length3) {
                Map<Integer, Object> map;
                int intValue;
                try {
                    Object[] objArr2 = {state};
                    map = DynamicClassLoader.methodCache;
                    // Each method is looked up only once per key: on a miss its class is loaded,
                    // its name comes from decodeString, and the Method is stored in the shared map
                    // for later iterations and calls.
                    Object obj = map.get(2095955704);
                    if (obj == null) {
                        Class cls = (Class) DynamicClassLoader.loadClass(3696 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (46049 - Color.alpha(0)), 47 - TextUtils.indexOf("", "", 0));
                        byte b = (byte) 0;
                        byte b2 = (byte) b;
                        Object[] objArr3 = new Object[1];
                        decodeString(b, b2, (byte) b2, objArr3);
                        obj = cls.getMethod((String) objArr3[0], Object.class);
                        map.put(2095955704, obj);
                    }
                    // The returned int indexes cArr2, both here and when reading c3 below.
                    intValue = (Integer) ((Method) obj).invoke(null, objArr2);
                } catch (Throwable th) {
                    // Reflection wraps failures, so the cause is rethrown when present to surface
                    // the underlying exception; the outer catch hands every throwable to
                    // rethrowUnchecked.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int intValue2;
                try {
                    Object[] objArr4 = {state};
                    Object obj2 = map.get(1960578154);
                    if (obj2 == null) {
                        Class cls2 = (Class) DynamicClassLoader.loadClass(View.combineMeasuredStates(0, 0) + 2691,
                                (char) (64904 - KeyEvent.getDeadChar(0, 0)), 45 - TextUtils.indexOf("", '0', 0, 0));
                        byte b3 = (byte) 2;
                        byte b4 = (byte) (b3 - 2);
                        Object[] objArr5 = new Object[1];
                        decodeString(b3, b4, (byte) b4, objArr5);
                        obj2 = cls2.getMethod((String) objArr5[0], Object.class);
                        map.put(1960578154, obj2);
                    }
                    intValue2 = (Integer) ((Method) obj2).invoke(null, objArr4);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // index % 4 cycles through the first four characters of cArr, so str2 needs at
                // least four; at index 5 this reads cArr[1].
                int i8 = cArr[state.index % 4] * 32718;
                char c2 = cArr2[intValue];
                try {
                    // This call's result is discarded, so it acts only through state, which is why
                    // cArr[intValue2] is later set from state.value.
                    Object[] objArr6 = new Object[3];
                    objArr6[2] = (int) c2;
                    objArr6[1] = i8;
                    objArr6[0] = state;
                    Object obj3 = map.get(-1349763795);
                    if (obj3 == null) {
                        Class cls3 = (Class) DynamicClassLoader.loadClass(3649 - View.resolveSize(0, 0),
                                (char) (20174 - TextUtils.getOffsetBefore("", 0)), KeyEvent.keyCodeFromString("") + 47);
                        byte b5 = (byte) 0;
                        Object[] objArr7 = new Object[1];
                        decodeString((byte) 6, b5, (byte) b5, objArr7);
                        String str4 = (String) objArr7[0];
                        Class[] clsArr = new Class[3];
                        clsArr[0] = Object.class;
                        clsArr[2] = clsArr[1] = int.class;
                        obj3 = cls3.getMethod(str4, clsArr);
                        map.put(-1349763795, obj3);
                    }
                    ((Method) obj3).invoke(null, objArr6);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The fourth method combines i10 and c3 into the char that replaces an entry of
                // cArr2.
                int i10 = cArr[intValue2] * 32718;
                char c3 = cArr2[intValue];
                char charValue;
                try {
                    Object[] objArr8 = new Object[2];
                    objArr8[1] = (int) c3;
                    objArr8[0] = i10;
                    Object obj4 = map.get(-1521348119);
                    if (obj4 == null) {
                        Class cls4 = (Class) DynamicClassLoader.loadClass(3743 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 58686),
                                44 - ExpandableListView.getPackedPositionChild(0L));
                        byte b6 = (byte) 5;
                        byte b7 = (byte) (b6 - 5);
                        Object[] objArr9 = new Object[1];
                        decodeString(b6, b7, (byte) b7, objArr9);
                        String str5 = (String) objArr9[0];
                        Class[] clsArr2 = new Class[2];
                        clsArr2[1] = clsArr2[0] = int.class;
                        obj4 = cls4.getMethod(str5, clsArr2);
                        map.put(-1521348119, obj4);
                    }
                    charValue = (Character) ((Method) obj4).invoke(null, objArr8);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Both key arrays are changed before the next iteration, so each output character
                // depends on every earlier step and the order of these writes matters.
                cArr2[intValue2] = charValue;
                cArr[intValue2] = state.value;
                int index = state.index;
                char c4 = charArray[index];
                // The casts to char keep only the low 16 bits of the XOR of the key entry, the
                // input character and the three key fields.
                cArr3[index] = (char) (int) (cArr[intValue2] ^ c4 ^ (keyLong ^ 0xf7b7e2921025e955L)
                        ^ (int) (keyInt ^ 0xf7b7e2921025e955L) ^ (char) (int) (seedChar ^ 0xf7b7e2921025e955L));
                state.index = index + 1;
            }
            // The result goes back through objArr[0] instead of a return value.
            objArr[0] = new String(cArr3);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Returns dao.database; the arithmetic only moves accessCounter and accessState.
     */
    public static RoomDatabase getDatabase(DocumentDaoImpl dao) {
        int i = accessCounter + 69;
        int i1 = accessState = i % 128;
        int i2 = i % 2;
        RoomDatabase roomDatabase = dao.database;
        int i3 = i1 + 113;
        accessCounter = i3 % 128;
        int i4 = i3 % 2;
        return roomDatabase;
    }

    /**
     * The statement is returned only when accessState + 125 is even and that value plus 107 is
     * odd; other paths throw a NullPointerException through throw null. For example, accessState 1
     * gives 126, then 233, so the statement is returned and accessState becomes 105.
     */
    public static persistence.ReusableStatement getLookupStatement(DocumentDaoImpl dao) {
        int i = accessState + 125;
        int i1 = i % 128;
        accessCounter = i1;
        int i2 = i % 2 != 0 ? 0 : 1;
        persistence.ReusableStatement statement = dao.lookupStatement;
        if (i2 == 1) {
            i1 += 107;
            accessState = i1 % 128;
            if (i1 % 2 != 0) {
                return statement;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns dao.insertStatement unconditionally while stepping both counters.
     */
    public static persistence.ReusableStatement getInsertStatement(DocumentDaoImpl dao) {
        int i = accessState + 121;
        int i1 = accessCounter = i % 128;
        int i2 = i % 2;
        persistence.ReusableStatement statement = dao.insertStatement;
        int i3 = i1 + 19;
        accessState = i3 % 128;
        int i4 = i3 % 2;
        return statement;
    }

    /**
     * Returns the adapter only when accessCounter + 13 is odd, otherwise it throws through throw
     * null; for example, accessCounter 0 gives 13, so the adapter is returned and accessState
     * becomes 113.
     */
    public static persistence.InsertionAdapter getInsertAdapter(DocumentDaoImpl dao) {
        int i = accessCounter;
        int i1 = i + 13;
        accessState = i1 % 128;
        int i2 = i1 % 2 == 0 ? 0 : 45;
        persistence.InsertionAdapter<com.fennevio.androidsdk.goid.document.Document> insertionAdapter = dao.insertAdapter;
        if (i2 == 45) {
            i += 113;
            accessState = i % 128;
            int i3 = i % 2;
            return insertionAdapter;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Hands the Callable and continuation to androidx.room.a_2.b and returns whatever that call
     * returns.
     */
    @Override
    public final Object insert(final com.fennevio.androidsdk.goid.document.Document document,
            Continuation<? super Long> continuation) {
        Object result = androidx.room.a_2.b(database, new Callable<Long>() {
            private static int callIndex;
            private static int callState = 1;

            // beginTransaction runs before the try, so endTransaction in finally runs only after a
            // transaction has started. setTransactionSuccessful follows a completed insert, so an
            // exception from insertAndReturnId ends the transaction without marking it successful,
            // and Room rolls it back.
            private Long insertWithTransaction() {
                int state = callState;
                // (a & b) + (a | b) equals a + b, so i2 is callState + 0x63; with callState 1 this
                // is 100, and callIndex becomes 100.
                int i2 = (state & 0x63) + (state | 0x63);
                callIndex = i2 % 128;
                int i3 = i2 % 2;
                DocumentDaoImpl.getDatabase(DocumentDaoImpl.this).beginTransaction();
                Long id;
                try {
                    long insertAndReturnId = DocumentDaoImpl.getInsertAdapter(DocumentDaoImpl.this)
                            .insertAndReturnId(document);
                    DocumentDaoImpl.getDatabase(DocumentDaoImpl.this).setTransactionSuccessful();
                    id = insertAndReturnId;
                } finally {
                    DocumentDaoImpl.getDatabase(DocumentDaoImpl.this).endTransaction();
                }
                int index = callIndex;
                int i4 = index & 0x7b;
                // This sums the XOR and twice the AND, which equals index + 0x7b; with index 100
                // the sum is 223, so callState becomes 95.
                int i5 = ((index | 0x7b) & ~i4) + (i4 << 1);
                callState = i5 % 128;
                int i6 = i5 % 2;
                return id;
            }

            @Override
            public final Long call() {
                int c = androidx.appcompat.widget.d_2.c(callState, 55, -1, -1);
                callIndex = c % 128;
                int i = c % 2;
                Long id = insertWithTransaction();
                int state = callState;
                // These steps compute callState + 0x6f through the same bitwise identities; only
                // callIndex changes, and the id is returned unchanged.
                int i1 = state & 0x6f;
                int i2 = (state | 0x6f) & ~i1;
                int i3 = i1 << 1;
                int i4 = (i2 & i3) + (i2 | i3);
                callIndex = i4 % 128;
                int i5 = i4 % 2;
                return id;
            }
        }, continuation);
        // Steps the shared counters after the Room call; result is passed through untouched.
        int i = accessState + 83;
        accessCounter = i % 128;
        int i1 = i % 2;
        return result;
    }
}
