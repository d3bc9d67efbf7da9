/*
 * Message with a single repeated field, childField_, which starts as the shared empty list.
 * dynamicMethod answers runtime request codes, and its info array pairs one string with
 * ChildFive.class. The static block creates and registers the one default instance.
 */
package app.proto;

public final class MessageTwoSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageTwoSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageTwoSchema DEFAULT_INSTANCE;
    private ProtoList childField_;

    public MessageTwoSchema() {
        childField_ = ProtoLists.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", ChildFive.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageTwoSchema();
            case 4:
                // Casting both nulls, to common.CommonTag and a_2, selects which Builder2
                // constructor runs; MessageEightSchema calls a different one.
                return new Builder2((common.CommonTag) null, (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageTwoSchema defaultInstance = new MessageTwoSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageTwoSchema.class, defaultInstance);
    }
}
