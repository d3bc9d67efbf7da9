/*
 * Collects document requests into one CBOR array and serialises them as a single CBOR request.
 * Each addDocRequest call turns a namespace-to-element map of booleans into an items-request map,
 * encodes it to bytes, passes those bytes to CborCodec.wrapEncoded, and appends the result under
 * "itemsRequest" to the instance's docRequests array. encode closes that array and places it under
 * "docRequests" in a top-level map next to a "1.0" version value. Some map keys are produced at
 * run time by decodeString, which looks up its per-character helpers reflectively and keeps the
 * found Method objects in ReflectionCache.methodCache.
 */
package com.fennevio.androidsdk.goid.internal;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.ArrayBuilder;
import co.nstant.in.cbor.builder.MapBuilder;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.UnicodeString;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

public final class DeviceRequestBuilder {
    /**
     * Byte deltas read by decodeMethodName. The static initializer assigns it through initStatics.
     */
    public static byte[] nameTable = null;
    public static int nameBase = 0;
    private static int decodeCounter;
    private static int decodeSeed;
    private static int buildCounter;
    private static int buildSeed;
    private static long decodeKey;
    /**
     * Each instance owns one array builder. addDocRequest appends one element per call, and encode
     * ends the builder and builds it.
     */
    private final ArrayBuilder<CborBuilder> docRequests = new CborBuilder().addArray();

    static {
        // Runs first in the static initializer, so nameTable is assigned before any call can reach
        // decodeMethodName.
        initStatics();
        decodeCounter = 0;
        decodeSeed = 1;
        buildCounter = 0;
        buildSeed = 1;
        // decodeString XORs this value with a constant before passing it to prepare, and passes it
        // unchanged to the per-character helper.
        decodeKey = 5467999576182601435L;
    }

