/*
 * Holds one message type's fields and answers the runtime's numbered requests through
 * dynamicMethod: an initialized flag, message info, a new instance, a builder or the shared
 * default. The static block builds the default instance once and registers it, and
 * getDefaultInstance returns that same object.
 */
package app.proto;

public final class MessageEightSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageEightSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageEightSchema DEFAULT_INSTANCE;
    private int bitField0_;
    private int height_;
    private ChildSix header_;
    private int id_;
    private int mode_;
    private String note_;
    private ProtoList points_;
    private ProtoIntList ranges_;
    private String title_;
    private int width_;

    /**
     * Repeated fields start as the shared empty lists and strings start empty, so none of them is
     * null. mode_ starts at -1 rather than 0, while the other ints and header_ keep Java defaults.
     */
    public MessageEightSchema() {
        points_ = ProtoLists.EMPTY;
        mode_ = -1;
        title_ = "";
        ranges_ = ProtoIntLists.EMPTY;
        note_ = "";
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // Request codes are shifted down by one, so code 4 lands on case 3 and yields a fresh
        // instance. Codes 2 and 7 fall to default and yield null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", SecondVerifier.INSTANCE, "", ChildSeven.class, "", "", "", "", ThirdVerifier.INSTANCE, "", FourthVerifier.INSTANCE, "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageEightSchema();
            case 4:
                // The null is cast to extra.ExtraTag so Java picks that Builder2 constructor.
                return new Builder2((extra.ExtraTag) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageEightSchema defaultInstance = new MessageEightSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageEightSchema.class, defaultInstance);
    }
}
