/*
 * Defines a status message holding details, a status detail and two text values, with a bit field
 * for presence. It shares one registered default instance. Through dispatch, the runtime reads the
 * memoized initialization byte, a five-entry descriptor, a fresh instance, a StatusBuilder or the
 * default. ResultMessage2 nests a value of this type.
 */
package app.messages;

import app.proto.BaseMessage;
import app.proto.Details;
import app.proto.MessageInfo;
import app.proto.MessageOrBuilder;
import app.proto.StatusBuilder;
import app.proto.StatusDetail;
import app.proto.TextValue;

public final class StatusMessage extends BaseMessage implements MessageOrBuilder {
    private static final StatusMessage DEFAULT_INSTANCE;
    private int bitField0;
    private Details details;
    /**
     * Initial 2 differs from the 0 or 1 dispatch writes, so it shows that nothing has been
     * recorded yet.
     */
    private byte memoizedIsInitialized = 2;
    private TextValue message;
    private StatusDetail status;
    private TextValue timestamp;

    static {
        StatusMessage statusMessage = new StatusMessage();
        DEFAULT_INSTANCE = statusMessage;
        BaseMessage.registerDefault(StatusMessage.class, statusMessage);
    }

    // Answers the message runtime by operation number.
    @Override
    public final Object dispatch(int i, Object obj) {
        // Codes start at 1: i = 1 gives i2 = 0 and returns the stored byte.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", ""};
            StatusMessage statusMessage = DEFAULT_INSTANCE;
            return new MessageInfo(statusMessage, "", objArr);
        }
        if (i2 == 3) {
            return new StatusMessage();
        }
        if (i2 == 4) {
            return new StatusBuilder((androidx.navigation.fragment.a_2) null, (android.support.v4.media.a_2) null,
                    (android.support.v4.media.b_2) null);
        }
        // Every remaining code stores 0 when obj is null and 1 otherwise, then returns null.
        if (i2 != 5) {
            this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
            return null;
        }
        // Reached only for i = 6.
        return DEFAULT_INSTANCE;
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
