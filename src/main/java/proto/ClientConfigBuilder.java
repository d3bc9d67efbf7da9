package proto;

import viewmodel.ViewModelScopeKt;

public final class ClientConfigBuilder extends MessageBuilder implements MessageLiteOrBuilder {
    public ClientConfigBuilder() {
        super(ConfigDefaults.getDefaultInstance());
    }

    // The marker only selects this constructor, which builds from ExtensionDefaults instead.
    public ClientConfigBuilder(ViewModelScopeKt marker) {
        super(ExtensionDefaults.getDefaultInstance());
    }
}
