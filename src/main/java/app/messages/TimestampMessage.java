/*
 * A message type carrying a long timestamp and a list field, with a default instance registered at
 * class load. dynamicMethod, keyed on the code minus one, returns a constant 1, schema info over
 * the default, a new instance, a TimestampBuilder or the default, and null for any other code.
 */
package app.messages;

import app.proto.TimestampBuilder;
import app.proto.ProtoMessage;
import app.proto.TimestampMarker;
import app.proto.ProtoMessageOrBuilder;
import app.proto.ProtoList;
import app.proto.ProtoArrayList;
import app.proto.MessageSchemaInfo;

public final class TimestampMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final TimestampMessage DEFAULT_INSTANCE = new TimestampMessage();
    private int flags;
    private long timestamp;
    /**
     * Starts as the shared ProtoArrayList.EMPTY object, so every instance initially points at the
     * same list rather than at null.
     */
    private ProtoList data = ProtoArrayList.EMPTY;

    static {
        ProtoMessage.registerDefaultInstance(TimestampMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                TimestampMessage timestampMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(timestampMessage, "", objArr);
            case 3:
                return new TimestampMessage();
            case 4:
                return new TimestampBuilder((TimestampMarker) null, (android.support.v4.media.a_2) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static TimestampMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
