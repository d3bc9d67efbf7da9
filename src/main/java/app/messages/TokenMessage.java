/*
 * A message type with a header and two list fields, whose default instance is registered with
 * ProtoMessage at class load. dynamicMethod switches on the code minus one: 1 gives a constant 1,
 * 3 schema info listing MessageFiveSchema and TrailerEntry, 4 a new instance, 5 a TokenBuilder,
 * and 6 the default. Other codes give null.
 */
package app.messages;

import com.google.android.gms.internal.firebase_auth_api.g8_2;

import app.proto.TrailerEntry;
import app.proto.ProtoMessage;
import app.proto.TokenHeader;
import app.proto.MessageFiveSchema;
import app.proto.ProtoMessageOrBuilder;
import app.proto.ProtoList;
import app.proto.ProtoArrayList;
import app.proto.MessageSchemaInfo;
import app.proto.TokenBuilder;

public final class TokenMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final TokenMessage DEFAULT_INSTANCE = new TokenMessage();
    private int flags;
    private TokenHeader header;
    private ProtoList body = ProtoArrayList.EMPTY;
    /**
     * Copied from body, which is initialized first; swapping these two lines would leave trailer
     * null. Both start as the same ProtoArrayList.EMPTY object.
     */
    private ProtoList trailer = body;

    static {
        ProtoMessage.registerDefaultInstance(TokenMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", MessageFiveSchema.class, "", TrailerEntry.class};
                TokenMessage tokenMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(tokenMessage, "", objArr);
            case 3:
                return new TokenMessage();
            case 4:
                return new TokenBuilder((g8_2) null, (android.support.v4.media.b_2) null, (android.support.v4.media.c_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static TokenMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
