/*
 * A message type holding three credential fields and an int, whose default instance is registered
 * with ProtoMessage at class load. dynamicMethod switches on the code minus one: 1 yields a
 * constant 1, 3 schema info over the default, 4 a fresh instance, 5 a TokenBuilder built from
 * three null arguments, and 6 the default. Other codes return null.
 */
package app.messages;

import com.google.android.gms.internal.firebase_auth_api.g8_2;

import app.proto.ProtoMessage;
import app.proto.ProtoMessageOrBuilder;
import app.proto.FirstCredential;
import app.proto.ThirdCredential;
import app.proto.SecondCredential;
import app.proto.MessageSchemaInfo;
import app.proto.TokenBuilder;

public final class ProtoCredentials extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ProtoCredentials DEFAULT_INSTANCE = new ProtoCredentials();
    private int flags;
    private FirstCredential first;
    private ThirdCredential third;
    private SecondCredential second;

    static {
        ProtoMessage.registerDefaultInstance(ProtoCredentials.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                ProtoCredentials protoCredentials = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(protoCredentials, "", objArr);
            case 3:
                return new ProtoCredentials();
            case 4:
                // TokenBuilder is also built by TokenMessage, which passes a different type as the
                // third argument.
                return new TokenBuilder((g8_2) null, (android.support.v4.media.b_2) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoCredentials getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
