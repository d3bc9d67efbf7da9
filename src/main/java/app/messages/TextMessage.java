/*
 * Defines a message whose only state is a list field. It is initialized to the shared
 * ProtoArrayList.EMPTY reference, so every new instance starts out pointing at the same list
 * object. A default instance is registered in the static block, and dispatch serves the runtime.
 * The descriptor names TextEntry as the class of its list elements.
 */
package app.messages;

import app.proto.BaseMessage;
import app.proto.MessageInfo;
import app.proto.MessageOrBuilder;
import app.proto.ProtoArrayList;
import app.proto.ProtoList;
import app.proto.TextBuilder;

public final class TextMessage extends BaseMessage implements MessageOrBuilder {

    private static final TextMessage DEFAULT_INSTANCE;
    private ProtoList unknownFields = ProtoArrayList.EMPTY;

    static {
        TextMessage textMessage = new TextMessage();
        DEFAULT_INSTANCE = textMessage;
        BaseMessage.registerDefault(TextMessage.class, textMessage);
    }

    // Answers the message runtime by operation number.
    @Override
    public final Object dispatch(int i, Object obj) {
        // For example, i = 3 becomes i2 = 2 and builds the descriptor, and i = 5 becomes i2 = 4
        // and returns a TextBuilder.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TextBuilder((markers.TextMarker) null);
                }
                return new TextMessage();
            }
            // The second descriptor entry is a Class object rather than a string, which ties the
            // list to TextEntry.
            Object[] objArr = {"", TextEntry.class};
            TextMessage textMessage = DEFAULT_INSTANCE;
            return new MessageInfo(textMessage, "", objArr);
        }
        // Always 1 for operation 1, because no memoized flag exists.
        return (byte) 1;
    }

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
