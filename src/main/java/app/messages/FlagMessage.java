/*
 * A message type with a registered default instance and a dynamicMethod that shifts the code down
 * by one. It returns a constant 1, schema info over the default, a new instance, a FlagBuilder or
 * the default. Every other code, including 2, returns null with no side effect.
 */
package app.messages;

import app.proto.FlagBuilder;
import app.proto.ProtoMessage;
import app.proto.ProtoMessageOrBuilder;
import app.proto.MessageSchemaInfo;

public final class FlagMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final FlagMessage DEFAULT_INSTANCE = new FlagMessage();
    private boolean enabled;
    private int flags;

    static {
        ProtoMessage.registerDefaultInstance(FlagMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                // The result is fixed at 1 here, since this class keeps no state byte to report.
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ""};
                FlagMessage flagMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(flagMessage, "", objArr);
            case 3:
                return new FlagMessage();
            case 4:
                return new FlagBuilder((ModifierExtensions) null, (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static FlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
