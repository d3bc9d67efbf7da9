/*
 * A message type with a registered default instance. dynamicMethod switches on the code minus one
 * and returns a constant 1, schema info built from a five-string array, a new instance, a
 * PrefsBuilder or the default. It returns null for code 2 or any code outside 1 to 6.
 */
package app.messages;

import app.proto.ProtoMessage;
import app.proto.ProtoMessageOrBuilder;
import app.proto.CommonInfo;
import app.proto.MessageSchemaInfo;
import app.proto.PrefsBuilder;

public final class ProtoPrefs extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ProtoPrefs DEFAULT_INSTANCE = new ProtoPrefs();
    private String title = "";
    /**
     * Every new instance, including the default, starts with priority 93 rather than 0.
     */
    private int priority = 93;
    private CommonInfo meta;
    private int flags;
    private int kind;

    static {
        ProtoMessage.registerDefaultInstance(ProtoPrefs.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                ProtoPrefs protoPrefs = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(protoPrefs, "", objArr);
            case 3:
                return new ProtoPrefs();
            case 4:
                return new PrefsBuilder((androidx.navigation.fragment.a_2) null, (android.support.v4.media.a_2) null, (android.support.v4.media.c_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoPrefs getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
