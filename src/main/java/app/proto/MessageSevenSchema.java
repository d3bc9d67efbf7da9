/*
 * Message with a name_ string and a payload_ of type zbth, both given non-null starting values in
 * the constructor. dynamicMethod answers the runtime's request codes, and the static block makes
 * and registers the shared default instance.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbth;

public final class MessageSevenSchema extends GeneratedMessage implements SchemaMessage {
    public static MessageSevenSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final MessageSevenSchema DEFAULT_INSTANCE;
    private String name_;
    private zbth payload_;

    public MessageSevenSchema() {
        name_ = "";
        // payload_ starts as the static zbth.zbb, not null.
        payload_ = zbth.zbb;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new MessageSevenSchema();
            case 4:
                // Three typed nulls pick the Builder constructor taking g8_2, b_2 and a_2 in that
                // order. Dropping a cast can make the call ambiguous or select another overload.
                return new Builder((com.google.android.gms.internal.firebase_auth_api.g8_2) null,
                        (android.support.v4.media.b_2) null, (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MessageSevenSchema defaultInstance = new MessageSevenSchema();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(MessageSevenSchema.class, defaultInstance);
    }
}
