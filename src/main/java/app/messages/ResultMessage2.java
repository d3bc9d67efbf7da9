/*
 * Defines a result message with a success flag, a code, a status detail and a nested
 * StatusMessage, with presence tracked in a bit field. A registered default instance backs
 * getDefaultInstance. dispatch tests each operation code in turn and returns the memoized
 * initialization byte, a five-entry descriptor, a new instance, a ResultBuilder or the default.
 */
package app.messages;

import app.proto.BaseMessage;
import app.proto.CodeValue;
import app.proto.MessageInfo;
import app.proto.MessageOrBuilder;
import app.proto.ResultBuilder;
import app.proto.StatusDetail;

public final class ResultMessage2 extends BaseMessage implements MessageOrBuilder {
    private static final ResultMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private CodeValue code;
    private StatusDetail detail;
    private StatusMessage status;
    private boolean success;
    /**
     * 2 is never written by dispatch, so it marks the state before any 0 or 1 is recorded.
     */
    private byte memoizedIsInitialized = 2;

    static {
        ResultMessage2 resultMessage2 = new ResultMessage2();
        DEFAULT_INSTANCE = resultMessage2;
        BaseMessage.registerDefault(ResultMessage2.class, resultMessage2);
    }

    // Answers the message runtime by operation number.
    @Override
    public final Object dispatch(int i, Object obj) {
        int i2 = i - 1;
        if (i2 == 0) {
            // Boxes the stored byte, so callers see 2 until another code has stored 0 or 1.
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", ""};
            ResultMessage2 resultMessage2 = DEFAULT_INSTANCE;
            return new MessageInfo(resultMessage2, "", objArr);
        }
        if (i2 == 3) {
            return new ResultMessage2();
        }
        if (i2 == 4) {
            return new ResultBuilder((tokens.ResultToken) null, (android.support.v4.media.a_2) null,
                    (android.support.v4.media.a_2) null);
        }
        // Falls here for every code other than 1, 3, 4, 5 and 6, for example i = 2. It stores 0 if
        // obj is null and 1 otherwise.
        if (i2 != 5) {
            this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ResultMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
