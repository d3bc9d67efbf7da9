/*
 * SdkException subtype carrying a message and its underlying cause.
 */
package com.fennevio.androidsdk.goid.internal;

public final class SdkFailureException extends SdkException {
    public SdkFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
