/*
 * A message type with a registered default instance. dynamicMethod maps code 1 to a constant 1,
 * code 3 to schema info, 4 to a new instance, 5 to a CatalogBuilder and 6 to the default, and
 * returns null for the rest.
 */
package app.messages;

import com.google.android.gms.internal.mlkit_vision_face.ia_2;

import app.proto.CatalogEntry;
import app.proto.ProtoMessage;
import app.proto.ProtoMessageOrBuilder;
import app.proto.CatalogBuilder;
import app.proto.MessageSchemaInfo;

public final class ProtoCatalog extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ProtoCatalog DEFAULT_INSTANCE = new ProtoCatalog();
    private CatalogEntry first;
    private int flags;
    private ProtoPrefs second;
    private int total;

    static {
        ProtoMessage.registerDefaultInstance(ProtoCatalog.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // ZeroOrOneCheckerD.INSTANCE sits at index 2 of the array, so the schema carries a
                // verifier that accepts only 0 and 1.
                Object[] objArr = {"", "", ZeroOrOneCheckerD.INSTANCE, "", ""};
                ProtoCatalog protoCatalog = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(protoCatalog, "", objArr);
            case 3:
                return new ProtoCatalog();
            case 4:
                return new CatalogBuilder((ia_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoCatalog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
