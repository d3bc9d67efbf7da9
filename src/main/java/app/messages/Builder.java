/*
 * Builder for EventMessage. Both constructors seed the parent builder with EventMessage's shared
 * default instance.
 */
package app.messages;

import app.proto.MessageBuilder;
import app.proto.MessageOrBuilder;

public final class Builder extends MessageBuilder implements MessageOrBuilder {
    public Builder() {
        super(EventMessage.getDefaultInstance());
    }

    /**
     * The argument is ignored. EventMessage.dispatch calls this form with null.
     */
    public Builder(androidx.navigation.fragment.a_2 a_2Var) {
        super(EventMessage.getDefaultInstance());
    }
}
