/*
 * Defines a message that wraps a single NameMessage, with a bit field for its presence. A default
 * instance is created and registered with BaseMessage in the static block. The message runtime
 * then uses dispatch to get a two-entry descriptor, new instances, a HolderBuilder or the default.
 * Nothing here reads or writes nameHolder_ directly.
 */
package app.messages;

import app.proto.BaseMessage;
import app.proto.HolderBuilder;
import app.proto.MessageInfo;
import app.proto.MessageOrBuilder;

public final class HolderMessage extends BaseMessage implements MessageOrBuilder {
    private static final HolderMessage DEFAULT_INSTANCE;
    private int bitField0;
    private NameMessage nameHolder_;

    static {
        HolderMessage holderMessage = new HolderMessage();
        DEFAULT_INSTANCE = holderMessage;
        BaseMessage.registerDefault(HolderMessage.class, holderMessage);
    }

    // Answers the message runtime by operation number.
    @Override
    public final Object dispatch(int i, Object obj) {
        // The operation number is shifted to zero-based. For example, i = 4 becomes i2 = 3 and
        // yields a new, empty HolderMessage.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            // Unhandled codes return null. This class records nothing for them.
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new HolderBuilder((modifiers.BorderModifiers) null);
                }
                return new HolderMessage();
            }
            Object[] objArr = {"", ""};
            HolderMessage holderMessage = DEFAULT_INSTANCE;
            return new MessageInfo(holderMessage, "", objArr);
        }
        // Always reports 1 for operation 1, since no memoized flag is kept.
        return (byte) 1;
    }

    public static HolderMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
