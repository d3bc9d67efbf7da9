/*
 * Provides the SDK's text helpers: JSON through one shared Gson instance, UTF-8 encoding and
 * strict decoding, URL-safe unpadded Base64, and hashing that chains toBytes, digest and
 * encodeBase64Url. Most public methods also advance the static counters cancelState and nextState
 * modulo 128, and several return only when the parity they check matches, otherwise throwing
 * NullPointerException, so outcomes depend on the order of earlier calls. Error messages come from
 * decryptString, which finds helper methods by reflection, caches them in
 * ReflectionCache.methodCache and names them through decodeKey over scrambleKey.
 */
package com.fennevio.androidsdk.goid.internal;

import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

final class EncodingUtils {
    public static int keyLength;
    /**
     * cancelState and nextState are shared by the helpers; each update takes the other counter
     * plus a constant, modulo 128, so both stay in 0..127.
     */
    private static int cancelState;
    private static int nextState;
    /**
     * stateCounter and stateIndex play the same role, but only inside decryptString.
     */
    private static int stateCounter;
    private static int stateIndex;
    /**
     * Table of byte deltas read by decodeKey; initKeys sets it to an empty array, so only
     * decodeKey calls whose size is 1 avoid reading it.
     */
    public static byte[] scrambleKey;
    /**
     * Set by initXorKey; decryptString XORs it with a constant for CipherState.prepare and passes
     * it unchanged to each per-character call.
     */
    private static long xorKey;
    private static final Gson gson;

    public EncodingUtils() {}

    public static void initKeys() {
        scrambleKey = new byte[]{}; // read by decodeKey
        keyLength = 30;
    }

    public static void initXorKey() {
        xorKey = -4665216478938328880L;
    }

    /**
     * Starting from the static-block state (cancelState 86, nextState 1), state is 107, next is
     * 107 + 95 = 202, which is even, so the first call returns the JSON and leaves cancelState at
     * 74.
     */
    public static String toJson(Object costParameters) {
        int state = cancelState + 21;
        nextState = state % 128;
        String json = gson.toJson(costParameters);
        int next = nextState + 95;
        cancelState = next % 128;
        if (next % 2 == 0) {
            return json;
        }
        throw null;
    }

    /**
     * 解码函数
     */
    private static void decodeKey(int lengthSeed, byte offsetSeed, int valueSeed, Object[] objects) {
        // Builds size = 1 - lengthSeed * 4 bytes: the first is valueSeed * 50 + 68 and each later
        // one subtracts the next scrambleKey entry, starting at index offsetSeed * 4 + 4. With
        // lengthSeed 0, size is 1, so the loop stores one byte and returns before touching the
        // table; String(byte[], 0) maps each byte to a char in 0..255.
        int offset = offsetSeed * 4 + 4;
        byte[] table = scrambleKey;
        int value = valueSeed * 50 + 68;
        int size = 1 - lengthSeed * 4;
        byte[] data = new byte[size];
        int last = size - 1;
        int index;
        // A null table lowers the starting value by offset and begins reading one entry later.
        if (table == null) {
            int nextOffset = offset;
            nextOffset++;
            index = 0;
            value = -offset + value;
            offset = nextOffset;
        } else {
            index = 0;
        }
        while (true) {
            data[index] = (byte) value;
            if (index == last) {
                objects[0] = new String(data, 0);
                return;
            }
            index++;
            byte delta = table[offset];
            offset++;
            value = -delta + value;
        }
    }


    /**
     * Uses UTF-8 whatever the platform default charset, so the same input yields the same bytes
     * and hashes on every device.
     */
    public static byte[] toBytes(String costParameters) {
        int state = nextState + 103;
        cancelState = state % 128;
        byte[] bytes = costParameters.getBytes(StandardCharsets.UTF_8);
        int next = nextState + 65;
        cancelState = next % 128;
        if (next % 2 == 0) {
            return bytes;
        }
        throw null;
    }

    /**
     * Digests the UTF-8 bytes of in with the named MessageDigest algorithm and returns unpadded
     * URL-safe Base64; a 32-byte digest, for example, becomes 43 characters.
     */
    public static String hash(String algorithm, String in) {
        int state = cancelState + 43;
        nextState = state % 128;
        if (state % 2 != 0) {
            String s = encodeBase64Url(digest(algorithm, toBytes(in)));
            int next = cancelState + 97;
            nextState = next % 128;
            return s;
        }
        encodeBase64Url(digest(algorithm, toBytes(in)));
        throw null;
    }

    private static byte[] digest(String algorithm, byte[] digest) {
        int state = nextState + 95;
        cancelState = state % 128;
        byte[] hash;
        try {
            if (state % 2 == 0) {
                hash = MessageDigest.getInstance(algorithm).digest(digest);
            } else {
                MessageDigest.getInstance(algorithm).digest(digest);
                throw null;
            }
        } catch (NoSuchAlgorithmException e) {
            // An unavailable algorithm becomes an IllegalArgumentException whose message is a
            // format string from decryptString with the algorithm name inserted;
            // getPackedPositionType(0L) is 0, so decryptString receives 1.
            Object[] message = new Object[1];
            decryptString("",
                    1 - ExpandableListView.getPackedPositionType(0L), message);
            String f = String.format(((String) message[0]).intern(), algorithm);
            throw new IllegalArgumentException(f, e);
        }
        int next = nextState + 1;
        cancelState = next % 128;
        if (next % 2 == 0) {
            return hash;
        }
        throw null;
    }

    /**
     * withoutPadding drops trailing '=' and the URL alphabet uses '-' and '_' in place of '+' and
     * '/', so output needs no escaping in URLs.
     */
    public static String encodeBase64Url(byte[] digest) {
        int state = cancelState + 113;
        nextState = state % 128;
        if (state % 2 != 0) {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        }
        Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        throw null;
    }

