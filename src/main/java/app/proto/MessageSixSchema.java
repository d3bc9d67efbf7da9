/*
 * Message of a flag, two codes, a scale and a version. dynamicMethod answers the runtime's request
 * codes, and its code-3 info places three verifier singletons among strings. The default instance
 * is made once and registered in the static block.
 */
package app.proto;

public final class MessageSixSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageSixSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageSixSchema DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private int formatCode_;
    private float scale_;
    private int typeCode_;
    private int version_;

    public MessageSixSchema() {
        // version_ is the only field with a non-zero start value, 2. enabled_, formatCode_,
        // scale_, typeCode_ and bitField0_ keep Java defaults.
        version_ = 2;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", FirstVerifier.INSTANCE, "", FifthVerifier.INSTANCE, "", SixthVerifier.INSTANCE, "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageSixSchema();
            case 4:
                // Code 5 returns a ViewModelStore built from a null cast to io.IoTag, which
                // selects that constructor.
                return new ViewModelStore((io.IoTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageSixSchema defaultInstance = new MessageSixSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageSixSchema.class, defaultInstance);
    }
}
