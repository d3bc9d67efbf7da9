/*
 * Wraps one CipherEngine, built from the session source when the object is created, and forwards
 * encoding, parameter and processing calls to it, passing extraText through kc_2.B on every
 * process call.
 */
package com.fennevio.androidsdk.goid.internal

import com.google.android.gms.internal.firebase_auth_api.kc_2

/**
 * Holds a [CipherEngine] built from a [SessionSource] and forwards byte operations to it.
 */
class CipherSession(private var source: SessionSource)
{
    private var initialText: String = ""

    private var extraText: String = ""

    /**
     * Built once during construction from source and initialText; no code here replaces it
     * afterwards.
     */
    private var engine: CipherEngine = CipherEngine(source, kc_2.B(initialText))

    public fun encodedBytes(): ByteArray {
        return engine.encodedBytes()
    }

    public fun process(primary: ByteArray): ByteArray = engine.process(primary, kc_2.B(extraText))

    public val parameters: SessionParameters
        get() {
            return engine.parameters()
        }

    public val sessionSource: SessionSource
        get() {
            return source
        }

    /**
     * Like the one-argument process, but also hands secondary and tertiary on to the engine.
     */
    public fun process(primary: ByteArray, secondary: SessionParameters, tertiary: ByteArray): ByteArray {
        return engine.process(primary, kc_2.B(extraText), secondary, tertiary)
    }
}
