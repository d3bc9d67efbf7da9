/*
 * True only for 0 or 1; ResultMessage places this class's INSTANCE in its schema array.
 */
package app.messages;

import app.proto.ValueVerifier;

public final class ZeroOrOneCheckerB implements ValueVerifier {
    public static final ZeroOrOneCheckerB INSTANCE = new ZeroOrOneCheckerB();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1;
    }
}
