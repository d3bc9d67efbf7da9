/*
 * Defines a message holding one string name and a presence bit field. A default instance is
 * created and registered with BaseMessage at class load. Runtime requests arrive through dispatch,
 * which returns a two-entry descriptor, a new instance, a NameBuilder or that default.
 * HolderMessage holds a value of this type.
 */
package app.messages;

import app.proto.BaseMessage;
import app.proto.MessageInfo;
import app.proto.MessageOrBuilder;
import app.proto.NameBuilder;

public final class NameMessage extends BaseMessage implements MessageOrBuilder {
    private static final NameMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name_ = "";

    static {
        NameMessage nameMessage = new NameMessage();
        DEFAULT_INSTANCE = nameMessage;
        BaseMessage.registerDefault(NameMessage.class, nameMessage);
    }

    // Answers the message runtime by operation number.
    @Override
    public final Object dispatch(int i, Object obj) {
        // Zero-based code: i = 6 gives i2 = 5 and returns the shared default rather than a copy.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            // Unhandled codes return null and change nothing.
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new NameBuilder((modifiers.BorderModifiers) null);
                }
                return new NameMessage();
            }
            Object[] objArr = {"", ""};
            NameMessage nameMessage = DEFAULT_INSTANCE;
            return new MessageInfo(nameMessage, "", objArr);
        }
        // Operation 1 answers a constant 1, because no initialization state is stored.
        return (byte) 1;
    }

    public static NameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
