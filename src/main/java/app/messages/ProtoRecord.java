/*
 * A message type with name, ready, source, flags and details fields and a default instance
 * registered with ProtoMessage at class load. dynamicMethod takes the code minus one and returns a
 * constant 1, schema info over the default, a new instance, a RecordBuilder from three null
 * arguments, or the default; other codes give null.
 */
package app.messages;

import com.google.android.gms.internal.mlkit_vision_text_common.we;

import app.proto.RecordBuilder;
import app.proto.ProtoMessage;
import app.proto.ProtoMessageOrBuilder;
import app.proto.CommonInfo;
import app.proto.MessageSchemaInfo;

public final class ProtoRecord extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    private String name = "";
    private boolean ready;
    private HolderMessage source;
    private int flags;
    private CommonInfo details;

    static {
        ProtoMessage.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                ProtoRecord protoRecord = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(protoRecord, "", objArr);
            case 3:
                return new ProtoRecord();
            case 4:
                // RecordBuilder is the same base class that StorageWrapper extends.
                return new RecordBuilder((we) null, (android.support.v4.media.a_2) null, (android.support.v4.media.c_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
