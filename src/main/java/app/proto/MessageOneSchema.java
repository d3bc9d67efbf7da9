/*
 * Message made of four repeated fields, all starting as the shared empty list. dynamicMethod
 * answers the runtime's request codes, and the code-3 info alternates four strings with the
 * classes ChildOne through ChildFour. The static block builds and registers the default instance.
 */
package app.proto;

public final class MessageOneSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageOneSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageOneSchema DEFAULT_INSTANCE;
    private ProtoList childFieldA_;
    private ProtoList childFieldB_;
    private ProtoList childFieldC_;
    private ProtoList childFieldD_;

    public MessageOneSchema() {
        childFieldA_ = ProtoLists.EMPTY;
        childFieldB_ = ProtoLists.EMPTY;
        childFieldC_ = ProtoLists.EMPTY;
        childFieldD_ = ProtoLists.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Eight entries alternate a string and a class, keeping ChildOne, ChildTwo,
                // ChildThree and ChildFour in that order.
                Object[] objArr = new Object[]{"", ChildOne.class, "", ChildTwo.class, "", ChildThree.class, "", ChildFour.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageOneSchema();
            case 4:
                // The null is cast to ProtoTag so the Builder constructor taking that type is
                // chosen.
                return new Builder((ProtoTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageOneSchema defaultInstance = new MessageOneSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageOneSchema.class, defaultInstance);
    }
}
