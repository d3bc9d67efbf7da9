/*
 * Message with one repeated items_ field whose initialized state is cached in
 * memoizedIsInitialized instead of being fixed at 1. dynamicMethod reads that cache on code 1 and
 * writes it on any code that reaches default.
 */
package app.proto;

public final class MessageNineSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageNineSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageNineSchema DEFAULT_INSTANCE;
    /**
     * 2 means the state is not yet known; the default branch sets 1 when obj is non-null and 0
     * when it is null.
     */
    private byte memoizedIsInitialized;
    private ProtoList items_;

    public MessageNineSchema() {
        memoizedIsInitialized = (byte) 2;
        items_ = ProtoLists.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                // Returns the cached byte, so this reports 2 until some call has passed through
                // the default branch.
                return Byte.valueOf(memoizedIsInitialized);
            case 2:
                Object[] objArr = new Object[]{"", ChildEight.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageNineSchema();
            case 4:
                return new Builder((com.google.android.gms.internal.firebase_auth_api.g8_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Code 2 (case 1) and any code outside 1 to 6 land here. They store whether obj is
                // null and then return null.
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
        }
    }

    static {
        MessageNineSchema defaultInstance = new MessageNineSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageNineSchema.class, defaultInstance);
    }
}
