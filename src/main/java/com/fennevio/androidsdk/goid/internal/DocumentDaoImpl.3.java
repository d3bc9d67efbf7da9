package com.fennevio.androidsdk.goid.internal;

import util.ComposeHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennevio.androidsdk.goid.document.Document;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

/**
 * Reaches the database and the update statement through the static accessors databaseOf and
 * updateStatementOf, called with the instance, rather than through the fields directly.
 */
public final class DocumentDaoImpl implements DocumentDao {
    public static byte[] decodeBytes = null;
    public static final int decodeLimit = 0;
    /**
     * Receives (tempIndex + 23) % 128 on each update. tempIndex is only read, so it stays at 1 and
     * the sum is 24.
     */
    private static int stateIndex;
    private static int tempIndex = 1;
    private static long seedLong;
    private static char seedChar;
    /**
     * Handed, together with the Callable and the continuation, to the Room helper in update.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Document> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<Document> deleteAdapter;
    private final SharedSQLiteStatement statementPool;
    private final SharedSQLiteStatement updateStatementPool;
    private final SharedSQLiteStatement clearStatementPool;

    @Override
    public final Object update(String id, String value, Continuation<? super Unit> continuation) {
        // Gives the anonymous Callable a named reference to this instance, which it passes to
        // databaseOf and updateStatementOf.
        DocumentDaoImpl dao = this;
        Object readString = androidx.room.a_2.b(this.database, new Callable<Unit>() {
            public static byte[] stringTableA = null;
            public static int tableAOffset = 0;
            public static byte[] stringTableD = null;
            public static int tableDOffset = 0;
            public static byte[] stringTableG = null;
            public static int stringKeyG = 0;
            public static int stringKeyC = 0;
            // Read at index 5 to derive the arguments for decodeTableC, and passed to
            // ComposeHelper.combine.
            private static byte[] stringTableC;
            // Holds a counter value, not a table. Like stepIndex, it receives sums reduced modulo
            // 128 whose parity picks branches. It is static, so all instances of this Callable
            // class share it.
            private static int byteTable;
            private static int stepIndex;
            // Source characters for buildReflectiveString, which reads them starting at its offset
            // argument.
            private static char[] charTable;
            // Passed unchanged, for every character, as the third argument of the second cached
            // method in buildReflectiveString.
            private static long decodeSeed;

            static {
                // Runs once, when the Callable class is initialized and before any call(). The
                // tables are filled first, and then the counters start at byteTable 0 and
                // stepIndex 1.
                initStringTableG();
                initStringTableD();
                initStringTableA();
                byteTable = 0;
                stepIndex = 1;
                initStringTableC();
                charTable = new char[]{};
                decodeSeed = 6151492499224242817L;
            }

            // Runs the integrity check, then binds both arguments and executes the statement in a transaction.
            private Unit deleteInternal() {
                // Wraps the whole body so that any Throwable, checked or not, leaves through
                // rethrowUnchecked instead of being declared by call().
                try {
                    int i2 = stepIndex;
                    int i3 = 1;
                    // (x & ~0x71 | ~x & 0x71) is x ^ 0x71, and adding twice the shared bits gives
                    // x + 0x71. On a first call, call() has already set stepIndex to 101, so i4 is
                    // 214 and byteTable becomes 86.
                    int i4 = (i2 & ~0x71 | ~i2 & 0x71) + ((i2 & 0x71) << 1);
                    byteTable = i4 % 128;
                    int i5 = i4 % 2;
                    int i6 = i2 + 119;
                    // Overwrites the byteTable value just stored. With stepIndex 101 on a first
                    // call this gives 220 % 128 = 92, and then i9 = 189, so stepIndex becomes 61
                    // and i10 is 1.
                    int i7 = byteTable = i6 % 128;
                    int i8 = i6 % 2;
                    int i9 = i7 + 97;
                    stepIndex = i9 % 128;
                    int i10 = i9 % 2;
                    l1: {
                        byte[] bs;
                        long l1;
                        int i11;
                        Exception e2;
                        l2: {
                            try {
                                // An odd i10 selects this branch, which does the real work. On a
                                // first call i10 is 1, so it is taken.
                                if ((i10 == 0 ? 66 : 43) == 43) {
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    // Adds the sign of the thread CPU time to 394, so a positive
                                    // time gives 395. Together with the other two arguments, this
                                    // picks what ClassResolver.resolve returns.
                                    int i12 = (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) + 394;
                                    char ch = (char) (android.os.Process.myPid() >> 22);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class clazz = (Class) ClassResolver.resolve(i12, ch,
                                            64 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                    // The same three entries of stringTableA, at 9, 29 and 16,
                                    // name the long field again where it is written back after a
                                    // refresh. So this read sees the value stored by the last
                                    // refresh.
                                    bs = stringTableA;
                                    byte b = (byte) bs[9];
                                    byte b1 = (byte) bs[29];
                                    byte b2 = (byte) bs[16];
                                    Object[] os = new Object[1];
                                    decodeTableA(b, b1, b2, os);
                                    l1 = clazz.getField((String) os[0]).getLong(null);
                                    // i11 is 1 only when the stored long is -1. That value skips
                                    // the expiry comparison and goes straight to recomputing the
                                    // array pair.
                                    i11 = l1 != -1L ? 0 : 1;
                                    break l2;
                                }
                                Class clazz = (Class) ClassResolver.resolve(395 - (android.os.Process.myPid() >> 22),
                                        (char) (TextUtils.indexOf("", '0', 0) + 1), 63 - TextUtils.indexOf("", ""));
                                byte[] bs1 = stringTableA;
                                byte b = (byte) bs1[9];
                                byte b1 = (byte) bs1[29];
                                byte b2 = (byte) bs1[16];
                                Object[] os = new Object[1];
                                decodeTableA(b, b1, b2, os);
                                clazz.getField((String) os[0]).getLong(null);
                            } catch (Exception e3) {
                                e2 = e3;
                                break l1;
                            }
                            try {
                                try {
                                    throw null;
                                } catch (Exception e3) {
                                    e2 = e3;
                                    break l1;
                                }
                            } catch (Throwable e3) {
                                throw e3;
                            }
                        }
                        l3: {
                            Object[] os;
                            l4: {
                                // With a stored long other than -1, the cached pair is reused only
                                // while the stored long plus 1896 is at least the value from the
                                // reflectively found method. Otherwise control falls through to
                                // the refresh.
                                if (i11 != 1) {
                                    int counter = byteTable;
                                    // ((c | 0x39) << 1) - (c ^ 0x39) equals c + 0x39, so with
                                    // byteTable 92 stepIndex becomes 149 % 128 = 21.
                                    int i12 = ((counter | 0x39) << 1) - (counter ^ 0x39);
                                    stepIndex = i12 % 128;
                                    int i13 = i12 % 2;
                                    long l2;
                                    Class clazz;
                                    int combined;
                                    try {
                                        // Example: a stored value of 1000 gives 2896. If the
                                        // method below returns 2500, the cached pair is reused; if
                                        // it returns 3000, the pair is refreshed.
                                        l2 = l1 + 1896L;
                                        int i14 = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                                        int i15 = i14 & 0x16;
                                        int i16 = i14 | 0x16;
                                        int i17 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                                        int i18 = -(-Gravity.getAbsoluteGravity(0, 0));
                                        int i19 = i18 & 0x3988;
                                        int i20 = -(-(i18 ^ 0x3988 | i19));
                                        Object[] os1 = new Object[1];
                                        // Builds the class name from charTable. The length
                                        // argument reduces to 0x16 plus the sign-derived term, the
                                        // offset comes from the shifted key repeat timeout, and
                                        // the char from Gravity.getAbsoluteGravity(0, 0) combined
                                        // with 0x3988.
                                        buildReflectiveString(((i15 | i16) << 1) - (i16 ^ i15), i17,
                                                (char) ((i19 & i20) + (i20 | i19)), os1);
                                        clazz = Class.forName((String) os1[0]);
                                        int i21 = -(-(ViewConfiguration.getTapTimeout() >> 16));
                                        int i22 = -((i21 | 0xffffffff) & ~(i21 & ~0));
                                        // The value returned here becomes the character count for
                                        // the method name built next.
                                        combined = ComposeHelper.combine(i22 ^ 0xf, (i22 & 0xf) << 1, 0, 1);
                                    } catch (Exception e3) {
                                        e2 = e3;
                                        break l1;
                                    }
                                    // MeasureSpec.getMode(0) is 0, so i16 is 22 - (-1) = 23. The
                                    // offset passed below is 23 + (-1) = 22.
                                    int mode = View.MeasureSpec.getMode(0);
                                    int i14;
                                    try {
                                        int i15 = -mode;
                                        int i16 = 22 - ((i15 | 0xffffffff) & ~(i15 & ~0));
                                        char ch = (char) TextUtils.getTrimmedLength("");
                                        Object[] os1 = new Object[1];
                                        buildReflectiveString(combined, (i16 & ~0) + (i16 | 0xffffffff), ch, os1);
                                        // i14 is 0 while the sum is still at least the returned
                                        // long, which is the reuse case handled just below.
                                        i14 = l2 >= ((Long) clazz.getDeclaredMethod((String) os1[0]).invoke(null))
                                                .longValue() ? 0 : 1;
                                    } catch (Exception e3) {
                                        e2 = e3;
                                        break l1;
                                    }
                                    // Reuse path: reads the cached Object[] from the field named
                                    // by entries 19, 39 and 29 of stringTableA, which is the same
                                    // field a refresh writes. It then skips straight to the
                                    // comparison of the two arrays.
                                    if (i14 != 1) {
                                        int i15 = byteTable + 71;
                                        stepIndex = i15 % 128;
                                        int i16 = i15 % 2;
                                        // A packed position for group 0 is 0, so its sign adds
                                        // nothing and the first argument is 395.
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class clazz1 = (Class) ClassResolver.resolve((packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1) + 395,
                                                (char) (ViewConfiguration.getTouchSlop() >> 8),
                                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 63);
                                        byte b = (byte) bs[19];
                                        byte b1 = (byte) bs[39];
                                        byte b2 = (byte) bs[29];
                                        Object[] os1 = new Object[1];
                                        decodeTableA(b, b1, b2, os1);
                                        os = (Object[]) clazz1.getField((String) os1[0]).get(null);
                                        int i17 = stepIndex;
                                        int i18 = (i17 & 0x37) + (i17 | 0x37);
                                        byteTable = i18 % 128;
                                        int i19 = i18 % 2;
                                        break l4;
                                    }
                                }
                                // Refresh path: it is reached when the stored long is -1 or the
                                // reuse window has passed, and it starts by loading a class whose
                                // static no-argument method yields a Context.
                                int i12 = -(-(ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int i13 = -(-(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                int i14 = i13 & 0x24;
                                int i15 = (i13 ^ 0x24 | i14) << 1;
                                int i16 = -((i13 | 0x24) & ~i14);
                                char ch = (char) (2486 - (android.os.Process.myTid() >> 22));
                                Object[] os1 = new Object[1];
                                buildReflectiveString(((i12 | 0x1a) << 1) - (i12 ^ 0x1a),
                                        ((i15 | i16) << 1) - (i16 ^ i15), ch, os1);
                                Class<?> clazz1 = Class.forName((String) os1[0]);
                                int i17 = -(-Color.red(0));
                                int i18 = -(-TextUtils.lastIndexOf("", '0', 0));
                                int i19 = i18 & 0x40;
                                char ch2 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                Object[] os2 = new Object[1];
                                buildReflectiveString(((i17 | 0x12) << 1) - (i17 ^ 0x12), i19 + (i18 ^ 0x40 | i19),
                                        ch2, os2);
                                // Passing null as the argument array to invoke means no arguments,
                                // which matches the no-argument getMethod lookup.
                                Context context = (Context) clazz1.getMethod((String) os2[0]).invoke(null, null);
                                // When a Context came back, the odd-parity branch replaces it with
                                // its application context before it is used for the refresh.
                                if ((context != null ? 14 : 1) != 1) {
                                    int counter = byteTable;
                                    int i20 = ((counter | 0xf) << 1) - (counter ^ 0xf);
                                    stepIndex = i20 % 128;
                                    if ((i20 % 2 == 0 ? 0 : 1) != 1) {
                                        context.getApplicationContext();
                                        try {
                                            throw null;
                                        } catch (Throwable e3) {
                                            throw e3;
                                        }
                                    }
                                    context = context.getApplicationContext();
                                }
                                // Without a Context, block l3 is left at once. Neither the refresh
                                // nor the comparison runs, but the update below still executes.
                                if ((context != null ? 97 : 32) != 97) {
                                    break l3;
                                }
                                int counter = byteTable;
                                // Three successive sums, byteTable plus 0x25, 0x5d and 0x29, are
                                // written to stepIndex. Only the last stays, so stepIndex ends as
                                // (byteTable + 41) % 128.
                                int i20 = counter & ~0x25 | ~counter & 0x25;
                                int i21 = (counter & 0x25) << 1;
                                int i22 = (i20 & i21) + (i20 | i21);
                                stepIndex = i22 % 128;
                                int i23 = i22 % 2;
                                int i24 = counter & 0x5d;
                                int i25 = ~i24 & (counter | 0x5d);
                                int i26 = i24 << 1;
                                int i27 = ((i25 | i26) << 1) - (i26 ^ i25);
                                stepIndex = i27 % 128;
                                int i28 = i27 % 2;
                                int i29 = ((counter | 0x29) << 1) - (counter ^ 0x29);
                                stepIndex = i29 % 128;
                                int i30 = i29 % 2;
                                Throwable e3;
                                l5: {
                                    Object[] os3;
                                    Class clazz3;
                                    byte[] tableC;
                                    int combined;
                                    try {
                                        // The Callable itself is the single argument given to the
                                        // method that yields the int passed on with the Context.
                                        os3 = new Object[]{this};
                                        byte[] tableC2 = stringTableC;
                                        byte b = tableC2[5];
                                        // (b ^ 1) + ((b & 1) << 1) equals b + 1, and the second
                                        // argument reduces to b1 | 0xe, while the third is the
                                        // negated table byte.
                                        byte b1 = (byte) ((b ^ 1) + ((b & 1) << 1));
                                        byte b2 = (byte) -tableC2[5];
                                        Object[] os4 = new Object[1];
                                        decodeTableC(b1, (byte) (b1 & ~0xe | ~b1 & 0xe | b1 & 0xe), b2, os4);
                                        clazz3 = Class.forName((String) os4[0]);
                                        tableC = stringTableC;
                                        combined = ComposeHelper.combine(tableC[5], 2, 0, 1);
                                    } catch (Throwable e4) {
                                        e3 = e4;
                                        break l5;
                                    }
                                    byte b = (byte) combined;
                                    byte b1 = (byte) tableC[5];
                                    // (b1 & 2) + (b1 | 2) equals b1 + 2. Adding (i31 | -1), which
                                    // is -1, then gives b1 + 1 as the third decodeTableC argument.
                                    int i31 = (b1 & 2) + (b1 | 2);
                                    byte b2 = (byte) ((i31 & ~0) + (i31 | 0xffffffff));
                                    int intValue;
                                    try {
                                        Object[] os4 = new Object[1];
                                        decodeTableC(b, b1, b2, os4);
                                        intValue = (Integer) clazz3.getMethod((String) os4[0], Object.class)
                                                .invoke(null, os3);
                                    } catch (Throwable e4) {
                                        e3 = e4;
                                        break l5;
                                    }
                                    try {
                                        Object[] os4 = new Object[2];
                                        // The argument order must match the lookup below, which
                                        // uses Context.class first and int.class second.
                                        os4[1] = intValue;
                                        os4[0] = context;
                                        Map<Integer, Object> map = ClassResolver.cache;
                                        // The Method is looked up only on the first miss and then
                                        // kept in ClassResolver.cache under this key, so later
                                        // calls skip both the class resolution and the name
                                        // decoding.
                                        Object o1 = map.get(1956212394);
                                        if (o1 == null) {
                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            Class clazz4 = (Class) ClassResolver.resolve(395 - (packedPositionForGroup < 0L
                                                    ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                                    63 - (ViewConfiguration.getTapTimeout() >> 16));
                                            byte b3 = (byte) -bs[38];
                                            Object[] os5 = new Object[1];
                                            decodeTableA(b3, (byte) 65, (byte) 25, os5);
                                            o1 = clazz4.getMethod((String) os5[0], Context.class, int.class);
                                            map.put(1956212394, o1);
                                        }
                                        // The result is an Object[] whose slots 0 and 1 are later
                                        // read as int arrays, and it becomes the new cached pair.
                                        os = (Object[]) ((Method) o1).invoke(null, os4);
                                    } catch (Throwable e4) {
                                        // Method.invoke wraps exceptions thrown by the target in
                                        // an InvocationTargetException. Rethrowing the cause lets
                                        // callers see the original exception rather than the
                                        // reflective wrapper.
                                        Throwable cause = e4.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e4;
                                    }
                                    // TextUtils.lastIndexOf on an empty string returns -1, so i32
                                    // is 395.
                                    int i32 = 394 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class clazz4 = (Class) ClassResolver.resolve(i32,
                                            (char) ((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 1),
                                            Gravity.getAbsoluteGravity(0, 0) + 63);
                                    byte b3 = (byte) bs[19];
                                    byte b4 = (byte) bs[39];
                                    byte b5 = (byte) bs[29];
                                    Object[] os4 = new Object[1];
                                    decodeTableA(b3, b4, b5, os4);
                                    // Stores the new pair in the same field the reuse path reads,
                                    // so calls within the next window see it without recomputing.
                                    clazz4.getField((String) os4[0]).set(null, os);
                                    long longValue;
                                    try {
                                        // Fetches the fresh long from the same kind of no-argument
                                        // method used for the expiry comparison, building its
                                        // class and method names with buildReflectiveString.
                                        int i33 = -Drawable.resolveOpacity(0, 0);
                                        int i34 = i33 & 0x16;
                                        int i35 = -(-(i33 ^ 0x16 | i34));
                                        int i36 = android.os.Process.myPid() >> 22;
                                        int i37 = -Color.blue(0);
                                        Object[] os5 = new Object[1];
                                        buildReflectiveString((i34 & i35) + (i35 | i34), i36,
                                                (char) ((i37 & 0x3988) + (i37 | 0x3988)), os5);
                                        Class<?> clazz5 = Class.forName((String) os5[0]);
                                        int i38 = 15 - ~-(ViewConfiguration.getKeyRepeatDelay() >> 16);
                                        int i39 = Color.blue(0) + 22;
                                        char ch6 = (char) Drawable.resolveOpacity(0, 0);
                                        Object[] os6 = new Object[1];
                                        buildReflectiveString(((i38 | 0xffffffff) << 1) - ~i38, i39, ch6, os6);
                                        longValue = ((Long) clazz5.getDeclaredMethod((String) os6[0]).invoke(null))
                                                .longValue();
                                    } catch (Exception e4) {
                                        // Any failure here becomes a bare RuntimeException without
                                        // a cause, which then leaves through rethrowUnchecked.
                                        throw new RuntimeException();
                                    }
                                    Long l2 = longValue;
                                    Class clazz5 = (Class) ClassResolver.resolve(Color.alpha(0) + 395,
                                            (char) View.resolveSize(0, 0), View.combineMeasuredStates(0, 0) + 63);
                                    byte b6 = (byte) bs[9];
                                    byte b7 = (byte) bs[29];
                                    byte b8 = (byte) bs[16];
                                    Object[] os5 = new Object[1];
                                    decodeTableA(b6, b7, b8, os5);
                                    // Writes the fresh long back to the field read at the start.
                                    // The next call's window therefore runs until this value plus
                                    // 1896.
                                    clazz5.getField((String) os5[0]).set(null, l2);
                                    int i33 = stepIndex;
                                    // The expression reduces to stepIndex + 0x77 before the
                                    // modulo.
                                    int i34 = (i33 ^ 0x77) - ~-(-((i33 & 0x77) << 1)) - 1;
                                    byteTable = i34 % 128;
                                    int i35 = i34 % 2;
                                    break l4;
                                }
                                Throwable cause = e3.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e3;
                            }
                            // Both slots must hold int arrays with at least one element. Only
                            // element 0 of each is compared, with the value from slot 0 as the
                            // first event argument.
                            int i12 = ((int[]) os[1])[0];
                            int i13 = ((int[]) os[0])[0];
                            if (i13 != i12) {
                                // The constructor receives the value from slot 0, the value from
                                // slot 1 and the constant 512, in that order.
                                ValueMismatchEvent event = new ValueMismatchEvent(i13, i12, 512);
                                int counter = byteTable;
                                int i14 = ((counter | 0xc) << 1) - (counter ^ 0xc);
                                // This reduces to byteTable + 11, and the next line to byteTable +
                                // 0x59. Only the second result stays in stepIndex.
                                int i15 = (i14 & ~0) + (i14 | 0xffffffff);
                                stepIndex = i15 % 128;
                                int i16 = i15 % 2;
                                int i17 = (counter & ~0x59 | ~counter & 0x59) - ~((counter & 0x59) << 1) - 1;
                                stepIndex = i17 % 128;
                                int i18 = i17 % 2;
                                try {
                                    Object[] os1 = {event};
                                    byte[] bs1 = stringTableD;
                                    byte b = (byte) bs1[16];
                                    byte b1 = (byte) bs1[16];
                                    Object[] os2 = new Object[1];
                                    decodeTableD(b, (byte) (b - 1), b1, os2);
                                    Class<?> clazz = Class.forName((String) os2[0]);
                                    byte b2 = (byte) (bs1[16] - 1);
                                    byte b3 = (byte) bs1[16];
                                    Object[] os3 = new Object[1];
                                    decodeTableD(b2, b3, (byte) (b3 - 1), os3);
                                    // The event is passed to a method declared with a
                                    // SecurityEvent parameter, which invoke accepts only if
                                    // ValueMismatchEvent is assignable to SecurityEvent. After the
                                    // report returns, the update continues as usual.
                                    clazz.getMethod((String) os3[0], SecurityEvent.class).invoke(null, os1);
                                } catch (Throwable e3) {
                                    Throwable cause = e3.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e3;
                                }
                                int i19 = stepIndex + 104 - 1;
                                byteTable = i19 % 128;
                                int i20 = i19 % 2;
                            }
                        }
                        // The statement is acquired here and released in the finally block below,
                        // even if binding succeeds but execution throws.
                        SupportSQLiteStatement statement = DocumentDaoImpl.updateStatementOf(dao).acquire();
                        String s = value;
                        // value fills the first placeholder and id the second, so the SQL of the
                        // shared statement must list its parameters in that order. A non-null
                        // value goes through bindString.
                        if ((s == null ? 0 : 1) != 0) {
                            statement.bindString(1, s);
                            int i12 = stepIndex;
                            int i13 = ((i12 | 0x15) << 1) - (i12 ^ 0x15);
                            byteTable = i13 % 128;
                            int i14 = i13 % 2;
                        } else {
                            int i12 = byteTable + 30;
                            int i13 = ~i12 + ((i12 & ~0) << 1);
                            stepIndex = i13 % 128;
                            // i13 reduces to byteTable + 29. An odd sum binds NULL to the first
                            // placeholder.
                            if ((i13 % 2 == 0 ? 94 : 30) != 94) {
                                statement.bindNull(1);
                            } else {
                                statement.bindNull(0);
                            }
                            int counter = byteTable;
                            int i14 = ((counter | 0x7a) << 1) - (counter ^ 0x7a) - 1;
                            stepIndex = i14 % 128;
                            int i15 = i14 % 2;
                        }
                        String s1 = id;
                        // A null id is bound as NULL instead of being passed to bindString. The
                        // stepIndex updates around it reduce to byteTable + 0xf and byteTable +
                        // 0x2d.
                        if ((s1 == null ? 0 : 1) != 1) {
                            int counter = byteTable;
                            int i12 = counter & ~0xf | ~counter & 0xf;
                            int i13 = (counter & 0xf) << 1;
                            int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                            stepIndex = i14 % 128;
                            int i15 = i14 % 2;
                            statement.bindNull(2);
                            int counter2 = byteTable;
                            int i16 = ((counter2 | 0x2e) << 1) - (counter2 ^ 0x2e);
                            int i17 = ~i16 + ((i16 & ~0) << 1);
                            stepIndex = i17 % 128;
                            int i18 = i17 % 2;
                        } else {
                            statement.bindString(2, s1);
                            int i12 = stepIndex + 115;
                            byteTable = i12 % 128;
                            int i13 = i12 % 2;
                        }
                        // setTransactionSuccessful is reached only after executeUpdateDelete
                        // returns. If execution throws, endTransaction closes the transaction
                        // without marking it successful, and the change is not committed.
                        DocumentDaoImpl.databaseOf(dao).beginTransaction();
                        Unit unit;
                        try {
                            statement.executeUpdateDelete();
                            DocumentDaoImpl.databaseOf(dao).setTransactionSuccessful();
                            unit = Unit.INSTANCE;
                        } finally {
                            // endTransaction runs before the statement is released, and both run
                            // on success and on failure.
                            DocumentDaoImpl.databaseOf(dao).endTransaction();
                            DocumentDaoImpl.updateStatementOf(dao).release(statement);
                        }
                        int counter = byteTable;
                        int i12 = counter & 0x5b;
                        // c & 0x5b and c ^ 0x5b share no bits, so i13 is byteTable + 0x5b. An odd
                        // sum returns Unit.
                        int i13 = i12 + (counter ^ 0x5b | i12);
                        stepIndex = i13 % 128;
                        if ((i13 % 2 == 0 ? 0 : i3) != 0) {
                            return unit;
                        }
                        try {
                            throw null;
                        } catch (Throwable e3) {
                            throw e3;
                        }
                    }
                    // Reached when a lookup inside l1 failed. The caught exception in e2 is
                    // dropped and a plain RuntimeException is thrown instead.
                    throw new RuntimeException();
                } catch (Throwable undeclared) {
                    // rethrowUnchecked throws the same Throwable object, so checked exceptions
                    // pass through call() unwrapped.
                    throw rethrowUnchecked(undeclared);
                }
            }

            // Builds a string from charTable through reflectively loaded helpers and stores it in os[0].
            private static void buildReflectiveString(int i, int i1, char c, Object[] os) throws Throwable {
                // Its index field is the loop position for both passes. This method only resets it
                // to 0, so each step relies on the method invoked with the counter to advance it,
                // or the loop would not end.
                LoopCounter counter = new LoopCounter();
                // A count i of 0 skips both loops and stores an empty String. A negative i throws
                // NegativeArraySizeException here.
                long[] ls = new long[i];
                counter.index = 0;
                while (true) {
                    int index1 = counter.index;
                    if (index1 < i) {
                        // Characters are read from charTable starting at the offset i1, so i1 + i
                        // must not exceed its length.
                        char ch = charTable[i1 + index1];
                        Map<Integer, Object> map;
                        long longValue;
                        try {
                            Object[] os1 = {(int) ch};
                            map = ClassResolver.cache;
                            // Key 501899639 caches a static method taking an int, which maps each
                            // character to a long.
                            Object o = map.get(501899639);
                            if (o == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class clazz = (Class) ClassResolver.resolve((maxVolume > 0.0F ? 1
                                        : maxVolume == 0.0F ? 0 : -1) + 3601,
                                        (char) (4269 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                        47 - KeyEvent.keyCodeFromString(""));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] os2 = new Object[1];
                                decodeTableG(b, b1, (byte) (b1 + 1), os2);
                                o = clazz.getMethod((String) os2[0], int.class);
                                map.put(501899639, o);
                            }
                            // Failures are unwrapped the same way as elsewhere: an
                            // InvocationTargetException's cause is thrown, otherwise the exception
                            // itself.
                            longValue = (Long) ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        long l1 = counter.index;
                        long l2 = decodeSeed;
                        long longValue1;
                        try {
                            // Arguments in declared order: the mapped long, the current index,
                            // decodeSeed and the char c as an int. The combined result becomes the
                            // character's value.
                            Object[] os1 = new Object[4];
                            os1[3] = (int) c;
                            os1[2] = l2;
                            os1[1] = l1;
                            os1[0] = longValue;
                            Object o = map.get(-1909766647);
                            if (o == null) {
                                int i2 = ExpandableListView.getPackedPositionGroup(0L) + 4398;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class clazz = (Class) ClassResolver.resolve(i2,
                                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 59);
                                Class[] classes = new Class[4];
                                Class<Long> longClass = long.class;
                                classes[0] = longClass;
                                classes[1] = longClass;
                                classes[2] = longClass;
                                classes[3] = int.class;
                                o = clazz.getMethod("", classes);
                                map.put(-1909766647, o);
                            }
                            longValue1 = (Long) ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        // Each result is kept as a long until the second pass, so no character is
                        // narrowed before all of them have been produced.
                        ls[index1] = longValue1;
                        try {
                            Object[] os1 = new Object[2];
                            // The counter is passed as both arguments to the method cached under
                            // -1671465190. This is the call that moves the loop forward.
                            os1[1] = counter;
                            os1[0] = counter;
                            Object o = map.get(-1671465190);
                            if (o == null) {
                                Class clazz = (Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 2785,
                                        (char) Color.argb(0, 0, 0, 0), 46 - Color.green(0));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] os2 = new Object[1];
                                decodeTableG(b, b1, (byte) b1, os2);
                                o = clazz.getMethod((String) os2[0], Object.class, Object.class);
                                map.put(-1671465190, o);
                            }
                            ((Method) o).invoke(null, os1);
                            continue;
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                    }
                    // The second pass narrows each long to a char, keeping its low 16 bits, and
                    // advances through the same cached method.
                    char[] cs = new char[i];
                    counter.index = 0;
                    while (true) {
                        int index2 = counter.index;
                        if (index2 < i) {
                            cs[index2] = (char) (int) ls[index2];
                            try {
                                Object[] os1 = new Object[2];
                                os1[1] = counter;
                                os1[0] = counter;
                                Map<Integer, Object> map = ClassResolver.cache;
                                Object o = map.get(-1671465190);
                                if (o == null) {
                                    Class clazz = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L)
                                            + 2784, (char) Color.alpha(0), 46 - TextUtils.getTrimmedLength(""));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    Object[] os2 = new Object[1];
                                    decodeTableG(b, b1, (byte) b1, os2);
                                    o = clazz.getMethod((String) os2[0], Object.class, Object.class);
                                    map.put(-1671465190, o);
                                }
                                ((Method) o).invoke(null, os1);
                                continue;
                            } catch (Throwable e1) {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            }
                        }
                        // os[0] is set only after both passes complete. If any step throws, the
                        // caller's slot keeps its previous content.
                        os[0] = new String(cs);
                        return;
                    }
                }
            }

            // Decodes a string from stringTableA into os[0].
            private static void decodeTableA(int i, byte b, short s, Object[] os) {
                // The output has s + 6 bytes. The first byte is 110 - b, and each later byte adds
                // the next stringTableA entry plus 4, with reads starting at index i + 5.
                int i1 = 110 - b;
                int i2 = s + 6;
                byte[] bs = stringTableA;
                int i3 = i + 4;
                byte[] bs1 = new byte[i2];
                int i4 = -1;
                int i5 = i2 - 1;
                // With a null table, the start value is shifted by i3 + 4 and the position
                // restarts at -1.
                if (bs == null) {
                    i4 = -1;
                    i1 = i1 + i3 + 4;
                }
                while (true) {
                    i4++;
                    i3++;
                    bs1[i4] = (byte) i1;
                    if (i4 == i5) {
                        // This String constructor uses 0 as the high byte, so each char is the
                        // byte's unsigned value.
                        os[0] = new String(bs1, 0);
                        return;
                    }
                    i1 = i1 + bs[i3] + 4;
                }
            }

            // Decodes a string from stringTableC into os[0].
            private static void decodeTableC(int i, byte b, int i1, Object[] os) {
                // The output has i * 2 + 16 bytes, starting at i1 + 105. Each following byte adds
                // the next stringTableC entry plus 2, with reads starting at index b + 5.
                int i2 = i1 + 105;
                int i3 = i * 2 + 16;
                byte[] tableC = stringTableC;
                int i4 = b + 4;
                byte[] bs = new byte[i3];
                int i5 = i3 - 1;
                int i6;
                // With a null table, the start value becomes i4 + i5 + 2 instead of i1 + 105.
                if (tableC == null) {
                    i2 = i4 + i5 + 2;
                    i6 = 0;
                } else {
                    i6 = 0;
                }
                while (true) {
                    i4++;
                    bs[i6] = (byte) i2;
                    if (i6 == i5) {
                        os[0] = new String(bs, 0);
                        return;
                    }
                    byte b1 = tableC[i4];
                    i6++;
                    i2 = i2 + b1 + 2;
                }
            }

            // Decodes a string from stringTableD into os[0].
            private static void decodeTableD(byte b, int i, byte b1, Object[] os) {
                // The output has b1 * 41 + 9 bytes, starting at 110 - b * 11. Each following byte
                // adds the next stringTableD entry, with reads starting at index 12 - i * 8.
                byte[] bs = stringTableD;
                int i1 = 110 - b * 11;
                int i2 = 11 - i * 8;
                int i3 = b1 * 41 + 9;
                byte[] bs1 = new byte[i3];
                int i4;
                if (bs == null) {
                    i1 += i2;
                    i4 = 0;
                } else {
                    i4 = 0;
                }
                while (true) {
                    i2++;
                    bs1[i4] = (byte) i1;
                    // The length check comes after the store and before the next read, so the
                    // final byte never reads past the last entry it needs.
                    if (++i4 == i3) {
                        os[0] = new String(bs1, 0);
                        return;
                    }
                    i1 += bs[i2];
                }
            }

            // Decodes a string from stringTableG into os[0].
            private static void decodeTableG(byte b, byte b1, byte b2, Object[] os) {
                // The output has 1 - b * 2 bytes, starting at 67 - b2 * 2, and each following byte
                // subtracts the next stringTableG entry from index 4 - b1 * 4 onward. With b of 0,
                // as buildReflectiveString passes, only the start byte is stored and the table is
                // not read.
                int i = 3 - b1 * 4;
                byte[] bs = stringTableG;
                int i1 = 1 - b * 2;
                int i2 = 67 - b2 * 2;
                byte[] bs1 = new byte[i1];
                int i3 = i1 - 1;
                int i4;
                if (bs == null) {
                    i4 = 0;
                    i2 = -i3 + i2;
                } else {
                    i4 = 0;
                }
                while (true) {
                    bs1[i4] = (byte) i2;
                    if (i4 == i3) {
                        os[0] = new String(bs1, 0);
                        return;
                    }
                    i++;
                    byte b3 = bs[i];
                    i4++;
                    i2 = -b3 + i2;
                }
            }

            // Called from the static initializer, before any decodeTableA call reads the table.
            public static void initStringTableA() {
                stringTableA = new byte[]{};
                tableAOffset = 58;
            }

            public static void initStringTableD() {
                stringTableD = new byte[]{};
                tableDOffset = 55;
            }

            public static void initStringTableG() {
                stringTableG = new byte[]{};
                stringKeyG = 213;
            }

            public static void initStringTableC() {
                stringTableC = new byte[]{};
                stringKeyC = 196;
            }

            @Override
            public final Unit call() {
                int counter = byteTable;
                // i1 reduces to byteTable | 0x65, and the whole expression to byteTable + 0x65. On
                // the first call byteTable is 0, so stepIndex becomes 101 before deleteInternal
                // starts.
                int i = counter & 0x65;
                int i1 = -(-(counter ^ 0x65 | i));
                int i2 = ((i | i1) << 1) - (i1 ^ i);
                stepIndex = i2 % 128;
                int i3 = i2 % 2;
                // All database work and any exception come from deleteInternal. Exceptions skip
                // the stepIndex update that follows.
                Unit unit = deleteInternal();
                int counter2 = byteTable;
                // This reduces to byteTable + 0x41 before the modulo.
                int i4 = ((counter2 | 0x41) << 1) - ~-(~counter2 & 0x41 | counter2 & ~0x41) - 1;
                stepIndex = i4 % 128;
                int i5 = i4 % 2;
                return unit;
            }

            // Throws any Throwable without declaring it.
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // After erasure the cast does nothing, so the original object is thrown. The
                // RuntimeException return type only lets callers write it after a throw keyword.
                throw (T) thrown;
            }
        }, continuation);
        // With tempIndex at its initial 1, i is 24 and even, so the helper's result is returned
        // directly.
        int i = tempIndex + 23;
        stateIndex = i % 128;
        if ((i % 2 != 0 ? 33 : 30) != 33) {
            return readString;
        }
        try {
            int i1 = 1 / 0;
            return readString;
        } catch (Throwable e1) {
            throw e1;
        }
    }
}
