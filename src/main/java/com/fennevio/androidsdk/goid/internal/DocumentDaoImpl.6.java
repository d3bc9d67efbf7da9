/*
 * Updates or deletes stored document rows through Room. executeUpdate builds a Callable that
 * acquires a shared statement, binds the given string (or null) and runs the statement inside a
 * database transaction. It hands that Callable and the continuation to a Room helper and returns
 * the helper's result. The transaction is ended and the statement released in a finally block, so
 * a failing statement neither leaves the transaction open nor keeps the statement. A static
 * routine builds strings from a shared byte table that initialize sets.
 */
package com.fennevio.androidsdk.goid.internal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.fennevio.androidsdk.goid.document.Document;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

// Room-backed data access for stored documents.
public final class DocumentDaoImpl implements DocumentDao {
    /**
     * Shared table that decodeString reads as successive increments; initialize assigns it.
     */
    public static byte[] decodeBytes;
    public static int decodeLimit;
    private static int stateA;
    private static int stateB;
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Document> documentAdapter;
    private final SharedSQLiteStatement xStatement;
    private final SharedSQLiteStatement nextStatement;

    // Builds a string from the static byte table, starting at the given offsets.
    private static void decodeString(int offset, byte length, int start, Object[] dest) {
        byte[] key = decodeBytes;
        // The output length is 1 - 4 * length, so only a negative length gives a non-empty result;
        // for example, a length of -1 gives 5 bytes.
        int size = 1 - length * 4;
        int value = offset + 114;
        int pos = start * 3 + 4;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int index;
        if (key == null) {
            pos++;
            value += last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // Each byte is the running value cut to eight bits. The next value is the previous one
            // plus the table byte at pos, and pos moves forward one each step.
            bytes[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into
                // the char with the same low eight bits. The method is void, so the result goes
                // back through dest[0].
                dest[0] = new String(bytes, 0);
                return;
            }
            index++;
            byte next = key[pos];
            pos++;
            value = next + value;
        }
    }

    public static void initialize() {
        decodeBytes = new byte[]{};
        decodeLimit = 108;
    }

    // Runs the shared statement bound to the given value inside a transaction and returns the affected row count.
    @Override
    public final Object executeUpdate(String uri, Continuation<? super Integer> continuation) {
        DocumentDaoImpl dao = this;
        // The Callable and the continuation go to a Room helper, and whatever object it returns is
        // passed back unchanged.
        Object result = androidx.room.a_2.b(this.database, new Callable() {
            private static int counterA;
            private static int counterB = 1;

            private Integer runUpdate() {
                int i2 = counterA;
                int i3 = (i2 & 0x6c) + (i2 | 0x6c);
                int i4 = ~i3 + ((i3 & ~0) << 1);
                counterB = i4 % 128;
                int i5 = i4 % 2;
                SupportSQLiteStatement statement = DocumentDaoImpl.getUpdateStatement(dao).acquire();
                String value = uri;
                int i6;
                // A non-null uri is bound as text to the statement's first parameter.
                if ((value == null ? 69 : 90) != 69) {
                    statement.bindString(1, value);
                    int i7 = counterB + 68;
                    i6 = ~i7 + ((i7 & ~0) << 1);
                    counterA = i6 % 128;
                } else {
                    int i7 = counterA;
                    int i8 = i7 & 0x4d;
                    int i9 = (i7 | 0x4d) & ~i8;
                    int i10 = i8 << 1;
                    int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
                    counterB = i11 % 128;
                    if ((i11 % 2 == 0 ? 78 : 47) != 47) {
                        statement.bindNull(0);
                    } else {
                        statement.bindNull(1);
                    }
                    int i12 = counterA;
                    int i13 = i12 & 0x4b;
                    i6 = i13 + (i12 ^ 0x4b | i13);
                    counterB = i6 % 128;
                }
                int i7 = i6 % 2;
                // The transaction starts only after binding. setTransactionSuccessful runs only if
                // executeUpdateDelete returns normally, so an exception ends the transaction
                // without marking it successful.
                DocumentDaoImpl.getDatabase(dao).beginTransaction();
                Integer count;
                try {
                    // executeUpdateDelete returns the number of rows changed, which is boxed to an
                    // Integer.
                    count = statement.executeUpdateDelete();
                    DocumentDaoImpl.getDatabase(dao).setTransactionSuccessful();
                } finally {
                    DocumentDaoImpl.getDatabase(dao).endTransaction();
                    // Releasing hands the shared statement back for reuse, and it happens even
                    // when execution throws.
                    DocumentDaoImpl.getUpdateStatement(dao).release(statement);
                }
                int i8 = counterA;
                int i9 = i8 & ~0x29 | ~i8 & 0x29;
                int i10 = -(-((i8 & 0x29) << 1));
                int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                counterB = i11 % 128;
                int i12 = i11 % 2;
                return count;
            }

            @Override
            public final Object call() {
                int i = counterA;
                int i1 = (i & 0x16) + (i | 0x16);
                int i2 = ~i1 + ((i1 & ~0) << 1);
                counterB = i2 % 128;
                int i3 = i2 % 2;
                // call delegates to runUpdate, so the row count becomes the Callable's result.
                Integer count = runUpdate();
                int current = counterB;
                int i4 = (current ^ 0x34) + ((current & 0x34) << 1) - 1;
                counterA = i4 % 128;
                int i5 = i4 % 2;
                return count;
            }
        }, continuation);
        int i = stateA + 83;
        stateB = i % 128;
        int i1 = i % 2;
        return result;
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, be thrown without a throws clause.
     * The method never returns normally; the RuntimeException return type only lets callers write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static accessor that lets the anonymous Callable reach the private database field.
     */
    public static RoomDatabase getDatabase(DocumentDaoImpl dao) {
        return dao.database;
    }
}
