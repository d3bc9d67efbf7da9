/*
 * Defines a message carrying a long send time, a presence bit field and a list field. The list
 * starts at the shared ProtoArrayList.EMPTY reference. The default instance is built and
 * registered when the class loads. dispatch answers the runtime with a three-entry descriptor, new
 * instances, a SharedBuilder or the default. SharedBuilder is the same builder type that
 * ConfigMessage2 returns, called here with different null argument types.
 */
package app.messages;

import app.proto.BaseMessage;
import app.proto.MessageInfo;
import app.proto.MessageOrBuilder;
import app.proto.ProtoArrayList;
import app.proto.ProtoList;
import app.proto.SharedBuilder;

public final class TimedMessage extends BaseMessage implements MessageOrBuilder {
    private static final TimedMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long sendTime_;
    /**
     * Each new instance refers to the one shared EMPTY list until something replaces it.
     */
    private ProtoList unknownFields = ProtoArrayList.EMPTY;

    static {
        TimedMessage timedMessage = new TimedMessage();
        DEFAULT_INSTANCE = timedMessage;
        BaseMessage.registerDefault(TimedMessage.class, timedMessage);
    }

    // Answers the message runtime by operation number.
    @Override
    public final Object dispatch(int i, Object obj) {
        // Zero-based operation code: i = 4 gives i2 = 3 and returns a new TimedMessage with
        // sendTime_ at 0.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            // Unhandled codes, including i = 2, return null without side effects.
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SharedBuilder((tags.SharedTag) null, (android.support.v4.media.b_2) null,
                            (android.support.v4.media.a_2) null);
                }
                return new TimedMessage();
            }
            Object[] objArr = {"", "", ""};
            TimedMessage timedMessage = DEFAULT_INSTANCE;
            return new MessageInfo(timedMessage, "", objArr);
        }
        // Operation 1 reports a constant 1, since nothing is memoized.
        return (byte) 1;
    }

    public static TimedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
