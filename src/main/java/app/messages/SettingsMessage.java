/*
 * A message type with integer fields and a registered default instance. dynamicMethod maps code 1
 * to a constant 1, 3 to schema info, 4 to a new instance, 5 to a SettingsBuilder and 6 to the
 * default, and returns null otherwise.
 */
package app.messages;

import app.proto.ProtoMessage;
import app.proto.ProtoMessageOrBuilder;
import app.proto.MessageSchemaInfo;
import app.proto.SettingsBuilder;

public final class SettingsMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int flags;
    /**
     * level and limit start at 1 and 5, so a fresh instance, the default included, does not hold
     * zero in these fields.
     */
    private int level = 1;
    private int limit = 5;

    static {
        ProtoMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", RememberHelper.INSTANCE, ""};
                SettingsMessage settingsMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(settingsMessage, "", objArr);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsBuilder((settings.SettingsMarker) null, (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
