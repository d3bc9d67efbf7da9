/*
 * Three int fields, left_, right_ and top_, all starting at 0 because there is no explicit
 * constructor. dynamicMethod answers the runtime's numbered requests, and the static block builds
 * and registers the one default instance.
 */
package app.proto;

public final class MessageThirteenSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageThirteenSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageThirteenSchema DEFAULT_INSTANCE;
    private int left_;
    private int right_;
    private int top_;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // Code n maps to case n-1. Code 1 gives the flag 1, 3 the message info, 4 a new instance,
        // 5 a Builder5 and 6 the default; any other code gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageThirteenSchema();
            case 4:
                return new Builder5((core.CoreTag) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageThirteenSchema defaultInstance = new MessageThirteenSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageThirteenSchema.class, defaultInstance);
    }
}
