/*
 * A message type with six instance fields and a registered default instance. dynamicMethod maps
 * code 1 to a constant 1, 3 to schema info, 4 to a new instance, 5 to a ResultBuilder and 6 to the
 * default, and returns null otherwise.
 */
package app.messages;

import app.proto.ProtoMessage;
import app.proto.ProtoMessageOrBuilder;
import app.proto.CommonInfo;
import app.proto.MessageSchemaInfo;
import app.proto.ResultBuilder;

public final class ResultMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ResultMessage DEFAULT_INSTANCE = new ResultMessage();
    private boolean active;
    private int code;
    private int count;
    private int flags;
    private String label = "";
    private CommonInfo info;

    static {
        ProtoMessage.registerDefaultInstance(ResultMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The array holds seven entries: six strings, then ZeroOrOneCheckerB.INSTANCE as
                // the last element, a verifier that passes only 0 and 1.
                Object[] objArr = {"", "", "", "", "", "", ZeroOrOneCheckerB.INSTANCE};
                ResultMessage resultMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(resultMessage, "", objArr);
            case 3:
                return new ResultMessage();
            case 4:
                return new ResultBuilder((viewmodel.ViewModelScopeKt) null, (android.support.v4.media.b_2) null, (android.support.v4.media.c_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
