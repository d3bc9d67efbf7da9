/*
 * Accepts only the levels 0, 1 and 2, so for example 3 or -1 returns false.
 */
package app.proto;

public final class ProtoEnumVerifier implements EnumVerifier {
    public static final ProtoEnumVerifier INSTANCE = new ProtoEnumVerifier();

    @Override
    public final boolean isValidLevel(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
