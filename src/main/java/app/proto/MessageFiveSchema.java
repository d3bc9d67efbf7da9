/*
 * Message type with a bit field, a repeated items_ list and a label_ string, exposed to the
 * runtime through dynamicMethod's numbered requests. The default instance is built and registered
 * once in the static block.
 */
package app.proto;

public final class MessageFiveSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageFiveSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageFiveSchema DEFAULT_INSTANCE;
    private int bitField0_;
    private ProtoList items_;
    private String label_;

    /**
     * items_ starts as the shared empty list and label_ as an empty string, so neither is null on
     * a new instance.
     */
    public MessageFiveSchema() {
        items_ = ProtoLists.EMPTY;
        label_ = "";
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", ChildNine.class, ""};
                // A new info object is built on every code-3 request, wrapping DEFAULT_INSTANCE
                // together with the array that includes ChildNine.class.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageFiveSchema();
            case 4:
                return new Builder4((misc.MiscTag) null, (android.support.v4.media.c_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageFiveSchema defaultInstance = new MessageFiveSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageFiveSchema.class, defaultInstance);
    }
}
