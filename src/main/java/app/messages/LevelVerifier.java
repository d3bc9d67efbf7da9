/*
 * Validates an enum-like value, accepting exactly 0, 1 and 2. TuningParams hands its single
 * instance to its descriptor.
 */
package app.messages;

import app.proto.ValueVerifier;

public final class LevelVerifier implements ValueVerifier {
    public static final LevelVerifier INSTANCE = new LevelVerifier();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