    /**
     * Accepts the URL-safe alphabet with or without padding; any character outside it makes the
     * decoder throw IllegalArgumentException.
     */
    public static byte[] decodeBase64Url(String costParameters) {
        int state = cancelState + 33;
        nextState = state % 128;
        if (state % 2 != 0) {
            return Base64.getUrlDecoder().decode(costParameters);
        }
        Base64.getUrlDecoder().decode(costParameters);
        throw null;
    }

    public static <T> T fromJson(String costParameters, Class<T> classOfT) {
        int state = cancelState + 119;
        nextState = state % 128;
        Object object = (T) gson.fromJson(costParameters, classOfT);
        int next = nextState + 37;
        cancelState = next % 128;
        if (next % 2 == 0) {
            return (T) object;
        }
        throw null;
    }

    /**
     * A fresh CharsetDecoder reports malformed input instead of substituting U+FFFD as new String
     * would, so invalid UTF-8 surfaces as IllegalArgumentException with the decoding error as its
     * cause.
     */
    public static String decodeUtf8(byte[] costParameters) {
        int state = nextState + 19;
        cancelState = state % 128;
        ByteBuffer byteBuffer = ByteBuffer.wrap(costParameters);
        CharsetDecoder charsetDecoder = StandardCharsets.UTF_8.newDecoder();
        try {
            String decode = charsetDecoder.decode(byteBuffer).toString();
            int next = cancelState + 75;
            nextState = next % 128;
            return decode;
        } catch (CharacterCodingException e) {
            Object[] message = new Object[1];
            decryptString("",
                    1 - View.MeasureSpec.getSize(0), message);
            String f = ((String) message[0]).intern();
            throw new IllegalArgumentException(f, e);
        }
    }


    public static boolean isKnown(String costParameters) {
        int state = cancelState + 53;
        nextState = state % 128;
        if (state % 2 != 0) {
            return KnownValues.values.contains(costParameters);
        }
        KnownValues.values.contains(costParameters);
        throw null;
    }

    // Decodes an obfuscated string with the help of reflectively loaded methods.
    private static void decryptString(String costParameters, int i, Object[] objects) {
        // Fills objects[0] with data2 after its first four chars: each char from index 4 on is
        // XORed with data2[index % 4], passed with its position (index - 4) and xorKey to a
        // reflectively found static method, and replaced by the returned char; a second method
        // then receives charSet before the loop rechecks charSet.index.
        try {
            int state = stateCounter + 41;
            stateIndex = state % 128;
            char[] data = costParameters != null ? costParameters.toCharArray() : null;
            CipherState charSet = new CipherState();
            char[] data2 = CipherState.prepare(xorKey ^ 0xcbaa188a7c90ecb5L, data, i);
            charSet.index = 4;
            while (true) {
                int index = charSet.index;
                if (index >= data2.length) {
                    objects[0] = new String(data2, 4, data2.length - 4);
                    return;
                }
                int next = stateIndex + 9;
                stateCounter = next % 128;
                int offset = charSet.offset = index - 4;
                long mixed = data2[index] ^ data2[index % 4];
                long position = offset;
                long key = xorKey;
                Map<Integer, Object> cache;
                char t;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = position;
                    args[0] = mixed;
                    // Cached under fixed integer keys, so the loadClass and getMethod lookup runs
                    // once per key for the process.
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(1367243564);
                    if (method == null) {
                        // With a zero measure spec, getSize and resolveSize give 0, and a child
                        // packed position is negative, so loadClass receives 3001, 0 and 46.
                        int classId = View.MeasureSpec.getSize(0) + 3001;
                        char classKey = (char) View.resolveSize(0, 0);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class owner = (Class) ReflectionCache.loadClass(classId, classKey,
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 47);
                        byte seed = (byte) 0;
                        Object[] name = new Object[1];
                        decodeKey(seed, seed, (byte) (seed + 1), name);
                        method = owner.getMethod((String) name[0], long.class, long.class, long.class);
                        cache.put(1367243564, method);
                    }
                    t = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable cause) {
                    Throwable th = cause.getCause();
                    if (th != null) {
                        throw th;
                    }
                    throw cause;
                }
                data2[index] = t;
                try {
                    Object[] args = new Object[2];
                    args[1] = charSet;
                    args[0] = charSet;
                    Object method = cache.get(-1394834828);
                    if (method == null) {
                        // Shifting these small platform values right by 16 gives 0 and
                        // convertQuartSecToDecDegrees(0) is 0.0, so loadClass receives 3409, 6273
                        // and 52.
                        int classId = 3409 - (KeyEvent.getMaxKeyCode() >> 16);
                        char classKey = (char) (6273 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class owner = (Class) ReflectionCache.loadClass(classId, classKey,
                                52 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                        byte seed = (byte) 0;
                        Object[] name = new Object[1];
                        decodeKey(seed, seed, (byte) seed, name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-1394834828, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable cause) {
                    Throwable th = cause.getCause();
                    if (th != null) {
                        throw th;
                    }
                    throw cause;
                }
            }
        } catch (Throwable thrown) {
            // Passes any Throwable, checked or not, out of decryptString unchanged without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
     * return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Keys and counters are set before Gson is created; the last step leaves cancelState at (1
        // + 85) % 128 = 86.
        initKeys();
        initXorKey();
        stateCounter = 0;
        stateIndex = 1;
        cancelState = 0;
        nextState = 1;
        new SecureRandom();
        gson = new Gson();
        int state = nextState + 85;
        cancelState = state % 128;
    }
}