    // Decodes an obfuscated string; the per-character transform is resolved reflectively and cached.
    private static void decodeString(String encoded, int offset, Object[] result) {
        try {
            int flow = decodeSeed + 59;
            decodeCounter = flow % 128;
            int flowParity = flow % 2;
            Object source;
            // A null argument is kept as is, so the cast below gives a null array.
            if ((encoded != null ? 1 : 0) != 1) {
                source = encoded;
            } else {
                source = encoded.toCharArray();
                int nextFlow = decodeCounter + 97;
                decodeSeed = nextFlow % 128;
                int nextParity = nextFlow % 2;
            }
            char[] input = (char[]) source;
            DecodeState state = new DecodeState();
            // The result is read from index 4 onward. Each payload character is first XORed with
            // one of the first four characters, chosen by position % 4.
            char[] chars = DecodeState.prepare(DeviceRequestBuilder.decodeKey ^ 0xcbaa188a7c90ecb5L, input, offset);
            state.position = 4;
            while (true) {
                int position = state.position;
                // The loop stops once position reaches the array length. For example, a 9-element
                // array yields a 5-character string.
                if ((position < chars.length ? 0 : 1) != 0) {
                    result[0] = new String(chars, 4, chars.length - 4);
                    return;
                }
                // offset records the zero-based index into the payload, passed to the helper as
                // indexValue.
                int index = state.offset = position - 4;
                long mixed = chars[position] ^ chars[position % 4];
                long indexValue = index;
                long key = DeviceRequestBuilder.decodeKey;
                Map<Integer, Object> cache;
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = indexValue;
                    args[0] = mixed;
                    cache = ReflectionCache.methodCache;
                    // The Method is resolved only when this cache key is missing, then reused for
                    // later characters and later calls.
                    Object method = cache.get(1367243564);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0) + 3001,
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                46 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        byte first = (byte) 0;
                        byte count = (byte) first;
                        Object[] nameHolder = new Object[1];
                        decodeMethodName(first, count, (byte) count, nameHolder);
                        String methodName = (String) nameHolder[0];
                        Class[] parameterTypes = new Class[3];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        method = owner.getMethod(methodName, parameterTypes);
                        cache.put(1367243564, method);
                    }
                    // The helper is static and takes three longs: mixed character, index and key.
                    // The Character it returns overwrites the slot in place.
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps a helper's failure in an InvocationTargetException.
                    // Rethrowing the cause surfaces the helper's own exception instead.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                chars[position] = decoded;
                // Nothing in this loop changes state.position after it is set to 4, so the loop
                // only advances if this call updates the shared state.
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(-1394834828);
                    if (method == null) {
                        int classId = 3409 - (android.os.Process.myTid() >> 22);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class owner = (Class) ReflectionCache.loadClass(classId,
                                (char) (6274 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                ExpandableListView.getPackedPositionGroup(0L) + 52);
                        byte first = (byte) 1;
                        byte count = (byte) (first - 1);
                        Object[] nameHolder = new Object[1];
                        decodeMethodName(first, count, (byte) count, nameHolder);
                        method = owner.getMethod((String) nameHolder[0], Object.class, Object.class);
                        cache.put(-1394834828, method);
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
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions from the reflective calls leave a method that
            // declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Namespaces and elements are visited in their maps' key-set order. An empty outer map still
     * appends a request with an empty namespace map. Returns this so calls can be chained.
     */
    public final DeviceRequestBuilder addDocRequest(String docType, Map<String, Map<String, Boolean>> namespaces) {
        CborBuilder namespacesBuilder = new CborBuilder();
        MapBuilder<CborBuilder> namespacesMap = namespacesBuilder.addMap();
        Iterator<String> namespaceIterator = namespaces.keySet().iterator();
        while (true) {
            boolean hasNext = namespaceIterator.hasNext();
            int one = 1;
            if (hasNext) {
                String namespace = namespaceIterator.next();
                Map<String, Boolean> elements = namespaces.get(namespace);
                // Opens a nested map under the namespace; the end() after the inner loop returns
                // to the outer map.
                MapBuilder<MapBuilder<CborBuilder>> elementsMap = namespacesMap.putMap(namespace);
                Iterator<String> elementIterator = elements.keySet().iterator();
                while ((elementIterator.hasNext() ? 1 : 0) == 1) {
                    int flow = buildSeed + 105;
                    buildCounter = flow % 128;
                    int flowParity = flow % 2;
                    String element = elementIterator.next();
                    // Unboxing means a null flag throws NullPointerException. For example, {"ns":
                    // {"a": true}} produces the entry ns → {a: true}.
                    elementsMap.put(element, elements.get(element).booleanValue());
                }
                elementsMap.end();
                continue;
            }
            // The outer map is closed only after every namespace has been written, so the built
            // item holds all of them.
            namespacesMap.end();
            CborBuilder itemsRequestBuilder = new CborBuilder();
            MapBuilder<CborBuilder> itemsRequestMap = itemsRequestBuilder.addMap();
            itemsRequestMap.put("docType", docType);
            // Drawable.resolveOpacity(0, 0) returns 0 here, so decoding starts at offset 0.
            int offset = Drawable.resolveOpacity(0, 0);
            Object[] decoded = new Object[1];
            decodeString("", offset,
                    decoded);
            String key = ((String) decoded[0]).intern();
            // Under the decoded key, the value is the first item built from the namespace map
            // above.
            itemsRequestMap.put(new UnicodeString(key), (DataItem) namespacesBuilder.build().get(0));
            itemsRequestMap.end();
            // The items-request map is encoded to bytes before wrapping. The doc request therefore
            // holds CborCodec.wrapEncoded's result rather than the nested map itself.
            DataItem itemsRequest = CborCodec.wrapEncoded(CborCodec.encode((DataItem) itemsRequestBuilder.build()
                    .get(0)));
            CborBuilder docRequestBuilder = new CborBuilder();
            docRequestBuilder.addMap().put(new UnicodeString("itemsRequest"), itemsRequest);
            DataItem docRequest = (DataItem) docRequestBuilder.build().get(0);
            // Appends to the shared array, which encode later closes and emits.
            docRequests.add(docRequest);
            int flow = buildSeed + 105;
            buildCounter = flow % 128;
            if ((flow % 2 == 0 ? 0 : one) == 0) {
                return this;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Entries keep insertion order: the decoded key mapped to "1.0", then "docRequests" mapped to
     * the closed array of every request added so far.
     */
    public final byte[] encode() {
        MapBuilder builder = new CborBuilder().addMap();
        // TextUtils.indexOf("", "") returns 0, so decoding starts at offset 0.
        int offset = TextUtils.indexOf("", "");
        Object[] decoded = new Object[1];
        decodeString("", offset, decoded);
        byte[] encoded = CborCodec.encode((DataItem) ((CborBuilder) builder.put(((String) decoded[0])
                .intern(), "1.0").put(new UnicodeString("docRequests"), (DataItem) docRequests.end().build().get(0)).end())
                .build().get(0));
        int flow = buildCounter + 69;
        buildSeed = flow % 128;
        if ((flow % 2 == 0 ? 49 : 36) == 36) {
            return encoded;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Builds a method name for reflective lookup from the name table.
    private static void decodeMethodName(byte first, short index, byte count, Object[] result) {
        // The first byte is 118 - first * 50, and each later byte adds the next table delta
        // starting at index * 4 + 4. The output length is 1 - count * 3, so with count 0 the loop
        // returns after one byte and never reads the table.
        int position = index * 4 + 4;
        int length = 1 - count * 3;
        byte[] table = nameTable;
        int value = 118 - first * 50;
        byte[] bytes = new byte[length];
        int written;
        if (table == null) {
            position++;
            value += length;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            bytes[written] = (byte) value;
            if (next == length) {
                // This String constructor takes each byte as the low 8 bits of a char, with high
                // byte 0.
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value += delta;
            written = next;
        }
    }

    public static void initStatics() {
        // Replaces the table and base; called from the static initializer before anything else.
        nameTable = new byte[]{};
        nameBase = 70;
    }

    /**
     * The cast targets an erased type parameter, so any Throwable, checked or not, is thrown
     * without a declaration. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
