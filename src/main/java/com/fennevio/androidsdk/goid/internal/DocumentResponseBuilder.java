/*
 * Builds a CBOR response whose top-level map holds a key computed at runtime mapped to "1.0", a
 * "documents" array and the status code given at construction. Each addDocument call converts one
 * encoded document to a CBOR data item and appends it to a shared array builder. serialize closes
 * that array, places it in the map and encodes the map to bytes. The static init methods fill the
 * tables and seeds that the character-building helpers read.
 */
package com.fennevio.androidsdk.goid.internal;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.ArrayBuilder;
import co.nstant.in.cbor.builder.MapBuilder;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.UnicodeString;

public final class DocumentResponseBuilder {
    public static byte[] keyBytes = null;
    public static int keyOffset = 0;
    public static byte[] bytesTableB = null;
    public static int initState;
    private static int seedA;
    private static int seedB;
    private static int seedC;
    private static byte[] byteTable;
    private static char[] charTable;
    private static int counterA;
    private static int counterB;

    /**
     * Holds every document added so far, in call order, until serialize closes the array and puts
     * it into the response map.
     */
    private final ArrayBuilder<CborBuilder> documentsBuilder = new CborBuilder().addArray();
    private final long status;

    public DocumentResponseBuilder(long status) {
        this.status = status;
    }

    // Decodes an obfuscated string from keyBytes into out[0].
    private static void decodeString(byte shift, int seed, int length, Object[] out) {
        // Each unit of shift moves the starting index in keyBytes by two, and each unit of length
        // adds four output bytes plus one. For example, length 2 gives a 9-byte result.
        int keyIdx = 4 + shift * 2;
        int base = seed + 97;
        int size = length * 4 + 1;
        byte[] table = keyBytes;
        byte[] decoded = new byte[size];
        int idx;
        if (table == null) {
            idx = 0;
            int k = keyIdx;
            keyIdx++;
            base += k;
        } else {
            idx = 0;
        }
        while (true) {
            // The first byte is seed + 97. Each later byte is the previous byte plus the next
            // table entry, so the output is a running sum over the table.
            decoded[idx] = (byte) base;
            if (++idx == size) break;
            base += table[keyIdx++];
        }
        // Each byte becomes one char in the range 0–255 because the high byte is fixed at zero.
        out[0] = new String(decoded, 0);
    }

    // Decodes an obfuscated string from bytesTableB into out[0].
    private static void decodeStringAlt(short shift, short start, short length, Object[] out) {
        // Indexing runs the other way from decodeString. Start moves the index back by four, and
        // the size is 1 - length * 4, so length 0 gives one byte and length -1 gives five.
        int keyIdx = 4 - start * 4;
        byte[] table = bytesTableB;
        int base = 65 + shift;
        int size = 1 - length * 4;
        byte[] decoded = new byte[size];
        int idx;
        if (table == null) {
            idx = -1;
            base += keyIdx;
            keyIdx++;
        } else {
            idx = -1;
        }
        while (true) {
            decoded[++idx] = (byte) base;
            if (idx == size - 1) break;
            base += table[keyIdx];
            keyIdx++;
        }
        out[0] = new String(decoded, 0);
    }

    public final DocumentResponseBuilder addDocument(byte[] document) {
        int a = counterA + 59;
        counterB = a % 128;
        a %= 2;
        // The document is converted to a single CBOR item before it is appended, so it lands as
        // one array element.
        documentsBuilder.add(CborCodec.toDataItem(document));
        a = counterA + 39;
        counterB = a % 128;
        a %= 2;
        return this;
    }

    public final byte[] serialize() {
        CborBuilder cbor = new CborBuilder();
        MapBuilder<CborBuilder> map = cbor.addMap();
        int seed1 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1208844004;
        int seed2 = -67 - View.resolveSize(0, 0);
        int seed3 = -1286942628 - View.getDefaultSize(0, 0);
        short shift = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
        byte offset = (byte) (16777216 + Color.rgb(0, 0, 0));
        Object[] decoded = new Object[1];
        // The computed seeds are passed to decodeSegment, which writes the map's first key into
        // decoded[0].
        decodeSegment(seed1, seed2, seed3, shift, offset, decoded);
        String firstKey = ((String) decoded[0]).intern();
        map.put(firstKey, "1.0");
        // Closing the array builder yields a CborBuilder whose only item is the documents array.
        map.put(new UnicodeString("documents"), documentsBuilder.end().build().get(0));
        map.put("status", status);
        map.end();
        List<DataItem> items = cbor.build();
        // The map is the only item built here, so index 0 is the whole response.
        byte[] output = CborCodec.toBytes(items.get(0));
        int b = counterB + 125;
        counterA = b % 128;
        b %= 2;
        return output;
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyOffset = 209;
    }

    public static void initTableB() {
        bytesTableB = new byte[]{};
        initState = 4;
    }

    public static void initSeeds() {
        seedA = 1423457403;
        seedB = -483738197;
        seedC = 409801629;
        byteTable = new byte[]{};
    }

    // Throws any Throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
