/*
 * Accepts only the values 0 and 1: isValid(1) is true, while isValid(2) and isValid(-1) are false.
 */
package app.messages;

import app.proto.ValueVerifier;

public final class ZeroOrOneChecker implements ValueVerifier {
    public static final ZeroOrOneChecker INSTANCE = new ZeroOrOneChecker();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1;
    }
}
