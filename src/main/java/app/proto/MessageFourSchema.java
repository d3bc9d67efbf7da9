/*
 * Four float coordinates plus a bit field; with no explicit constructor every field starts at
 * zero. dynamicMethod maps runtime codes to results, and the static block makes the one default
 * instance that getDefaultInstance hands out.
 */
package app.proto;

public final class MessageFourSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageFourSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageFourSchema DEFAULT_INSTANCE;
    private int bitField0_;
    private float endX_;
    private float endY_;
    private float startX_;
    private float startY_;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // For example, code 6 becomes case 5 and returns DEFAULT_INSTANCE, and code 1 becomes case
        // 0 and always reports 1 as the initialized flag.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageFourSchema();
            case 4:
                return new Builder3((io.IoTag) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageFourSchema defaultInstance = new MessageFourSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageFourSchema.class, defaultInstance);
    }
}
