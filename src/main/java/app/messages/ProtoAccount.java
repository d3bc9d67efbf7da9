/*
 * A message type whose default instance is registered with ProtoMessage at class load.
 * dynamicMethod, keyed on the code minus one, reports the memo byte, builds schema info from a
 * five-entry array, creates an instance or a FlagBuilder, or hands back the default.
 */
package app.messages;

import app.proto.AccountAlpha;
import app.proto.ProtoMessage;
import app.proto.ProtoMessageOrBuilder;
import app.proto.AccountBeta;
import app.proto.MessageSchemaInfo;
import app.proto.FlagBuilder;

public final class ProtoAccount extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ProtoAccount DEFAULT_INSTANCE = new ProtoAccount();
    private String text = "";
    private boolean gamma;
    private int flags;
    /**
     * Starts at 2 and is read back by code 1. Any code reaching default, such as 2, overwrites it
     * with 0 for a null obj and 1 otherwise.
     */
    private byte memo = 2;
    private AccountAlpha alpha;
    private AccountBeta beta;

    static {
        ProtoMessage.registerDefaultInstance(ProtoAccount.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(memo);
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                ProtoAccount protoAccount = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(protoAccount, "", objArr);
            case 3:
                return new ProtoAccount();
            case 4:
                return new FlagBuilder((ModifierExtensions) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memo = obj == null ? (byte) 0 : 1;
                return null;
        }
    }

    public static ProtoAccount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
