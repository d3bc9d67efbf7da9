/*
 * Passes 0 and 2 but not 1, so isValid(1) is false, unlike the ZeroOrOne checkers.
 */
package app.messages;

import app.proto.ValueVerifier;

public final class ZeroOrTwoChecker implements ValueVerifier {
    public static final ZeroOrTwoChecker INSTANCE = new ZeroOrTwoChecker();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 2;
    }
}
