/*
 * A message type with a registered default instance. dynamicMethod switches on the code minus one
 * and gives a constant 1 for code 1, schema info for 3, a new instance for 4, a SessionBuilder for
 * 5 and the default for 6, with null for everything else.
 */
package app.messages;

import app.proto.SessionBuilder;
import app.proto.SessionProfile;
import app.proto.ProtoMessage;
import app.proto.SessionDetails;
import app.proto.ProtoMessageOrBuilder;
import app.proto.SessionExtras;
import app.proto.MessageSchemaInfo;

public final class SessionMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final SessionMessage DEFAULT_INSTANCE = new SessionMessage();
    private int flags;
    private int status = 0;
    /**
     * Declared as Object; the schema array names both SessionDetails.class and SessionExtras.class
     * alongside the other entries.
     */
    private Object owner;
    private SessionProfile profile;

    static {
        ProtoMessage.registerDefaultInstance(SessionMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", SessionDetails.class, SessionExtras.class};
                SessionMessage sessionMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(sessionMessage, "", objArr);
            case 3:
                return new SessionMessage();
            case 4:
                return new SessionBuilder((preferences.AppPreferences) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
