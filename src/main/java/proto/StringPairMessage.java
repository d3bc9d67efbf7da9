/*
 * A protobuf-lite message with two string fields and a presence bitfield. A static default
 * instance is built and registered once. dynamicMethod answers the runtime's numbered requests,
 * returning the message info, a new message, a MessageBuilderFactory or the default.
 */
package proto;

public final class StringPairMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final StringPairMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String first_ = "";
    private String second_ = "";

    public StringPairMessage() {
    }

    static {
        StringPairMessage defaultInstance = new StringPairMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(StringPairMessage.class, defaultInstance);
    }

    public static StringPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's requests: initialization state, message info, new instance, new builder, default instance.
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Subtracting one maps request 1 to case 0; for example, request 5 reaches case 4 and
        // returns a new builder.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The info array has three entries, all empty strings.
                Object[] objects = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new StringPairMessage();
            case 4:
                return new MessageBuilderFactory();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
