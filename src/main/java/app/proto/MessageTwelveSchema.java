/*
 * Message holding a repeated entries_ list and a header_ of type MessageThreeSchema, so one
 * message nests the other. dynamicMethod answers runtime codes, and its info array includes
 * ChildEleven.class. The static block registers the shared default instance.
 */
package app.proto;

public final class MessageTwelveSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageTwelveSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageTwelveSchema DEFAULT_INSTANCE;
    private ProtoList entries_;
    private MessageThreeSchema header_;

    public MessageTwelveSchema() {
        // header_ is left null on a new instance; only entries_ gets the shared empty list.
        entries_ = ProtoLists.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", ChildEleven.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageTwelveSchema();
            case 4:
                // A null cast to r_2 selects the Builder7 constructor.
                return new Builder7((com.google.android.gms.internal.mlkit_common.r_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageTwelveSchema defaultInstance = new MessageTwelveSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageTwelveSchema.class, defaultInstance);
    }
}
