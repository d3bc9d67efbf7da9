/*
 * A builder whose base MessageBuilder is seeded with ConfigMessage's default instance.
 */
package proto;

public final class StringPairBuilder extends MessageBuilder implements MessageLiteOrBuilder {
    public StringPairBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }
}
