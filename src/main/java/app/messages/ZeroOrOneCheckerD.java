/*
 * Passes only 0 and 1; ProtoCatalog places this class's INSTANCE at schema index 2.
 */
package app.messages;

import app.proto.ValueVerifier;

public final class ZeroOrOneCheckerD implements ValueVerifier {
    public static final ZeroOrOneCheckerD INSTANCE = new ZeroOrOneCheckerD();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1;
    }
}
