/*
 * Message type that exposes a public static PARSER in addition to answering the runtime's request
 * codes through dynamicMethod. The static block must create and register DEFAULT_INSTANCE before
 * it builds PARSER, because the parser is handed that instance twice.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbxq;

public final class MessageTenSchema extends GeneratedMessage implements SchemaMessage {
    /**
     * Assigned only at the end of the static block, after DEFAULT_INSTANCE exists.
     */
    public static final ProtoParser PARSER;

    public static MessageTenSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageTenSchema DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    private boolean enabled_;
    private ProtoList entries_;
    private ChildTen header_;
    private float ratio_;
    private boolean visible_;

    public MessageTenSchema() {
        // Only entries_ is set here; header_ starts null and the number and boolean fields start
        // at zero or false.
        entries_ = ProtoLists.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", ChildTen.class, "", "", "", "", "", SeventhVerifier.INSTANCE};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageTenSchema();
            case 4:
                return new Builder8((com.google.android.gms.internal.mlkit_vision_text_bundled_common.c_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageTenSchema defaultInstance = new MessageTenSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageTenSchema.class, defaultInstance);
        // Passes DEFAULT_INSTANCE in two argument slots, along with a ProtoKind built from
        // zbxq.MESSAGE. Moving this above the DEFAULT_INSTANCE assignment would pass null in both
        // slots.
        PARSER = new ProtoParser(SchemaFactory.getInstance(), DEFAULT_INSTANCE, DEFAULT_INSTANCE, new ProtoKind(zbxq.MESSAGE));
    }
}
