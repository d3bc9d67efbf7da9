/*
 * A verifier that passes only 0 and 1, so isValid(3) returns false; it is shared through INSTANCE.
 */
package app.messages;

import app.proto.ValueVerifier;

public final class ZeroOrOneCheckerC implements ValueVerifier {
    public static final ZeroOrOneCheckerC INSTANCE = new ZeroOrOneCheckerC();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1;
    }
}
