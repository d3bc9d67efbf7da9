/*
 * A builder whose base MessageBuilder is seeded with the StatusDefaults default instance.
 */
package proto;

public final class DefaultConfigBuilder extends MessageBuilder implements MessageLiteOrBuilder {
    public DefaultConfigBuilder() {
        super(StatusDefaults.getDefaultInstance());
    }
}
