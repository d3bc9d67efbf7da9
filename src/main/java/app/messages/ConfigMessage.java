/*
 * A message type whose default instance is registered with ProtoMessage at class load;
 * dynamicMethod maps an int code to a state byte, schema info over the default, a new instance, a
 * ConfigBuilder or the default itself.
 */
package app.messages;

import app.proto.ConfigEntry;
import app.proto.ProtoMessage;
import app.proto.ProtoMessageOrBuilder;
import app.proto.ProtoList;
import app.proto.ProtoArrayList;
import app.proto.MessageSchemaInfo;
import app.proto.ConfigBuilder;

public final class ConfigMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int flags = 0;
    private ProtoList payload = ProtoArrayList.EMPTY;
    private Object value;
    private byte state = 2;

    static {
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // Subtracting one puts code 1 at case 0 and codes 3 to 6 at cases 2 to 5. Code 2 and any
        // other code reach default, which records 0 in state when obj is null and 1 otherwise.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(state);
            case 2:
                Object[] objArr = {"", "", "", ConfigEntry.class};
                ConfigMessage configMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(configMessage, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigBuilder((ConfigMarker) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                state = obj == null ? (byte) 0 : 1;
                return null;
        }
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
