/*
 * Abstract string decoder identified by key(), with an optional fallback that subclasses may
 * supply.
 */
package com.fennevio.androidsdk.goid.internal;

public abstract class ResultProvider {

    public abstract DecodedValue decode(String str) throws DecodeException;

    public abstract String key();

    /**
     * Unless a subclass overrides this, any call fails.
     */
    public FallbackValue fallback() {
        throw new UnsupportedOperationException();
    }
}
