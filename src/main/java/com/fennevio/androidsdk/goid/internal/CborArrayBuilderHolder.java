/*
 * Builds shared static state once at class load and declares a per-instance nonce and CBOR array
 * builder. The static initializer runs key-table, primary-table and string-table setup in a fixed
 * order, fills charTable, sets seed, then derives callCount from stateIndex.
 */
package com.fennevio.androidsdk.goid.internal;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.ArrayBuilder;
import java.nio.ByteBuffer;

public final class CborArrayBuilderHolder {
    public static final byte[] keyBytes = null;
    public static final int keyOffset = 0;
    public static final byte[] bytesTableB = null;
    public static final int initState;
    private static int tempIndex;
    private static int counter;
    private static short[] shortTable;
    private static byte[] byteTable;
    private static int shortIndex;
    private static int cycleA;
    private static int cycleB;
    private static int callCount;
    private static int stateIndex;
    private static char[] charTable;
    private static long seed;
    private final long nonce;
    private final ArrayBuilder<CborBuilder> builder;

    static {
        try {
            initState = 0;
            initKeyTables();
            int i = 0;
            // cycleA, cycleB and stateIndex are set before the table setup that follows them.
            cycleA = 0;
            cycleB = 1;
            initPrimaryTables();
            callCount = 0;
            stateIndex = 1;
            loadStringTable();
            // Decode the packed character table from its ISO-8859-1 byte form
            char[] cs = new char[2414];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2414);
            charTable = cs;
            seed = 1332268533340660915L;
            // With stateIndex at 1, i1 is 108, so callCount becomes 108 % 128 = 108.
            int i1 = stateIndex + 107;
            callCount = i1 % 128;
            // Even i1 yields 1 and skips the block; odd i1 yields i (0) and enters it. For 108 it
            // is skipped.
            if ((i1 % 2 == 0 ? 1 : i) == 0) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        } catch (Throwable th) {
            // Any throwable from setup goes through sneakyRethrow, and a throw here stops class
            // initialization.
            throw sneakyRethrow(th);
        }
    }
}
