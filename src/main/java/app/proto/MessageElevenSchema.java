/*
 * Two float fields, x_ and y_, with no explicit constructor, so both start at 0.0f. dynamicMethod
 * serves the runtime's numbered requests, and the static block creates and registers the single
 * default instance that getDefaultInstance returns.
 */
package app.proto;

public final class MessageElevenSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageElevenSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageElevenSchema DEFAULT_INSTANCE;
    private float x_;
    private float y_;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageElevenSchema();
            case 4:
                // Both nulls are cast so that Java picks the Builder6 constructor taking
                // util.UtilTag and android.support.v4.media.b_2.
                return new Builder6((util.UtilTag) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageElevenSchema defaultInstance = new MessageElevenSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageElevenSchema.class, defaultInstance);
    }
}
