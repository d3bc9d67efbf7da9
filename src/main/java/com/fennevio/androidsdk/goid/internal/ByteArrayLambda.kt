package com.fennevio.androidsdk.goid.internal

// Accepts the given bytes and does nothing with them.
internal object TypeFacade : (ByteArray) -> Unit {
    /**
     * Bytes of any length, including empty, are accepted the same way.
     */
    override fun invoke(output: ByteArray) {
    }
}
