/*
 * Runs a one-parameter Room query and yields the first column of the first row as a String, or
 * null. queryString binds the path, then hands a Callable, a CancellationSignal and the caller's
 * continuation to a Room helper. The Callable runs the query through the static getDatabase
 * accessor and closes the cursor and releases the query itself. Alongside this work, static
 * counters in the class and in the Callable are rewritten modulo 128; they do not feed the query
 * or the value returned.
 */
package com.fennevio.androidsdk.goid.internal;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import androidx.room.RoomDatabase;
import util.ComposeHelper;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

public final class DocumentDaoImpl implements DocumentDao {
    // Opaque-predicate state, updated throughout the class.
    private static int slotA;
    private static int slotB;
    /**
     * Only reaches the query through getDatabase, because the anonymous Callable cannot read this
     * private field directly.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<com.fennevio.androidsdk.goid.document.Document> documentInsertionAdapter;
    private final SharedSQLiteStatement sharedStatement;

    @Override
    public final Object queryString(String path, Continuation<? super String> continuation) {
        ViewConfiguration.getPressedStateDuration();
        SystemClock.elapsedRealtimeNanos();
        int trimmedLength = TextUtils.getTrimmedLength("");
        char c = (char) TextUtils.getTrimmedLength("");
        Object[] objArr = new Object[1];
        decryptString("\0\0\0\0", "",
                "",
                trimmedLength, c, objArr);
        // The SQL text is whatever decryptString leaves in objArr[0]. It is interned and acquired
        // with exactly one bind slot, which the branch below fills.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
        int i;
        // A null path picks 23, which differs from 73, so slot 1 is bound to SQL NULL. Any other
        // path picks 73 and is bound as a string. Each branch adds its own constant to slotA
        // before slotB takes the result modulo 128.
        if ((path == null ? 23 : 73) != 73) {
            query.bindNull(1);
            i = slotA + 89;
        } else {
            query.bindString(1, path);
            i = slotA + 63;
        }
        slotB = i % 128;
        int i1 = i % 2;
        // This signal goes to the helper together with the Callable, so the running query can be
        // tied to cancellation of the coroutine.
        CancellationSignal signal = new CancellationSignal();
        DocumentDaoImpl outer = this;
        // The Callable captures the acquired query and takes over its release, so queryString must
        // not reuse or release it afterwards.
        return androidx.room.a_2.a(database, signal, new Callable() {
            private static int pendingA;
            private static int pendingB = 1;

            // Reads the first column of the first row, or null when there is none.
            private String readString() {
                try {
                    int a = pendingA;
                    int i2 = (a & 0x69) + (a | 0x69);
                    pendingB = i2 % 128;
                    int i3 = i2 % 2;
                    // Each failing cursor call below closes the cursor and releases the query
                    // before rethrowing. A thrown error therefore leaves neither open.
                    Cursor cursor = DocumentDaoImpl.getDatabase(outer).query(query, null);
                    boolean moveToFirst;
                    Throwable e1;
                    try {
                        moveToFirst = cursor.moveToFirst();
                    } catch (Throwable e2) {
                        e1 = e2;
                        cursor.close();
                        query.release();
                        throw e1;
                    }
                    int i4 = 1;
                    String string;
                    l1: {
                        // The result stays null in two cases: when there is no first row, and when
                        // its first column is SQL NULL. Both fall through to the assignment after
                        // this block.
                        if (moveToFirst) {
                            int i5 = pendingB + 126;
                            int i6 = ((i5 | 0xffffffff) << 1) - ~i5;
                            pendingA = i6 % 128;
                            int i7 = i6 % 2;
                            boolean z;
                            try {
                                z = cursor.isNull(0);
                            } catch (Throwable e2) {
                                e1 = e2;
                                cursor.close();
                                query.release();
                                throw e1;
                            }
                            if (!z) {
                                int i8 = pendingA + 122 - 1;
                                pendingB = i8 % 128;
                                int i9 = i8 % 2;
                                try {
                                    string = cursor.getString(0);
                                } catch (Throwable e2) {
                                    e1 = e2;
                                    cursor.close();
                                    query.release();
                                    throw e1;
                                }
                                int g = ComposeHelper.scramble(pendingB, 93, 1, 1);
                                pendingA = g % 128;
                                int i10 = g % 2;
                                break l1;
                            }
                        }
                        int i5 = pendingA + 105;
                        pendingB = i5 % 128;
                        int i6 = i5 % 2;
                        string = null;
                    }
                    // The cursor is closed and the query released once here, after the value has
                    // been copied out into a String.
                    cursor.close();
                    query.release();
                    int b = pendingB;
                    int i5 = (b | 0x55) << 1;
                    int i6 = -(b ^ 0x55);
                    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                    pendingA = i7 % 128;
                    if ((i7 % 2 != 0 ? 0 : i4) != 0) {
                        return string;
                    }
                    try {
                        throw null;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                } catch (Throwable undeclared) {
                    // Rethrows the original throwable unwrapped, so checked exceptions pass
                    // through even though readString declares none.
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public final Object call() {
                int b = pendingB;
                int i = b & 0x3f;
                int i1 = ((b | 0x3f) & ~i) + (i << 1);
                pendingA = i1 % 128;
                int i2 = i1 % 2;
                // All of the query work happens in readString. The arithmetic around the call only
                // changes pendingA and pendingB.
                String s = readString();
                int a = pendingA;
                int i3 = a ^ 0x43;
                int i4 = -(-((a & 0x43) << 1));
                int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
                pendingB = i5 % 128;
                int i6 = i5 % 2;
                return s;
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }, continuation);
    }

    /**
     * Room asks for this list, and it is empty because none of the queries in this DAO need type
     * converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        int i = slotB + 53;
        slotA = i % 128;
        int i2 = i % 2;
        List<Class<?>> emptyList = Collections.emptyList();
        int i3 = slotB + 113;
        slotA = i3 % 128;
        int i4 = i3 % 2;
        return emptyList;
    }

    /**
     * Lets the anonymous Callable in queryString reach the private database field.
     */
    public static RoomDatabase getDatabase(DocumentDaoImpl dao) {
        return dao.database;
    }
}
