/*
 * Defines a message type on GeneratedMessageBase holding an options value and two double bounds.
 * Its shared default instance is registered in the static block, and newBuilder goes through it.
 * setOptions is the only shown writer of any field.
 */
package app.proto;

public final class RecognizerConfig extends GeneratedMessageBase implements RecognizerConfigOrBuilder {
    private static final RecognizerConfig DEFAULT_INSTANCE = new RecognizerConfig();

    private RecognizerOptions options;
    private double scoreMin;
    private double scoreMax;

    @Override
    public final Object dynamicMethod(int method, Object obj) {
        // Codes are shifted by one: 1 returns byte 1, 3 returns the RawMessageInfo, 4 a new
        // instance, 5 a builder, 6 the default instance, and 2 or any other code returns null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] objects = {"", "", ""};
                final RawMessageInfo info = new RawMessageInfo(RecognizerConfig.DEFAULT_INSTANCE, "", objects);
                return info;
            }
            case 3: {
                return new RecognizerConfig();
            }
            case 4: {
                return new RecognizerConfigBuilder(null);
            }
            case 5: {
                return RecognizerConfig.DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public static RecognizerConfigBuilder newBuilder() {
        return (RecognizerConfigBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static RecognizerConfig getDefaultInstance() {
        return RecognizerConfig.DEFAULT_INSTANCE;
    }

    public static void setOptions(final RecognizerConfig recognizerConfig, final RecognizerOptions options) {
        recognizerConfig.options = options;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        GeneratedMessageBase.registerDefaultInstance(RecognizerConfig.class, RecognizerConfig.DEFAULT_INSTANCE);
    }
}
