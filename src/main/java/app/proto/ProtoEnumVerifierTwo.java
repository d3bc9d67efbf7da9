/*
 * Accepts only the levels 0 through 4, so 4 passes and 5 or any negative value fails. One shared
 * INSTANCE is used.
 */
package app.proto;

public final class ProtoEnumVerifierTwo implements EnumVerifier {
    public static final ProtoEnumVerifierTwo INSTANCE = new ProtoEnumVerifierTwo();

    @Override
    public final boolean isValidLevel(int level) {
        return level == 0 || level == 1 || level == 2 || level == 3 || level == 4;
    }
}
