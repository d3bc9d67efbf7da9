/*
 * Keeps a static byte buffer and an integer code on the companion object; cancel() fills the
 * buffer by encoding a string as ISO-8859-1 into a 4534-byte array, then sets the code to 148.
 */
package com.fennevio.androidsdk.goid

import java.lang.System.arraycopy
import kotlin.text.Charsets.ISO_8859_1

public class Response : EventCallbackState() {

    public companion object {

        private var cancel: Long = 0x0L

        @JvmField
        public var cancelCode: Int = 0

        /**
         * Stays null until cancel() runs, and is a plain static field so Java callers read it
         * directly.
         */
        @JvmField
        public var payload: ByteArray? = null

        // Copies the fixed-length encoded payload into the static buffer.
        @JvmStatic
        public fun cancel() {
            val encoded = "".toByteArray(ISO_8859_1)
            val bytes = ByteArray(4534)
            arraycopy(encoded, 0, bytes, 0, 4534)
            payload = bytes
            cancelCode = 148
        }

    }

}
